/*
 * Static shortcuts over SharedPreferences. Scalar values go to the "Jm_Pf" file, data strings go
 * to the separate "dataStr_Tag" file, and getClientPrefs caches a handle to "jmAndroidClient". The
 * methods repeat these file names as literals equal to PREF_NAME and DATA_STR_PREF_NAME, so
 * changing a constant alone does not move where the data is stored. Each write uses apply.
 */
package com.meltatix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltatix.application.ApplicationHolder;

/**
 * @desc 再封装一层sharepref
 */
public class PreferenceUtils {

    /**
     * 默认的preference的名称
     */
    public static final String PREF_NAME = "Jm_Pf";
    /**
     * dataString的首选项名称
     */
    public static final String DATA_STR_PREF_NAME = "dataStr_Tag";

    /**
     * RSK公钥的key
     */
    public static final String KEY_RSK_PUBLIC = "RSK_PUBLIC_KEY";
    /**
     * client_ip的key
     */
    public static final String KEY_CLIENT_IP = "CLIENT_IP_KEY";
    /**
     * 设备ID的key
     */
    public static final String KEY_DEVICE_ID = "DEVICE_ID";
    public static final String KEY_VCONSOLE = "VCONSOLE";

    private static final String PREF_ANDROID_CLIENT = "jmAndroidClient";
    /**
     * Created on the first getClientPrefs call; the synchronized getter keeps concurrent first
     * calls from racing.
     */
    private static SharedPreferences clientPrefs = null;


    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // Mode 0 is Context.MODE_PRIVATE. A key stored under another type makes SharedPreferences
        // throw ClassCastException instead of returning the default.
        return context.getSharedPreferences("Jm_Pf", 0).getBoolean(key, defaultValue);
    }

    public static String getDataString(Context context, String key, String defaultValue) {
        // This reads a different file from getString, so the same key can hold separate values in
        // each file.
        return context.getSharedPreferences("dataStr_Tag", 0).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("Jm_Pf", 0).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("Jm_Pf", 0).getLong(key, defaultValue);
    }

    /*使用一个变量存储，提高效率*/
    public synchronized static SharedPreferences getClientPrefs() {
        if (clientPrefs == null) {
            // Uses the application held by ApplicationHolder rather than a caller's context, so
            // the first call needs that application to be set.
            clientPrefs = ApplicationHolder.currentApplication().getSharedPreferences(PREF_ANDROID_CLIENT, Context.MODE_PRIVATE);
        }
        return clientPrefs;
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is absent.
        return context.getSharedPreferences("Jm_Pf", 0).getString(key, null);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Jm_Pf", 0).edit();
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, giving no
        // success result.
        editor.apply();
    }

    public static void putDataString(Context context, String key, String dataStr) {
        SharedPreferences.Editor editor = context.getSharedPreferences("dataStr_Tag", 0).edit();
        editor.putString(key, dataStr);
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Jm_Pf", 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Jm_Pf", 0).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Jm_Pf", 0).edit();
        editor.putString(key, value);
        editor.apply();
    }

}
