/*
 * Opens the named SharedPreferences file in private mode on every call, then writes or reads one
 * string or reads one boolean. Reads give the default when the key is absent.
 */
package com.solvaza.common;

import android.content.Context;

/**
 * 读写指定名称的SharedPreferences文件
 */
public class SharedPreferManager {
    public static void put(Context context, String fileName, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(Context context, String fileName, String key, String defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String fileName, String key, boolean defaultValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
