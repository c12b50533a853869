package com.weltetia.sdk.jdupgrade.inner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;

/**
 * 升级sdk的本地键值存储; 未初始化时读到默认值, 写入被忽略
 */
public final class PrefsStore {

    private static SharedPreferences prefs() {
        Context context = UpgradeHost.getContext();
        return context == null ? null : context.getSharedPreferences("jd_upgrade_store", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        SharedPreferences prefs = prefs();
        return prefs == null ? def : prefs.getString(key, def);
    }

    public static void putString(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
