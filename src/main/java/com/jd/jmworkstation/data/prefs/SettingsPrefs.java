package com.jd.jmworkstation.data.prefs;

import android.content.Context;

import com.meltatix.utils.PreferenceUtils;

/**
 * The older settings screens' switches that are kept on the device (absent from the tree, written
 * with the members they call).
 */
public class SettingsPrefs {

    private static final String TEST_MODE = "SETTING_TEST_MODE";

    public static boolean isTestMode(Context context) {
        return PreferenceUtils.getBoolean(context, TEST_MODE, false);
    }

    public static void setTestMode(Context context, boolean testMode) {
        PreferenceUtils.putBoolean(context, TEST_MODE, testMode);
    }
}
