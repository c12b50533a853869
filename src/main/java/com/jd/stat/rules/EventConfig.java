/*
 * Parses one event node into plain holders: id, type, page ids, collection groups, the user
 * behavior "in"/"out" settings and the disposal entries. Nested parsing runs in the constructor,
 * and a malformed array element or interval string makes the whole construction throw.
 * BehaviorRecorder reads the in/out settings to start and finish its sessions. equals and hashCode
 * use only eventId and eventType, so configs that differ in pages, groups or behaviors still match
 * in sets and maps.
 */
package com.jd.stat.rules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.stat.common.utils.JsonUtils2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <title>事件节点</title>
 *
 */

public class EventConfig {
    private String eventId = "";
    /**
     * The constructor's optInt overwrites this 2, giving 0 when "ev_type" is absent.
     */
    private int eventType = 2;
    private String[] pageIds = new String[0];
    /**
     * Null when "user_behaviors" is absent; in and out can each be null too, so callers must check
     * both.
     */
    private UserBehaviors behaviors;
    private CltGroup[] cltGroups = new CltGroup[0];
    /**
     * After construction this is never null; a missing "disposal" gives an empty array.
     */
    private Disposal[] disposals;

    public EventConfig(JSONObject obj) throws JSONException {
        eventId = obj.optString("eventid");
        eventType = obj.optInt("ev_type");
        pageIds = JsonUtils2.toStringArray(obj.optJSONArray("pageids"));
        cltGroups = parseCltGroups(obj.optJSONArray("clt_groups"));
        behaviors = parseBehaviors(obj.optJSONObject("user_behaviors"));
        disposals = parseDisposals(obj.optJSONArray("disposal"));
    }

    /**
     * Start ("in") and end ("out") settings for behavior recording.
     */
    public static class UserBehaviors {
        public final UserBehaviorsIn in;
        public final UserBehaviorsOut out;

        public UserBehaviors(UserBehaviorsIn in, UserBehaviorsOut out) {
            this.in = in;
            this.out = out;
        }

        @NonNull
        @Override
        public String toString() {
            return "UserBehaviors{" +
                    "in=" + in +
                    ", out=" + out +
                    '}';
        }
    }

    /**
     * Settings read when a recording session starts.
     */
    public static class UserBehaviorsIn {
        public final boolean record;
        public final String[] types;
        /**
         * Defaults to 0 when missing, which keeps recording off in BehaviorRecorder.
         */
        public final int maxPoints;
        public final int minPoints;

        public UserBehaviorsIn(boolean record, String[] types, int max_points, int min_points) {
            this.record = record;
            this.types = types;
            this.maxPoints = max_points;
            this.minPoints = min_points;
        }

        @NonNull
        @Override
        public String toString() {
            return "UserBehaviorsIn{" +
                    "record=" + record +
                    ", types=" + Arrays.toString(types) +
                    ", max_points=" + maxPoints +
                    ", min_points=" + minPoints +
                    '}';
        }
    }

    /**
     * Settings read when a session ends: whether to build a report, whether to save rows, and an
     * id.
     */
    public static class UserBehaviorsOut {
        public final boolean report;
        public final boolean save;
        public final String id;

        public UserBehaviorsOut(boolean report, boolean save, String id) {
            this.report = report;
            this.save = save;
            this.id = id;
        }

