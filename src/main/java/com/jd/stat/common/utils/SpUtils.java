/*
 * Typed get and put helpers over one private SharedPreferences file, opened once and cached in a
 * static field. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package com.jd.stat.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.stat.security.SecurityContext;

/**
 * Every accessor reads SecurityContext.context; while it is null, reads return the caller's default
 * and writes are dropped without error.
 */
public class SpUtils {
    /**
     * Set by getPrefs. The Context passed on the first call opens the file, and later contexts are
     * ignored.
     */
    private static SharedPreferences prefs;

    public static int getInt2(String key,int defaultVal) {
        Context context = SecurityContext.context;
        if (context == null) {
            return defaultVal;
        }
        // SharedPreferences throws ClassCastException when the key holds a value of another type,
        // and nothing here catches it.
        return getPrefs(context).getInt(key, defaultVal);
    }

    public static long getLong2(String key, long defaultVal) {
        Context context = SecurityContext.context;
        if (context == null){
            return defaultVal;
        }
        return getPrefs(context).getLong(key, defaultVal);
    }

    /**
     * synchronized so that concurrent first calls open the file only once; after that, the cached
     * instance is returned for any context.
     */
    public synchronized static SharedPreferences getPrefs(Context context) {
        if (prefs == null){
            prefs = context.getSharedPreferences("jma_sp_file", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getString2(String key, String defaultVal) {
        Context context = SecurityContext.context;
        if (context == null) {
            return defaultVal;
        }
        return getPrefs(context).getString(key, defaultVal);
    }

    public static boolean getBoolean2(String key, boolean defaultVal) {
        Context context = SecurityContext.context;
        if (context == null) {
            return defaultVal;
        }
        return getPrefs(context).getBoolean(key, defaultVal);
    }

    public static String getStringIfNotEmpty(String key, String defaultVal) {
        String str = getString2(key, defaultVal);
        // Returns defaultVal when the stored value is "", not only when the key is missing.
        if(TextUtils.isEmpty(str)) {
            return defaultVal;
        } else {
            return str;
        }
    }

    public static void putInt2(String key, int val) {
        Context context = SecurityContext.context;
        if (context == null) {
            return;
        }
        // apply queues the disk write and returns at once without reporting failure; the other put
        // methods work the same way.
        getPrefs(context).edit().putInt(key, val).apply();
    }

    public static void putLong2(String key, long val) {
        Context context = SecurityContext.context;
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putLong(key, val).apply();
    }

    public static void putBoolean2(String key, boolean val) {
        Context context = SecurityContext.context;
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putBoolean(key, val).apply();
    }

    public static void putString2(String key, String val) {
        Context context = SecurityContext.context;
        if (context == null) {
            return;
        }
        getPrefs(context).edit().putString(key, val).apply();
    }
}
