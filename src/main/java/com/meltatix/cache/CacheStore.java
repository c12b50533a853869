package com.meltatix.cache;

import android.content.Context;

/** Small text values kept across starts (one preferences file). */
public class CacheStore {
    private static final String NAME = "jm_cache_store";

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
