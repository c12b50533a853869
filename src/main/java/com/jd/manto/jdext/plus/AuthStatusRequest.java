/*
 * Builds a GET request that asks for a mini app's authorization status under the function id
 * "miniAppAuthorizationStatus", adding the app id and auth code given to the constructor to the
 * base body. Debug builds use a separate host.
 */
package com.jd.manto.jdext.plus;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONObject;

public final class AuthStatusRequest extends MantoJDApiRequest {
    private final String appId;
    private final String authCode;

    public AuthStatusRequest(String appId, String authCode) {
        this.appId = appId;
        this.authCode = authCode;
    }

    @Override
    public String getFunctionId() {
        return "miniAppAuthorizationStatus";
    }

    @Override
    public String getHost() {
        // Debug builds talk to the beta gateway
        if (Manto.isDebug) {
            return "https://beta-api.m.jd.com";
        }
        return super.getHost();
    }

    @Override
    public JSONObject getPostBody() {
        // The base body is extended rather than replaced, so any fields it already has are sent
        // alongside app_id and authcode.
        JSONObject body = super.getPostBody();
        try {
            body.put("app_id", appId);
            body.put("authcode", authCode);
        } catch (Throwable e) {
        }
        return body;
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }
}
