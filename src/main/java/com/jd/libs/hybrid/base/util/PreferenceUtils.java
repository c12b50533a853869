package com.jd.libs.hybrid.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Lazily shares one SharedPreferences instance backed by the "hybrid" file. Every getter and
 * putter goes through getPreference, so the first call of any kind opens the file.
 */
public class PreferenceUtils {

    /**
     * SP文件名称
     */
    private static final String PREFERENCE_FILE = "hybrid";

    /**
     * SP对象
     */
    private static volatile SharedPreferences sPreference;

    /**
     * 获取Boolean类型的KV
     *
     * @param context      context
     * @param key          key
     * @param defaultValue 默认值
     * @return boolean类型的值
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The default value is returned when the key is absent. A key stored under another type
        // makes SharedPreferences throw ClassCastException.
        return getPreference(context).getBoolean(key, defaultValue);
    }

    /**
     * 获取float类型的KV
     *
     * @param context      context
     * @param key          key
     * @param defaultValue 默认值
     * @return float类型的值
     */
    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreference(context).getFloat(key, defaultValue);
    }

    /**
     * 获取int类型的KV
     *
     * @param context      context
     * @param key          key
     * @param defaultValue 默认值
     * @return int类型的值
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getPreference(context).getInt(key, defaultValue);
    }

    /**
     * 获取long类型的KV
     *
     * @param context      context
     * @param key          key
     * @param defaultValue 默认值
     * @return long类型的值
     */
    public static long getLong(Context context, String key, long defaultValue) {
        return getPreference(context).getLong(key, defaultValue);
    }

    /**
     * 获取SharedPreferences
     *
     * @param context context
     * @return SharedPreferences
     */
    private static SharedPreferences getPreference(Context context) {
        // Fast path without locking. The volatile field means a thread that sees it non-null also
        // sees a fully built instance.
        if (sPreference != null) {
            return sPreference;
        }
        // Double-checked locking: two threads can both pass the first check, so the null test is
        // repeated under the class lock to create the instance only once.
        synchronized (PreferenceUtils.class) {
            if (sPreference == null) {
                // Only the context from the first call is used; contexts passed in later calls are
                // ignored once the instance exists.
                sPreference = SharedPreferenceUtils.createPreference(context, PREFERENCE_FILE);
            }
            // Returning inside the lock reads the field after the assignment, so the caller never
            // gets null here unless createPreference returned null.
            return sPreference;
        }
    }

    /**
     * 获取String类型的KV
     *
     * @param context      context
     * @param key          key
     * @param defaultValue 默认值
     * @return String类型的值
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getPreference(context).getString(key, defaultValue);
    }

    /**
     * 获取StringSet类型的KV
     *
     * @param context       context
     * @param key           key
     * @param defaultValues 默认值
     * @return StringSet类型的值
     */
    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValues) {
        // Per the SharedPreferences contract, the returned set must not be modified. Copy it
        // before changing it and writing it back.
        return getPreference(context).getStringSet(key, defaultValues);
    }

    /**
     * 增加Boolean类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   Boolean类型的值
     */
    public static void putBoolean(Context context, String key, boolean value) {
        // Writes are delegated to SharedPreferenceUtils with the shared instance, so its commit or
        // apply behavior applies to every putter here.
        SharedPreferenceUtils.putBoolean(getPreference(context), key, value);
    }

    /**
     * 增加float类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   float类型的值
     */
    public static void putFloat(Context context, String key, float value) {
        SharedPreferenceUtils.putFloat(getPreference(context), key, value);
    }

    /**
     * 增加int类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   int类型的值
     */
    public static void putInt(Context context, String key, int value) {
        SharedPreferenceUtils.putInt(getPreference(context), key, value);
    }

    /**
     * 增加long类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   long类型的值
     */
    public static void putLong(Context context, String key, long value) {
        SharedPreferenceUtils.putLong(getPreference(context), key, value);
    }

    /**
     * 增加String类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   String类型的值
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferenceUtils.putString(getPreference(context), key, value);
    }

    /**
     * 增加StringSet类型的KV
     *
     * @param context context
     * @param key     key
     * @param value   StringSet类型的值
     */
    public static void putStringSet(Context context, String key, Set<String> value) {
        SharedPreferenceUtils.putStringSet(getPreference(context), key, value);
    }

}
