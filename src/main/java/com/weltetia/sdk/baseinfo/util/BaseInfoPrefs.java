/*
 * Opens one private SharedPreferences file from the BaseInfo context on first use, caches it, and
 * returns that same instance afterwards. saveString writes one string asynchronously through
 * apply.
 */
package com.weltetia.sdk.baseinfo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.sdk.baseinfo.BaseInfo;

/**
 * BaseInfo 使用的 SharedPreferences。
 */
public final class BaseInfoPrefs {

    public static SharedPreferences prefs;

    public static synchronized SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseInfo.getContext().getSharedPreferences("mpaas_baseinfo", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }
}
