/*
 * Sends the update request with a plain JSON body and reports the outcome through the listener.
 * Reply code 1 passes the whole reply object to onSuccess, while any other code or a parse error
 * goes to onFailed. shouldRetry never asks for a retry.
 */
package com.jd.security.jdguard.eva.net.module;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public class UpdateRequest extends BaseRequest2 implements NetRequests.BodyBuilder {

    /**
     * 更新请求
     *
     * @param dataJson 请求负载
     * @param delay    延时
     * @param listener 请求结果监听器
     */
    public UpdateRequest(JSONObject dataJson, long delay, NetRequests.ResultListener listener) {
        this.params = new UpdatePayload(dataJson, delay, listener);
    }

    @Override
    public String buildBody(JSONObject json) throws Throwable {
        return json.toString();
    }

    @Override
    public void handleResponse(String respBody) {
        try {
            JSONObject json = new JSONObject(respBody);
            // A missing code becomes -99 and is reported as a failure along with the raw reply
            // text.
            int code = json.optInt("code", -99);
            if (code != 1) {
                params.listener.onFailed(String.format("[Netty] update resp code[%s] and message[%s]", code, respBody));
            } else {
                // Unlike the create request, onSuccess receives the full reply rather than a
                // nested result object.
                params.listener.onSuccess(json);
            }
        } catch (Throwable e) {
            params.listener.onFailed(String.format("[Netty] update internal error %s", e.getMessage()));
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
