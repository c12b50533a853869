package com.jd.jmworkstation.utils;

import android.content.Context;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.AppParam;
import com.jm.performance.util.BaseInfoHelper;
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

    /**
     * The visit parameters of the plugin pages' user agent: the device's system, app version, system
     * version and network; the tracker here keeps no session counters or marketing source, so those
     * stay empty.
     */
    public static AppParam getAppParam(Context context) {
        return new AppParam("android", BaseInfoHelper.getAppVersionName(), BaseInfoHelper.getOsVersionName(),
                BaseInfoHelper.getNetworkType());
    }
}
