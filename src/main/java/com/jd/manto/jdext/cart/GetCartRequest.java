/*
 * Describes the call that fetches one app's cart through the Manto request framework, which reads
 * the function id, method, host and body from these overrides. The body only adds app_id to what
 * the base class builds.
 */
package com.jd.manto.jdext.cart;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONObject;

public class GetCartRequest extends MantoJDApiRequest {


    private final String appId;

    public GetCartRequest(String appId) {
        this.appId = appId;
    }

    @Override
    public String getFunctionId() {
        return "miniAppGetCart";
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }

    @Override
    public String getHost() {
        // Beta builds go to the fixed beta host; otherwise the framework's default host is kept.
        if (Manto.isBeta) {
            return "https://beta-api.mall.example";
        } else {
            return super.getHost();
        }
    }

    @Override
    public JSONObject getPostBody() {

        JSONObject objectPostBody = super.getPostBody();
        try {
            objectPostBody.put("app_id", appId);

        } catch (Throwable exception) {
        }
        return objectPostBody;
    }
}
