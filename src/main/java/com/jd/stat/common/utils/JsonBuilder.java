/*
 * Fluent builder over one JSONObject: reset must be called first to create the object, after which
 * put and putArray add keys and return the builder for chaining. A JSONException from a put is
 * logged and the builder returned anyway, so a chain keeps going. getJson returns the live object,
 * not a copy, and a later reset starts a fresh one.
 */
package com.jd.stat.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBuilder {
    private JSONObject json;

    public JsonBuilder() {
    }

    public JsonBuilder put(String key, String value) {
        try {
            // json is null until reset() runs, so calling put before reset throws
            // NullPointerException here, and that is not caught by the JSONException handler.
            this.json.put(key, value);
        } catch (JSONException e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.JsonBuilder", e.getMessage());
        }

        return this;
    }

    public JsonBuilder putArray(String key, JSONArray value) {
        try {
            this.json.put(key, value);
        } catch (JSONException e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.JsonBuilder", e.getMessage());
        }

        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public JsonBuilder reset() {
        this.json = new JSONObject();
        return this;
    }
}
