/*
 * Lazily opens one private SharedPreferences file through the application held by Sentry and
 * caches the handle in a static field. Every read and write below goes through that cached handle.
 * Reads return the caller's default for missing keys, and writes are committed with apply.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.sentry.Sentry;

public class PrefsHelper {
    private static SharedPreferences prefs;

    /**
     * Synchronized, so concurrent first callers create the handle only once. Sentry.getApplication
     * must already return an application, because nothing here checks it.
     */
    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = Sentry.getApplication().getApplicationContext().getSharedPreferences("shooter_strategyInfo", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static int getInt4(String key, int defValue) {
        SharedPreferences sharedPreferences = getPrefs();
        // Returns defValue when the key is absent, so a fresh install reads the default.
        return sharedPreferences.getInt(key, defValue);
    }

    public static boolean getBoolean4(String key, boolean defValue) {
        SharedPreferences sharedPreferences = getPrefs();
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putInt4(String name, int num) {
        SharedPreferences sharedPreferences = getPrefs();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(name, num);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees num.
        editor.apply();
    }

    public static void putBoolean4(String name, boolean flag) {
        SharedPreferences sharedPreferences = getPrefs();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(name, flag);
        editor.apply();
    }
}
