package com.jd.jmworkstation.utils;

import com.jd.jmworkstation.App;
import com.jm.performance.analytics.JdmaTracker;

/**
 * The older app's duration reports (absent from the tree, written with the member its chat screen
 * calls): each goes to the app's tracker (JdmaTracker) as a click of the event id whose parameter
 * is the time stayed, in seconds.
 */
public final class StatisticsUtils {

    private StatisticsUtils() {
    }

    public static void trackDuration(Integer eventId, int seconds) {
        JdmaTracker.sendClick(App.getContext(), String.valueOf(eventId), String.valueOf(seconds), "", "", null);
    }

    /** a tap of the forum's article and hot lists: a click of the event id with the resource's id. */
    public static void onEvent(Integer eventId, String param, String pageId, String pageParam) {
        JdmaTracker.sendClick(App.getContext(), String.valueOf(eventId), param, "", "", null);
    }
}
