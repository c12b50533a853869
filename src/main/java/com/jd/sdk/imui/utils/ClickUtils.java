package com.jd.sdk.imui.utils;

import android.os.SystemClock;

/**
 * Guards a control against a second click that follows the first too closely.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL_MS = 500;
    private static int sLastId;
    private static long sLastTime;

    /** True when the view with this id was clicked less than half a second ago. */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == sLastId && now - sLastTime < MIN_INTERVAL_MS;
        sLastId = viewId;
        sLastTime = now;
        return fast;
    }
}
