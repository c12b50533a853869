/*
 * Parameters for the update request, sent to SSO_HOST plus UPDATE_PATH; the body is the payload's
 * plain JSON text, and the retry flag is set, unlike the create request.
 */
package com.jd.security.jdguard.eva.net.module;

import com.jd.security.jdguard.eva.net.NetRequests;

import org.json.JSONObject;

public class UpdatePayload extends RequestParams2 {
    public UpdatePayload(JSONObject payload, long delay, NetRequests.ResultListener listener) {
        super();
        this.payload = payload;
        this.delay = delay;
        this.listener = listener;
        this.host = ApiConstants.SSO_HOST;
        this.path = ApiConstants.UPDATE_PATH;
        this.retry = true;
    }

    @Override
    public String buildBody() throws Throwable {
        return payload.toString();
    }
}
