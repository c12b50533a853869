package tracking;

import android.content.Context;

import com.jm.performance.analytics.JdmaTracker;

/**
 * Click events for the analytics SDK, through {@link JdmaTracker#sendClick}: an event id, its
 * parameter and the page it happens on. track, trackEvent and trackPageEvent are one call.
 */
public final class DataTracker {
    private DataTracker() {
    }

    public static void trackEvent(Context context, String eventId) {
        trackEvent(context, eventId, null, null);
    }

    public static void trackEvent(Context context, String eventId, String eventParam) {
        trackEvent(context, eventId, eventParam, null);
    }

    public static void trackEvent(Context context, String eventId, String eventParam, String pageId) {
        JdmaTracker.sendClick(context, eventId, eventParam, pageId, null, null);
    }

    public static void track(Context context, String eventId) {
        trackEvent(context, eventId, null, null);
    }

    public static void track(Context context, String eventId, String eventParam, String pageId) {
        trackEvent(context, eventId, eventParam, pageId);
    }

    public static void trackPageEvent(Context context, String eventId, String eventParam, String pageId) {
        trackEvent(context, eventId, eventParam, pageId);
    }
}
