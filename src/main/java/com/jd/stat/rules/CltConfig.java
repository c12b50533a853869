/*
 * Reads one field-collection entry from JSON: the field name lists for the general and JS sides, a
 * type label, an id and a collection interval. A non-numeric clt_itl makes construction fail.
 */
package com.jd.stat.rules;

import com.jd.stat.common.utils.JsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * <title>上报字段相关</title>
 *
 */
public class CltConfig {
    /**
     * The constructor overwrites these initial values with whatever JsonUtils2 returns.
     */
    private String[] cltFields = new String[0];
    private String[] cltFieldsJs = new String[0];
    private String cltFieldsType = "general";
    private String id = "";
    private long cltItl = 0;

    public CltConfig(JSONObject obj) throws JSONException {
        cltFields = JsonUtils2.toStringArray(obj.optJSONArray("clt_fields"));
        cltFieldsJs = JsonUtils2.toStringArray(obj.optJSONArray("clt_fields_js"));
        cltFieldsType = obj.optString("clt_fields_type", "general");
        id = obj.optString("id", "");
        // Read as a string and then parsed, so "30000" gives 30000, while a value like "5.5"
        // throws NumberFormatException out of the constructor.
        cltItl = Long.parseLong(obj.optString("clt_itl", "0"));
    }

    public String[] getCltFields() {
        return cltFields;
    }

    public String[] getCltFieldsJs() {
        return cltFieldsJs;
    }

    public long getCltItl() {
        return cltItl;
    }

    public String getId() {
        return id;
    }
}
