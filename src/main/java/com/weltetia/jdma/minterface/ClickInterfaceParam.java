package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击事件
 */
public class ClickInterfaceParam extends BaseEvent {

    public String event_id = "";

    public String event_param = "";

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("event_id", event_id).put("event_param", event_param);
    }
}
