package com.jm.dd.provider;

import com.jm.performance.PerformanceManager;

import java.util.HashMap;

import jd.dd.waiter.util.TimeTracker;

/** The chat's measured step times (connect, sign-in, sync, sending, ...), reported to the app's performance monitor. */
public class JMTimeTrackProvider implements TimeTracker.ITimeTrackerProvider {

    @Override
    public void onTrack(TimeTracker.TrackEvent event, long costMillis) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("cost", String.valueOf(costMillis));
        PerformanceManager.reportEvent("dd", event.name(), "DDModule", null, extra);
    }
}
