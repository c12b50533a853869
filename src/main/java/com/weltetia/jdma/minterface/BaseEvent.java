package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各类埋点事件的公共字段
 */
public class BaseEvent {

    public String pin = "";

    public String page_id = "";

    public String page_name = "";

    public String page_param = "";

    public String jsonParam = "";

    public ConcurrentHashMap<String, String> map;

    /**
     * 事件内容; 子类补充自己的字段
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pin", pin);
        json.put("page_id", page_id);
        json.put("page_name", page_name);
        json.put("page_param", page_param);
        json.put("json_param", jsonParam);
        if (map != null) {
            JSONObject ext = new JSONObject();
            for (Map.Entry<String, String> e : map.entrySet()) {
                ext.put(e.getKey(), e.getValue());
            }
            json.put("map", ext);
        }
        return json;
    }
}
