/*
 * Reads and writes single values in one app-private SharedPreferences file named by SP_NAME. Each
 * call looks the file up again from the given Context. Getters return the caller's default when
 * the key is absent, and getString returns null in that case. Setters use apply, so a new value is
 * visible to reads at once while the disk write happens in the background.
 */
package com.jm.performance.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static final String SP_NAME = "Pf_Pf";

    public static boolean getBoolean(Context context,
                                     String key, boolean defaultBoolean) {
        // Mode 0 is Context.MODE_PRIVATE. Reading a key stored as a different type throws
        // ClassCastException rather than returning the default.
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        return settings.getBoolean(key, defaultBoolean);

    }

    public static int getInt(Context context, String key, int defaultInt) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        return settings.getInt(key, defaultInt);
    }
    public static long getLong(Context context, String key, long defaultLong) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        return settings.getLong(key, defaultLong);
    }
    public static String getString(Context context,String key) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        return settings.getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean bool) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key, bool);
        // apply returns before the write reaches disk and reports no failure.
        edit.apply();
    }

    public static void putInt(Context context, String key, int intValue) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putInt(key, intValue);
        edit.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(SP_NAME, 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        edit.apply();
    }
}
