package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义事件: eid 事件id, ela 事件说明
 */
public class CustomInterfaceParam extends BaseEvent {

    public String eid = "";

    public String ela = "";

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("event_id", eid).put("event_label", ela);
    }
}
