/*
 * Sends the config request. The constructor builds a ConfigPayload that points back to this
 * object, so the payload's buildBody calls buildBody here to compress, encrypt and Base64-encode
 * the JSON. No retry is ever requested. handleResponse turns the reply into onStart for a waiting
 * launch, onSuccess for code 200, or onFailed otherwise.
 */
package com.jd.security.jdguard.eva.net.module;

import android.text.TextUtils;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public class ConfigRequest extends BaseRequest2 implements NetRequests.BodyBuilder {

    /**
     * needRetry and delay are only stored on the payload; shouldRetry here still returns false.
     */
    public ConfigRequest(JSONObject json, boolean needRetry, long delay, NetRequests.ResultListener listener) {
        RequestParams2 payload = new ConfigPayload();
        payload.payload = json;
        payload.retry = needRetry;
        payload.delay = delay;
        payload.listener = listener;
        payload.owner = this;
        this.params = payload;
    }

    @Override
    public String buildBody(JSONObject json) throws Throwable {
        return RequestUtils.encodeBody(json);
    }

    @Override
    public boolean shouldRetry(String rsp) {
        return false;
    }

    @Override
    public String prepareRetry() throws Throwable {
        return "";
    }

    @Override
    public void handleResponse(String respBody) {
        NetRequests.ResultListener listener = params.listener;
        try {
            JSONObject json = new JSONObject(respBody);
            if (json.optInt("code") == 200) {
                JSONObject data = json.optJSONObject("data");
                if (data != null && data.has("launchid")) {
                    // An all-zero launchid together with msg "waiting" is treated as a start
                    // signal, so onStart fires instead of onSuccess.
                    if (TextUtils.equals("00000000-0000-0000-0000-000000000000", data.optString("launchid")) && TextUtils.equals("waiting", json.optString("msg", ""))) {
                        listener.onStart();
                        return;
                    }
                }
            }
            if (200 == json.optInt("code")) {
                listener.onSuccess(json.optJSONObject("data"));
            } else {
                listener.onFailed(String.format("[Netty] response failed: code(%s) msg(%s)", json.optInt("code"), json.optString("msg")));
            }
        } catch (Throwable e) {
            // Malformed reply JSON also ends up here and is reported through onFailed with the
            // exception message.
            listener.onFailed("[Netty] internal error: " + e.getMessage());
        }
    }
}
