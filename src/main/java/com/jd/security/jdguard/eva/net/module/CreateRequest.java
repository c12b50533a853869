/*
 * Sends the create request with a plain JSON body and reads the reply's numeric code. Code 3 calls
 * onStart, and code 1 with a usable result object passes that object to onSuccess. Any other
 * outcome, including a parse error, goes to onFailed. Retries are never requested.
 */
package com.jd.security.jdguard.eva.net.module;

import android.text.TextUtils;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public class CreateRequest extends BaseRequest2 implements NetRequests.BodyBuilder {

    /**
     * 创建请求
     *
     * @param dataJson 请求负载
     * @param delay    延时
     * @param listener 请求结果监听器
     */
    public CreateRequest(JSONObject dataJson, long delay, NetRequests.ResultListener listener) {
        this.params = new CreatePayload(dataJson, delay, listener);
    }

    @Override
    public String buildBody(JSONObject json) throws Throwable {
        return json.toString();
    }

    @Override
    public void handleResponse(String respBody) {
        try {
            JSONObject json = new JSONObject(respBody);
            // A missing code becomes -99, which falls into the failure branch.
            int code = json.optInt("code", -99);
            if (code == 3) {
                params.listener.onStart();
            } else if (code != 1) {
                params.listener.onFailed(String.format("[Netty] create resp code[%s] and message[%s]", code, respBody));
            } else if (json.has("result")) {
                JSONObject data = json.optJSONObject("result");
                // The result is usable only if jdst is present, non-empty and not the literal text
                // "null"; optString with a null fallback returns null when the key is absent.
                if (null == data || TextUtils.isEmpty(data.optString("jdst", null)) || "null".equals(data.optString("jdst"))) {
                    params.listener.onFailed(String.format("[Netty] create resp has no dlb %s", data));
                    return;
                }
                params.listener.onSuccess(data);
            } else {
                // Code 1 without a result key also counts as a failure.
                params.listener.onFailed(String.format("[Netty] create resp code[%s] and containing a empty result [%s]", code, respBody));
            }
        } catch (Throwable e) {
            params.listener.onFailed(String.format("[Netty] create internal error %s", e.getMessage()));
        }
    }

    @Override
    public boolean shouldRetry(String rsp) {
        return false;
    }

    @Override
    public String prepareRetry() throws Throwable {
        return null;
    }
}
