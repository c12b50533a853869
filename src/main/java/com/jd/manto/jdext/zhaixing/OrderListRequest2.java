/*
 * Builds a GET request for a mini app's order list under the function id "miniAppOrderList". The
 * caller's JSON body, or a new one when it is null, gets host_id copied from the base body and the
 * app id.
 */
package com.jd.manto.jdext.zhaixing;

import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONObject;

public class OrderListRequest2 extends MantoJDApiRequest {
    private String appId;
    private JSONObject body;

    public OrderListRequest2(String appId, JSONObject body) {
        this.appId = appId;
        this.body = body;
    }

    @Override
    public String getFunctionId() {
        return "miniAppOrderList";
    }

    @Override
    public JSONObject getPostBody() {
        JSONObject body = super.getPostBody();
        // A caller-supplied object is modified in place, so it holds host_id and app_id after this
        // call.
        JSONObject queryBody = this.body == null ? new JSONObject() : this.body;
        try {
            queryBody.put("host_id", body.optString("host_id"));
            queryBody.put("app_id", appId);
        } catch (Throwable e) {
        }
        // The query body is returned instead of the base body, so host_id is the only base field
        // carried over.
        return queryBody;
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }
}
