package com.selroza.risk.biometric.report;

import android.content.Context;

import com.selroza.risk.util.httputil.HttpPoster;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The biometric reports' common part: the fields every report carries, and the JSON POST that
 * sends it (the server's answer, or an "ERR0R_..." marker).
 */
public class BaseRequest2 {

    private static final int TIMEOUT_MILLIS = 10000;

    protected static void putCommonParams(JSONObject data, String packageName, String appId,
            String startTime, String endTime, String message) throws JSONException {
        data.put("packageName", packageName);
        data.put("appId", appId);
        data.put("startTime", startTime);
        data.put("endTime", endTime);
        data.put("message", message);
        data.put("os", "android");
    }

    protected static String sendRequest(Context context, String url, JSONObject data, String appId) {
        try {
            if (!data.has("appId")) {
                data.put("appId", appId);
            }
        } catch (JSONException ignored) {
        }
        return HttpPoster.postJson(url, data.toString(), TIMEOUT_MILLIS, TIMEOUT_MILLIS);
    }
}
