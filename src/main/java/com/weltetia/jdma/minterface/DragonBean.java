package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A flow-map timing event: which point (event_id, one of DragonUtil's keys) was reached on which
 * page, with the previous and the current timestamp.
 */
public class DragonBean extends BaseEvent {

    public String event_id = "";
    public String last_time = "";
    public String cur_time = "";
    public String h5_page_type = "";
    public String request_id = "";

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("event_id", event_id);
        json.put("last_time", last_time);
        json.put("cur_time", cur_time);
        json.put("h5_page_type", h5_page_type);
        json.put("request_id", request_id);
        return json;
    }
}
