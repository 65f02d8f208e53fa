/*
 * Holds a static, mutable login flag and the string codes for two alarm types.
 */
package com.brivatix.police;

public class PoliceConstants {

    public static boolean isLogin = false;

    public static class AlarmType {
        public static final String TYPE_CHECK_IN = "29";
        public static final String TYPE_PRISION = "28";
    }
}
