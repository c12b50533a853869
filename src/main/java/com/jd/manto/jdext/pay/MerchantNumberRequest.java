/*
 * Builds a GET request for the "merchantNumber" function, adds the given app id to the request
 * body, and points debug builds at another host.
 */
package com.jd.manto.jdext.pay;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONObject;

public class MerchantNumberRequest extends MantoJDApiRequest {

    private final String appId;

    public MerchantNumberRequest(String appId) {
        this.appId = appId;
    }

    @Override
    public String getFunctionId() {
        return "merchantNumber";
    }

    @Override
    public JSONObject getPostBody() {
        // Starts from the base class body so the fields it already holds are kept, then adds
        // "app_id" on top of them.
        JSONObject jsonObject = super.getPostBody();
        try {
            jsonObject.put("app_id", appId);
        } catch (Throwable throwable) {
        }
        return jsonObject;
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }

    @Override
    public String getHost() {
        // Debug builds talk to the beta API host
        if (Manto.isDebug) {
            return "https://beta-api.example";
        }

        // Release builds keep the host chosen by the base request.
        return super.getHost();
    }
}
