package jd.dd.waiter.util;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Measures how long the chat's steps take (from start to end of each event) and hands each
 * measured time to the host app's provider.
 */
public class TimeTracker {

    public enum TrackEvent {
        TS_CONNECT, TS_CONTACT_LIST, TS_DdLogin, TS_GET_CHAT_LOG_FROM_NET, TS_GET_CONTACT_LABELS,
        TS_GET_CONTACT_ROSTERS, TS_GET_TOP_EST_GROUP_ID, TS_KEYBOARD, TS_SEND_MSG, TS_SERVICE_START,
        TS_SESSION, TS_SYC_MSG
    }

    /** Takes the time of each event that ended. */
    public interface ITimeTrackerProvider {
        void onTrack(TrackEvent event, long costMillis);
    }

    private static final Map<TrackEvent, Long> STARTS = new EnumMap<>(TrackEvent.class);

    private static ITimeTrackerProvider sProvider;

    public static void setTimeTrackerProvider(ITimeTrackerProvider provider) {
        sProvider = provider;
    }

    public static synchronized void start(TrackEvent event) {
        STARTS.put(event, SystemClock.elapsedRealtime());
    }

    public static void end(TrackEvent event) {
        Long start;
        synchronized (TimeTracker.class) {
            start = STARTS.remove(event);
        }
        ITimeTrackerProvider provider = sProvider;
        if (start != null && provider != null) {
            provider.onTrack(event, SystemClock.elapsedRealtime() - start);
        }
    }
}
