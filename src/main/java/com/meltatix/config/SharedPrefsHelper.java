/*
 * Static wrappers around Android SharedPreferences. Each call looks up the named file in private
 * mode, then either reads one typed value with a default or writes one value. No state is held
 * here; the platform keeps the preference instances, so callers choose the file on every call, as
 * SystemInfoStore does with its own file name.
 */
package com.meltatix.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {

    /**
     * Private, so the class is used only through its static methods.
     */
    private SharedPrefsHelper() {
    }

    /**
     * Returns defValue when the key is absent. If the key holds a value of another type, the
     * platform throws ClassCastException; the other typed getters behave the same way.
     */
    public static boolean getBoolean(Context context, String spName, String key, boolean defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static String getString(Context context, String spName, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static int getInt(Context context, String spName, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Same as getString with a null default, so null means no value is stored under the key.
     */
    public static String getStringOrNull(Context context, String spName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, null);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value, but a process crash before the write can lose it.
        editor.apply();
    }

    public static void putInt(Context context, String spName, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String spName, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Per the SharedPreferences editor contract, a null value removes the key instead of storing
     * null.
     */
    public static void putString(Context context, String spName, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
