package com.weltetia.jdma.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 埋点sdk下发配置的本地存储
 */
public class SharedPrefsHelper {

    private static volatile SharedPrefsHelper instance;

    private final SharedPreferences prefs;

    private SharedPrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("jdma_root", Context.MODE_PRIVATE);
    }

    public static SharedPrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int getCount() {
        return prefs.getAll().size();
    }
}
