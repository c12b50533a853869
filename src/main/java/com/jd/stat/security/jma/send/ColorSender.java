/*
 * Sends security events and control-key requests over SecurityHttpClient, picking a dedicated call
 * when SecurityContext has an external sender and a generic one otherwise. The eventType and
 * pageId fields, set through the setters, decide which extra fields appendExtraFields adds.
 * Failures are logged and never rethrown.
 */
package com.jd.stat.security.jma.send;

import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.http.SecurityHttpClient;
import com.jd.stat.security.SecurityContext;

import callback.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorSender extends BaseSender {

    private String eventType = "";
    private String pageId = "";

    /**
     * Incoming data is ignored here.
     */
    @Override
    public void onData(JSONObject object) {

    }

    /**
     * The endAI fields are added only when eventType is exactly "endAiReport"; otherwise only the
     * base fields are added.
     */
    @Override
    protected void appendExtraFields(JSONObject object) {
        super.appendExtraFields(object);
        if ("endAiReport".equals(eventType)) {
            try {
                object.put("uuid", SecurityContext.getUuid());
                object.put("disposal","");
                // A null or empty pageId is stored as "".
                object.put("pageid", !TextUtils.isEmpty(pageId) ? pageId : "");
                object.put("scene", "endAI");
            } catch (Throwable e) {
                JLogUtils.logThrowable("JDMob.Security.ColorSender", e);
            }
        }
    }

    /**
     * Wraps the single event in a list so buildRequest can build a request, then takes its "body"
     * array, which is null if that key is absent. Only the external-sender path passes the
     * callback; the fallback sends the raw event string under key. An exception is only logged,
     * and the callback is not told.
     */
    public void reportEndAi(String key, JSONObject jsonObject, ResultCallback<Integer, Throwable> callback) {
        try {
            JLogUtils.debugJson("JDMob.Security.ColorSender", "report endAiReport event:", jsonObject);
            ArrayList<JSONObject> messages = new ArrayList<>();
            messages.add(jsonObject);
            JSONArray body = buildRequest(messages).optJSONArray("body");
            // Use the dedicated endpoints when an external sender is configured, otherwise the generic data report
            if (SecurityContext.getExternalSender() != null) {
                JLogUtils.debug("JDMob.Security.ColorSender", "ColorSender endAiReport endAiReport");
                SecurityHttpClient.getInstance().sendEndAiReport(body, callback);
            } else {
                JLogUtils.debug("JDMob.Security.ColorSender", "ColorSender endAiReport dataReport");
                SecurityHttpClient.getInstance().sendDataReport(key, jsonObject.toString());
            }
        } catch (Throwable e) {
            JLogUtils.logError("JDMob.Security.ColorSender", "endAiReport exception : " + e.getMessage());
        }
    }

    /**
     * If keys is null, the loop throws and the catch logs it; an empty array sends an empty JSON
     * array.
     */
    public void getCustomCtrl(String[] keys) {
        try {
            JSONArray ctrl = new JSONArray();
            for (String s : keys) {
                ctrl.put(s);
            }
            if (SecurityContext.getExternalSender() != null) {
                JLogUtils.debug("JDMob.Security.ColorSender", "ColorSender getCustomCtrl getCustomCtrl");
                SecurityHttpClient.getInstance().getCustomCtrl(ctrl);
            } else {
                JLogUtils.debug("JDMob.Security.ColorSender", "ColorSender getCustomCtrl getConfig");
                SecurityHttpClient.getInstance().getConfig(ctrl);
            }
        } catch (Throwable e) {
            JLogUtils.logError("JDMob.Security.ColorSender", "getCustomCtrl exception : " + e.getMessage());
        }
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
