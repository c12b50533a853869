/*
 * Keeps app-wide timing and version values in a private SharedPreferences file named system_info,
 * with a getter and a setter per key. It also offers a pair of helpers that read and write
 * booleans in the shared MMKV store instead. Getters return sentinel defaults when nothing is
 * stored. checkVersionChanged reads and updates the saved version name in one call.
 */
package com.meltatix.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meltatix.db.MmkvStore;

import logging2.LogFacade;

public class SystemInfoStore {

    private static final String tag = "SystemInfoMemory";
    private static final String screenOffTimeKey = "screenoff_time";
    private static final String backgroundTimeKey = "background_time";
    private static final String systemDiffTimeKey = "system_diff_time";
    private static final String systemTimeKey = "system_time";
    private static final String updateRequestTimeKey = "update_request_time";
    public static final String versionNameKey = "version_name";
    public static final String spNameSystemInfo = "system_info";

    /**
     * -1 means no background time has been stored yet. getScreenOffTime and getUpdateRequestTime
     * use the same sentinel.
     */
    public static long getBackgroundTime(Context context) {
        return SharedPrefsHelper.getLong(context, spNameSystemInfo, backgroundTimeKey, -1);
    }

    /**
     * Reads from the shared MMKV store, not the system_info file; a missing key reads as false.
     */
    public static boolean getMmkvBoolean(String key) {
        return MmkvStore.getMmkv().getBoolean(key, false);
    }

    public static String getSystemInfoString(Context context, String key) {
        return SharedPrefsHelper.getStringOrNull(context, spNameSystemInfo, key);
    }

    public static long getScreenOffTime(Context context) {
        return SharedPrefsHelper.getLong(context, spNameSystemInfo, screenOffTimeKey, -1);
    }

    /**
     * Defaults to 0 rather than -1, so an unset difference reads as zero.
     */
    public static long getSystemDiffTime(Context context) {
        return SharedPrefsHelper.getLong(context, spNameSystemInfo, systemDiffTimeKey, 0);
    }

    /**
     * System time is kept as a string, unlike the other time values, which are longs.
     */
    public static String getSystemTime(Context context) {
        return SharedPrefsHelper.getStringOrNull(context, spNameSystemInfo, systemTimeKey);
    }

    public static long getUpdateRequestTime(Context context) {
        return SharedPrefsHelper.getLong(context, spNameSystemInfo, updateRequestTimeKey, -1);
    }

    /**
     * Compares the installed versionName with the one saved under version_name, and saves the new
     * name when they differ, so a change is reported once. Example: saved "1.2" and installed
     * "1.3" returns true and saves "1.3", and the next call returns false. A first run, with
     * nothing saved, also counts as a change. A failed package lookup or an empty versionName
     * returns false and saves nothing.
     */
    public static boolean checkVersionChanged(Context context) {
        String currentVersionName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            currentVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.fine(tag, e.toString());
        }
        boolean changed = false;
        String systemVersionName = getSystemInfoString(context, versionNameKey);
        if (!TextUtils.isEmpty(currentVersionName) && !currentVersionName.equals(systemVersionName)) {
            changed = true;
            putSystemInfoString(context, versionNameKey, currentVersionName);
        }
        return changed;
    }

    /**
     * Pairs with getMmkvBoolean; both use the MMKV store rather than the system_info file.
     */
    public static void putMmkvBoolean(String spKey, boolean value) {
        MmkvStore.getMmkv().putBoolean(spKey, value);
    }

    public static void putSystemInfoString(Context context, String key, String value) {
        SharedPrefsHelper.putString(context, spNameSystemInfo, key, value);
    }

    public static void setBackgroundTime(Context context, long timeMills) {
        SharedPrefsHelper.putLong(context, spNameSystemInfo, backgroundTimeKey, timeMills);
    }

    public static void setScreenOffTime(Context context, long timeMills) {
        SharedPrefsHelper.putLong(context, spNameSystemInfo, screenOffTimeKey, timeMills);
    }

    public static void setSystemDiffTime(Context context, long timeMills) {
        SharedPrefsHelper.putLong(context, spNameSystemInfo, systemDiffTimeKey, timeMills);
    }

    public static void setSystemTime(Context context, String value) {
        SharedPrefsHelper.putString(context, spNameSystemInfo, systemTimeKey, value);
    }

    public static void setUpdateRequestTime(Context context, long timeMills) {
        SharedPrefsHelper.putLong(context, spNameSystemInfo, updateRequestTimeKey, timeMills);
    }
}
