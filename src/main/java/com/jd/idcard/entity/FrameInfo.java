package com.jd.idcard.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** The recognizer's frame count of the current scan (-1 before its first frame), for the flow's events. */
public class FrameInfo {
    public int frame_num = -1;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("frame_num", frame_num);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
