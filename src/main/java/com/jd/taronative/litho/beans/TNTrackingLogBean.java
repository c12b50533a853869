package com.jd.taronative.litho.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the engine's tracking log: the template it is about, the stage (state, subState), the level and a
 * message; its text is the JSON that the host's tracking logger gets.
 */
public class TNTrackingLogBean {
    private final TNTemplateInfo templateInfo;
    private String level = "info";
    private String state;
    private String subState;
    private String message;

    private TNTrackingLogBean(TNTemplateInfo templateInfo) {
        this.templateInfo = templateInfo;
    }

    public static TNTrackingLogBean create(TNTemplateInfo templateInfo) {
        return new TNTrackingLogBean(templateInfo);
    }

    public TNTrackingLogBean level(String level) {
        this.level = level;
        return this;
    }

    public TNTrackingLogBean state(String state) {
        this.state = state;
        return this;
    }

    public TNTrackingLogBean subState(String subState) {
        this.subState = subState;
        return this;
    }

    public TNTrackingLogBean message(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            if (templateInfo != null) {
                json.putOpt("module", templateInfo.module);
                json.putOpt("templateId", templateInfo.templateId);
                json.putOpt("version", templateInfo.version);
            }
            json.put("level", level);
            json.putOpt("state", state);
            json.putOpt("subState", subState);
            json.putOpt("message", message);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
