package com.jd.jmworkstation.data.store;

import android.content.Context;

import com.meltatix.utils.PreferenceUtils;

/**
 * Small values the older screens keep on the device (absent from the tree, written with the
 * members they call): the gesture lock's remaining tries and last unlock time, and the update
 * check's answer.
 */
public class CacheStore {

    private static final String LOCK_VALIDATE_TIMES = "LOCK_VALIDATE_TIMES";
    private static final String LOCK_PATTERN_TIME = "LOCK_PATTERN_TIME";
    private static final String UPDATE_INFO = "UPDATE_INFO";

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
}
