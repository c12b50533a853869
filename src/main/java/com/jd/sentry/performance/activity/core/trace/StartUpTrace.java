package com.jd.sentry.performance.activity.core.trace;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps when each activity's onCreate began (SystemClock.elapsedRealtime), by class name; the
 * first start of each is kept.
 */
public class StartUpTrace {
    private static final ConcurrentHashMap<String, Long> onCreateStarts = new ConcurrentHashMap<>();

    public static void recordActivityOnCreateStart(String activityName) {
        if (activityName == null) return;
        onCreateStarts.putIfAbsent(activityName, SystemClock.elapsedRealtime());
    }
}
