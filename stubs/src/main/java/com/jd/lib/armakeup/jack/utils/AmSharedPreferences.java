package com.jd.lib.armakeup.jack.utils;

import android.content.SharedPreferences;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's settings (see AmApp): kept in the host's preferences. */
public class AmSharedPreferences {

    private static SharedPreferences prefs() {
        return AmApp.getApp().getSharedPreferences();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
