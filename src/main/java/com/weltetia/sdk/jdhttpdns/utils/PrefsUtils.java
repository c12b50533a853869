/*
 * Wraps one private SharedPreferences file that is opened lazily from HttpDnsProvider.context on
 * first use. Typed getters fall back to the caller's default, and each setter writes a single key.
 * HttpDnsProvider.context must be set before any method runs, because getPrefs dereferences it.
 */
package com.weltetia.sdk.jdhttpdns.utils;

import android.content.SharedPreferences;

import com.weltetia.sdk.jdhttpdns.core.HttpDnsProvider;

public class PrefsUtils {
    private static final String PREFS_NAME = "jdhttpdns_shared_preference";
    private static SharedPreferences prefs;

    private PrefsUtils() {
    }

    public static boolean hasKey(String key) {
        return getPrefs().contains(key);
    }

    public static boolean getBoolean3(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    /**
     * Returns a new editor whose changes are kept only once the caller calls apply or commit,
     * which lets several keys be written together.
     */
    public static SharedPreferences.Editor edit2() {
        return getPrefs().edit();
    }

    public static float getFloat2(String key, float defValue) {
        return getPrefs().getFloat(key, defValue);
    }

    public static int getInt3(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public static long getLong3(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    /**
     * Synchronized so that concurrent first calls open the file only once. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (null == prefs) {
            prefs = HttpDnsProvider.context.getSharedPreferences(PREFS_NAME, 0);
        }

        return prefs;
    }

    public static String getString3(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * failed write is not reported here.
     */
    public static void setBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static void setFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public static void setInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void setLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static void setString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    /**
     * Removing a key that is absent has no effect.
     */
    public static void removeKey(String key) {
        getPrefs().edit().remove(key).apply();
    }
}
