package jd.fenlevo_sdk.telecom.request;

import android.net.Uri;

import org.json.JSONObject;

import jd.fenlevo_sdk.telecom.config.TelecomConfig;

/**
 * The form body of a request to the operator's number service (the app id and the parameters),
 * and its JSON answer.
 */
public class TelecomParamCodec {

    public static String encode(String params) {
        return "appId=" + Uri.encode(TelecomConfig.appId) + "&format=json&params=" + Uri.encode(params == null ? "" : params);
    }

    /** The answer as JSON; an answer that is not JSON gives an empty object. */
    public static JSONObject decode(String response) {
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
