/*
 * Stand-in for the maker's JSON object (com.jd.framework.json, a fastjson repackage, not in the
 * tree and not served): a parsed JSON object that turns into a Java object (through Gson).
 */
package com.jd.framework.json;

import com.google.gson.Gson;

public class JDJSONObject {

    private static final Gson GSON = new Gson();
    private final String json;

    public JDJSONObject(String json) {
        this.json = json;
    }

    public <T> T toJavaObject(Class<T> type) {
        return GSON.fromJson(json, type);
    }

    @Override
    public String toString() {
        return json;
    }
}
