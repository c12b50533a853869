package com.talrinor.payment.quanotor.util;

import android.os.SystemClock;

/**
 * Guards a control against repeated taps: a tap that comes within the interval after the last
 * one this guard let through counts as a duplicate.
 */
public class DuplicateUtil {

    private static final long DEFAULT_INTERVAL_MILLIS = 500;

    private final long intervalMillis;

    private long lastTime;

    public DuplicateUtil() {
        this(DEFAULT_INTERVAL_MILLIS);
    }

    public DuplicateUtil(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * @return true when this tap follows the last let-through one within the interval (and is
     * to be ignored); otherwise the tap is let through and starts a new interval
     */
    public boolean isDuplicate() {
        long now = SystemClock.elapsedRealtime();
        if (lastTime != 0 && now - lastTime < intervalMillis) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
