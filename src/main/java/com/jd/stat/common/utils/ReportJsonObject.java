/*
 * A JSONObject that also records, for every key written through its put methods, how many
 * milliseconds passed since the previous put or since construction. The constructor string chooses
 * which keys may be reported: "fix" or "alter" load the matching key set from SecurityConfig, and
 * any other value leaves the set empty. toFilteredString reports those timings only for allowed
 * keys, not the stored values. getEntriesAfter returns the keys whose recorded gap is longer than
 * a given threshold.
 */
package com.jd.stat.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.stat.security.SecurityConfig;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportJsonObject extends JSONObject {
    /**
     * Key to elapsed milliseconds, kept in first-insertion order. Writing the same key again
     * replaces its gap but keeps its original position.
     */
    private LinkedHashMap<String, Long> intervals;
    /**
     * Keys whose timings toFilteredString may output; filled once in the constructor and empty
     * unless the role is "fix" or "alter".
     */
    private HashSet<String> allowedKeys;
    private long startTime;
    private long lastTime;

    public ReportJsonObject(String roleCtrl) {
        this.intervals = new LinkedHashMap();
        this.allowedKeys = new HashSet();
        this.startTime = 0L;
        this.lastTime = 0L;

        try {
            // The equals check inside each case makes only the exact strings "fix" and "alter"
            // load keys. A null role throws NullPointerException here, which is caught, leaving
            // the set empty.
            switch (roleCtrl.hashCode()) {
                case 101397:
                    if (roleCtrl.equals("fix")) {
                        allowedKeys.addAll(SecurityConfig.getInstance().getFixKeys());
                    }
                    break;
                case 92913686:
                    if (roleCtrl.equals("alter")) {
                        allowedKeys.addAll(SecurityConfig.getInstance().getAlterKeys());
                    }
                    break;
            }
        } catch (Exception e) {

        }

        // Sets the reference point for the first put, so its interval counts from construction.
        this.startTime = System.currentTimeMillis();
        this.lastTime = System.currentTimeMillis();
    }

    /**
     * Output is a JSON object of allowed key to gap in milliseconds. For example, with allowed key
     * "a" and gaps {a:5, b:7}, it returns {"a":5}. Any exception returns "c".
     */
    public String toFilteredString() {
        try {

            if (JLogUtils.enabled) {
                JLogUtils.logTaggedMessage("JDMob.Security.ReportJSONObject.CCTM", JsonUtils2.mapToJson(this.intervals).toString());
            }

            JSONObject filtered = new JSONObject();

            Map.Entry entry;
            for (Iterator iterator = this.intervals.entrySet().iterator(); iterator.hasNext(); ) {
                entry = (Map.Entry) iterator.next();
                if (this.allowedKeys.contains((String) entry.getKey())) {
                    filtered.put((String) entry.getKey(), entry.getValue());
                }
            }

            if (JLogUtils.enabled) {
                JLogUtils.logTaggedMessageDebug("JDMob.Security.ReportJSONObject", SecurityUtil.mapToJson(this.intervals));
            }

            return filtered.toString();
        } catch (Exception e) {
            return "c";
        }
    }

    /**
     * The comparison is strict: with threshold 5, a gap of exactly 5 ms is left out. Keys come out
     * in recording order, and errors are logged while the partial result is kept.
     */
    public JSONObject getEntriesAfter(long interval) {
        JSONObject addJsonObj = new JSONObject();

        try {
            Iterator iterator = this.intervals.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (((Long) entry.getValue()).longValue() > interval) {
                    addJsonObj.put((String) entry.getKey(), entry.getValue());
                }
            }
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.ReportJSONObject", t);
        }

        return addJsonObj;
    }

    @Override
    @NonNull
    public JSONObject put(@NonNull String name, boolean value) throws JSONException {
        // Gap since the previous put. For example, constructed at 1000, "a" put at 1005 records 5,
        // then "b" at 1012 records 7. Every overload below repeats these two steps.
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.put(name, value);
    }

    @Override
    @NonNull
    public JSONObject putOpt(@Nullable String name, @Nullable Object value) throws JSONException {
        // The interval is recorded even when super.putOpt stores nothing because the name or value
        // is null.
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.putOpt(name, value);
    }

    @Override
    @NonNull
    public JSONObject put(@NonNull String name, double value) throws JSONException {
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.put(name, value);
    }

    @Override
    @NonNull
    public JSONObject put(@NonNull String name, int value) throws JSONException {
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.put(name, value);
    }

    @Override
    @NonNull
    public JSONObject put(@NonNull String name, long value) throws JSONException {
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.put(name, value);
    }

    @Override
    @NonNull
    public JSONObject put(@NonNull String name, @Nullable Object value) throws JSONException {
        this.intervals.put(name, Long.valueOf(System.currentTimeMillis() - this.lastTime));
        this.lastTime = System.currentTimeMillis();
        return super.put(name, value);
    }
}
