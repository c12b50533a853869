package com.weltetia.jdma.minterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 自己发出的系统事件(退出, 页面结束, 录屏等)
 */
public class SysInterfaceParam extends BaseEvent {

    public String eventId = "";

    public String scene = "";

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("event_id", eventId).put("scene", scene);
    }
}
