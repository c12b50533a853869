/*
 * Wraps one app-wide SharedPreferences file, named by PREFS_NAME and opened in private mode, with
 * static typed getters and setters. Every method goes through getPrefs, which opens the file once
 * and caches it in a static field, so all calls share one instance whatever Context they pass.
 * Writes use apply(), which updates the in-memory values at once and saves them to disk in the
 * background.
 */
package com.jd.lib.un.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference操作工具类
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "jdAndroidClient";

    /**
     * Filled by the first getPrefs call and never reset, so it stays null until then.
     */
    private static SharedPreferences prefs;

    private PreferenceUtils() {
    }

    public static boolean contains3(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static boolean getBoolean8(Context context, String key,
                                      boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static float getFloat3(Context context, String key,
                                   float defValue) {
        return getPrefs(context).getFloat(key, defValue);
    }

    public static int getInt9(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static long getLong9(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * Synchronized so that threads racing on the first call open the file only once. After the
     * cache is set, the passed context is ignored, so a null context fails only if it is passed
     * before that first successful call.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString8(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putBoolean5(Context context, String key, boolean value) {
        // apply() does not report a failed write; getters see the new value at once through the
        // shared in-memory map.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putFloat2(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).apply();
    }

    public static void putInt5(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong5(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString5(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    /**
     * remove5(移除对应key的值)
     */
    public static void remove5(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }

}
