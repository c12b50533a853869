package com.fenlevo.onekey.sdk.common.telecom.net;

import com.fenlevo.onekey.sdk.common.telecom.util.SdkConfig2;
import com.fenlevo.onekey.sdk.common.telecom.util.SdkConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key sign-in SDK's telecom request parameters (not served): the form
 * that names the app, the SDK's version and the call's parameters, and the gateway's JSON answer read
 * back (an answer that is no JSON object reads as an empty one).
 */
public class ApiParams {

    public static String buildParams(String params) {
        return "appId=" + SdkConfig2.appId + "&version=" + SdkConstants.SDK_VERSION + "&params=" + params;
    }

    public static JSONObject parseResult(String result) {
        try {
            return new JSONObject(result);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }
}
