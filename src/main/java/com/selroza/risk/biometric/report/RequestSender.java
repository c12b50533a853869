/*
 * Forwards to the inherited sendRequest, passing message in the place other callers pass the URL,
 * and discards the response.
 */
package com.selroza.risk.biometric.report;

import android.content.Context;

import org.json.JSONObject;

public class RequestSender extends BaseRequest2 {
    public static void send(Context context, String message, JSONObject signMessage, String appId) {
        sendRequest(context, message, signMessage, appId);
    }
}
