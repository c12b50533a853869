/*
 * Reads an event code entry: id, code text, parameter names and an integer type.
 */
package com.jd.stat.rules;

import com.jd.stat.common.utils.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCode {
    private String id = "";
    private String code = "";
    private String[] params = new String[0];
    private int type;

    public EventCode(JSONObject obj) throws JSONException {
        id = obj.optString("id", "");
        // optString without a default returns an empty string when "code" is missing.
        code = obj.optString("code");
        params = JsonUtils2.toStringArray(obj.optJSONArray("params"));
        type = obj.optInt("type");
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String[] getParams() {
        return params;
    }
}
