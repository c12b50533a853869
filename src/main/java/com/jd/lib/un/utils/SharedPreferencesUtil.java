package com.jd.lib.un.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The library's preferences file (the one PreferenceUtils reads, "jdAndroidClient"). */
public class SharedPreferencesUtil {
    private static final String PREFS_NAME = "jdAndroidClient";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
