/*
 * Collects tracked events in one shared list, notifies an optional listener and persists the whole
 * list after each change. Both entry points notify the listener before calling saveEvent.
 * saveEvent keeps one entry per event id and stores the payload built by ReportUploader under the
 * "cache_data" preference. Nothing is cached while ReportUploader.contextRef yields no Context,
 * and any exception from building or saving is swallowed, so the previous cache stays.
 */
package app.report;

import android.content.Context;

import com.drarato.identity.helper.tracker.EventInfo;
import com.drarato.identity.listener.OnEventListener;

import java.util.ArrayList;

import org.json.JSONObject;

import app.util.Utils;

public class EventTracker {
    public ArrayList<EventInfo> events = new ArrayList<>();
    public OnEventListener listener;

    public void dispatchEvent(EventInfo info) {
        String eventId = info.getEventId();
        JSONObject eventData = info.getEventData();
        if (listener != null) listener.onEvent(eventId, eventData);
        saveEvent(info);
    }

    /**
     * Builds the EventInfo from the raw JSON string plus the common request fields from
     * Utils.buildRequestJson, then follows the same notify-then-save path as dispatchEvent.
     */
    public void trackEvent(String json) {
        JSONObject builtReqData = Utils.buildRequestJson();
        EventInfo info = new EventInfo(json, builtReqData);
        String eventId = info.getEventId();
        JSONObject eventData = info.getEventData();
        if (listener != null) listener.onEvent(eventId, eventData);
        saveEvent(info);
    }

    /**
     * Replaces any event with the same id and caches the whole list as a report payload.
     */
    public final void saveEvent(EventInfo event) {
        for (int i = 0; i < events.size(); i++) {
            if (event.getEventId().equals(events.get(i).getEventId())) {
                events.remove(i);
            }
        }
        events.add(event);
        ArrayList<EventInfo> events = this.events;
        try {
            String data = ReportUploader.buildReportPayload(events);
            Context context = ReportUploader.contextRef.get();
            if (context != null) Utils.savePreference(context, "cache_data", data);
        } catch (Exception e) {
        }
    }

    public static class InstanceHolder {
        public static final EventTracker instance = new EventTracker();
    }
}