        @NonNull
        @Override
        public String toString() {
            return "UserBehaviorsOut{" +
                    "report=" + report +
                    ", save=" + save +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    /**
     * One collection group with its report interval and type label.
     */
    public static class CltGroup {
        public final String id;
        public final long reportItl;
        public final String reportType;

        public CltGroup(String id, long reportItl, String reportType) {
            this.id = id;
            this.reportItl = reportItl;
            this.reportType = reportType;
        }

        @NonNull
        @Override
        public String toString() {
            return "CltGroup{" +
                    "id='" + id + '\'' +
                    ", reportItl=" + reportItl +
                    ", reportType='" + reportType + '\'' +
                    '}';
        }
    }

    /**
     * One disposal entry; like DisposalTexts, each top-level key of result is copied into texts as
     * a string.
     */
    public static class Disposal {
        public final String ruleId;
        public final String id;
        public final JSONObject result;
        public final HashMap<String, String> texts = new HashMap<>();

        public Disposal(String rule_id, String id, JSONObject result) {
            this.ruleId = rule_id;
            this.id = id;
            if (result != null) {
                this.result = result;
                Iterator<String> keys = result.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    texts.put(k, result.optString(k, ""));
                }
            } else {
                this.result = new JSONObject();
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "Disposal{" +
                    "ruleId='" + ruleId + '\'' +
                    ", id=" + id +
                    ", result='" + result + '\'' +
                    '}';
        }
    }

    @Nullable
    private static EventConfig.UserBehaviors parseBehaviors(JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }
        // The outer object exists even when both "in" and "out" are missing, leaving both fields
        // null.
        return new EventConfig.UserBehaviors(parseIn(obj.optJSONObject("in")), parseOut(obj.optJSONObject("out")));
    }

    @Nullable
    private static EventConfig.UserBehaviorsIn parseIn(JSONObject obj) throws JSONException {
        if (obj != null) {
            return new EventConfig.UserBehaviorsIn(
                    obj.optBoolean("record", false),
                    JsonUtils2.toStringArray(obj.optJSONArray("types")),
                    obj.optInt("max_points", 0),
                    obj.optInt("min_points", 0)
            );
        } else {
            return null;
        }
    }

    @Nullable
    private static EventConfig.UserBehaviorsOut parseOut(JSONObject obj) {
        if (obj != null) {
            return new EventConfig.UserBehaviorsOut(
                    obj.optBoolean("report", false),
                    obj.optBoolean("save", false),
                    obj.optString("id", "")
            );
        } else {
            return null;
        }
    }

    private static EventConfig.CltGroup[] parseCltGroups(JSONArray arr) throws JSONException {
        if (arr == null) {
            return new EventConfig.CltGroup[0];
        }
        EventConfig.CltGroup[] result = new EventConfig.CltGroup[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            // Throws JSONException when an element is not an object.
            JSONObject obj = arr.getJSONObject(i);
            // Throws NumberFormatException for a non-integer string, which escapes the
            // constructor.
            long report_itl = Long.parseLong(obj.optString("report_itl", "0"));
            result[i] = new CltGroup(obj.optString("id", ""), report_itl, obj.optString("report_type", ""));
        }
        return result;
    }

    private static EventConfig.Disposal[] parseDisposals(JSONArray arr) throws JSONException {
        if (arr == null) {
            return new EventConfig.Disposal[0];
        }
        EventConfig.Disposal[] result = new EventConfig.Disposal[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            // The rule id is read from the key "ruleId"; a missing result gives an empty object
            // and no texts.
            result[i] = new EventConfig.Disposal(obj.optString("ruleId", ""), obj.optString("id", ""), obj.optJSONObject("result"));
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EventConfig event = (EventConfig) obj;
        // Only id and type decide equality; the same two fields feed hashCode, so the two stay
        // consistent.
        return eventType == event.eventType && Objects.equals(eventId, event.eventId);
    }

    /**
     * 哈希值
     */
    @Override
    public int hashCode() {
        return Objects.hash(eventId, eventType);
    }

    public String getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    /**
     * Returns the internal array itself, so changes by callers are visible here.
     */
    public String[] getPageIds() {
        return pageIds;
    }

    public EventConfig.UserBehaviors getBehaviors() {
        return behaviors;
    }

    public EventConfig.CltGroup[] getCltGroups() {
        return cltGroups;
    }

    public EventConfig.Disposal[] getDisposals() {
        return disposals;
    }

    @NonNull
    @Override
    public String toString() {
        return "Event{" +
                "eventId='" + eventId + '\'' +
                ", eventType=" + eventType +
                ", pageIds=" + Arrays.toString(pageIds) +
                ", cltGroups=" + Arrays.toString(cltGroups) +
                ", disposal=" + Arrays.toString(disposals) +
                '}';
    }

}
