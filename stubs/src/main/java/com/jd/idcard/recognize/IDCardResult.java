/*
 * Stand-in for the ID card OCR recognizer's result of one frame (the recognizer is not in the tree):
 * its state code, the side it saw and the frame's scores, as JSON for the flow's events.
 */
package com.jd.idcard.recognize;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardResult {
    public int code;
    public int cardType;
    public float scoreLight;
    public float scoreBlur;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("cardType", cardType).put("scoreLight", scoreLight).put("scoreBlur", scoreBlur);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
