package com.jd.sdk.h5.offline.lib.util;

import android.content.SharedPreferences;

import com.jd.sdk.h5.offline.lib.Bentley;

/** The engine's own settings (the bundled packages' app version, the last update check). */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        return Bentley.getInstance().getApplication().getSharedPreferences("bentley", 0);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
