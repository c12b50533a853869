/*
 * Stores and reads key/value settings in one private SharedPreferences file. getPrefs opens that
 * file on first use through AppContextHolder's context and caches it, and every put, get, contains
 * and remove goes through it.
 */
package jd.fenlevo_sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import jd.fenlevo_sdk.common.AppContextHolder;

public class ShareStore {
    private static final String logTag = "FenleVo.ShareStoreUtil";
    private static Context appContext;

    public static void setContext(Context context) {
        appContext = context;
    }


    private static SharedPreferences prefs;

    public static synchronized SharedPreferences getPrefs() {
        // synchronized makes concurrent first callers share one instance instead of each opening
        // the file.
        if (prefs == null) {
            prefs = AppContextHolder.getContext().getSharedPreferences(
                    buildPrefsName(AppContextHolder.getContext()),
                    Context.MODE_PRIVATE);
        }

        return prefs;
    }

    // The preferences file name is an MD5 digest of app and device identifiers.
    private static String buildPrefsName(Context appContext) {
        // If any of the three identifiers changes, the name changes and values written under the
        // old name are no longer found.
        String input = jd.fenlevo_sdk.util.DeviceInfo2.getAppIdentifier(appContext) + jd.fenlevo_sdk.util.DeviceInfo2.getDeviceIdentifier() + jd.fenlevo_sdk.util.DeviceInfo2.getSdkIdentifier();
        String str = jd.fenlevo_sdk.util.MD5.encrypt16(input);
        if (Logger2.isDebug) {
            Logger2.debug(logTag, "name =" + " " + str);
        }

        return str;
    }

    public static void remove(String key) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPrefs().edit().remove(key).apply();
    }

    public static void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        // Android throws ClassCastException if the key holds a non-int value, such as one written
        // by putLong.
        return getPrefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static boolean contains(String key) {
        return getPrefs().contains(key);
    }
}
