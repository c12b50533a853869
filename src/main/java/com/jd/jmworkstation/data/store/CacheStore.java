package com.jd.jmworkstation.data.store;

import android.content.Context;
import android.text.TextUtils;

import com.meltatix.utils.PreferenceUtils;
import com.obdanor.login.db.PinUserCache;

import settings.store.SettingsStore;

/**
 * Small values the older screens keep on the device (absent from the tree, written with the
 * members they call): the gesture lock's remaining tries and last unlock time, and the update
 * check's answer; whether the lock is on (the current account's JM_LOCK_OPEN, as the security
 * settings keep it) and whether the pre-release environment was chosen.
 */
public class CacheStore {

    private static final String LOCK_VALIDATE_TIMES = "LOCK_VALIDATE_TIMES";
    private static final String LOCK_PATTERN_TIME = "LOCK_PATTERN_TIME";
    private static final String UPDATE_INFO = "UPDATE_INFO";
    private static final String PRE_RELEASE = "PRE_RELEASE";

    public static int getLockValidateTimes(Context context) {
        return PreferenceUtils.getInt(context, LOCK_VALIDATE_TIMES, 5);
    }

    public static void setLockValidateTimes(Context context, int times) {
        PreferenceUtils.putInt(context, LOCK_VALIDATE_TIMES, times);
    }

    public static void setLockPatternTime(Context context, long time) {
        PreferenceUtils.putLong(context, LOCK_PATTERN_TIME, time);
    }

    /** The update check's answer as JSON ("can_update", "update_version"), or null. */
    public static String getUpdateInfo(Context context) {
        return PreferenceUtils.getString(context, UPDATE_INFO);
    }

    public static boolean isLockEnabled(Context context) {
        String account = PinUserCache.getInstance().getCurrentUserPin();
        return TextUtils.isEmpty(account) || SettingsStore.getBoolean(account, "JM_LOCK_OPEN", true);
    }

    public static void setLockEnabled(Context context, boolean enabled) {
        String account = PinUserCache.getInstance().getCurrentUserPin();
        if (!TextUtils.isEmpty(account)) {
            SettingsStore.putBoolean(account, "JM_LOCK_OPEN", enabled);
        }
    }

    public static boolean isPreRelease(Context context) {
        return PreferenceUtils.getBoolean(context, PRE_RELEASE, false);
    }

    public static void setPreRelease(Context context, boolean preRelease) {
        PreferenceUtils.putBoolean(context, PRE_RELEASE, preRelease);
    }
}
