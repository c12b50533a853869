package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曝光事件
 */
public class ExposureInterfaceParam extends BaseEvent {

    public String eventId = "";

    public String eventParam = "";

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("event_id", eventId).put("event_param", eventParam);
    }
}
