/*
 * Parameters for the create request, sent to SSO_HOST plus CREATE_PATH with retry off; the body is
 * the payload's plain JSON text, with no owner or encoding involved.
 */
package com.jd.security.jdguard.eva.net.module;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public class CreatePayload extends RequestParams2 {
    public CreatePayload(JSONObject payload, long delay, NetRequests.ResultListener listener) {
        super();
        this.payload = payload;
        this.delay = delay;
        this.listener = listener;
        this.host = ApiConstants.SSO_HOST;
        this.path = ApiConstants.CREATE_PATH;
        this.retry = false;
    }

    @Override
    public String buildBody() throws Throwable {
        return payload.toString();
    }
}
