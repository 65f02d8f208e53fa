/*
 * String key names for current-date, last-date and user-id parameters.
 */
package com.brivatix.police;

public class KeyParamsConstants {
    public static final String KEY_CURRENT_DATE = "time";
    public static final String KEY_LAST_DATE = "last_date";
    public static final String KEY_USE_ID = "userId";
}
