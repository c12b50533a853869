package com.jd.jmworkstation.utils;

import android.content.Context;

import com.jd.jmworkstation.App;
import com.jm.performance.analytics.JdmaTracker;

import java.util.Map;

/**
 * The older screens' click reports under the name of another version (absent from the tree, written
 * with the members they call): a click of the event id, as Analytics reports it; a user's click names
 * the account as its page; the forum pages' clicks go to the app's tracker, with the click's parameter.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void onEvent(Context context, String eventId) {
        Analytics.logEvent("", eventId);
    }

    public static void onUserEvent(App app, String account, String eventId, Map<String, String> params) {
        Analytics.logEvent(account == null ? "" : account, eventId);
    }

    public static void sendEvent(Context context, String eventId) {
        JdmaTracker.sendEvent(context, eventId);
    }

    public static void sendEventWithParam(Context context, String eventId, String param) {
        JdmaTracker.sendClick(context, eventId, param, "", "", null);
    }
}
