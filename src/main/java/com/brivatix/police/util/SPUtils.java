/*
 * Writes and reads single values in the private preferences file share_data.
 */
package com.brivatix.police.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by the value's type: Boolean, else String.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other value must be a String or null; an Integer, for example, throws
            // ClassCastException at this cast.
            editor.putString(key, (String) object);
        }
        // apply() updates the in-memory copy at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The type of the default picks the getter, so it must match the stored type, or
        // SharedPreferences throws ClassCastException.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
