package com.jd.jmworkstation.utils;

import com.jd.jmworkstation.App;
import com.jm.performance.analytics.JdmaTracker;

/**
 * The older app's click reports (absent from the tree, written with the calls its screens make):
 * each goes to the app's tracker (JdmaTracker) as a click of the event id on the page.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String pageId, String eventId) {
        JdmaTracker.sendClick(App.getContext(), eventId, "", pageId, "", null);
    }

    public static void logEvent(int eventId) {
        logEvent("", String.valueOf(eventId));
    }
}
