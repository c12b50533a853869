package com.jd.jmworkstation.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a callback on the main thread after a delay (absent from the tree, written with what the
 * forum's article and hot pages call); the callback gets the time (uptime ms) the delay started.
 */
public final class DelayUtils {

    public interface DelayCallback {
        void onDelay(long lastStartTimestamp);
    }

    private DelayUtils() {
    }

    public static void delay(long delayMs, final DelayCallback callback) {
        final long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onDelay(start), delayMs);
    }
}
