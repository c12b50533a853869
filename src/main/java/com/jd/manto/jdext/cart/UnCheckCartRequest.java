/*
 * Describes the call that unchecks cart entries for one app. It is built like the other cart
 * requests, with the same GET method and beta-host switch, but it sends its array under the key
 * skuInfos rather than skus.
 */
package com.jd.manto.jdext.cart;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnCheckCartRequest extends MantoJDApiRequest {


    private final String appId;
    private final JSONArray skuInfos;

    public UnCheckCartRequest(String appId, JSONArray skuInfos) {
        this.appId = appId;
        this.skuInfos = skuInfos;
    }

    @Override
    public String getFunctionId() {
        return "miniAppUnCheckCart";
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }

    @Override
    public String getHost() {
        // Manto.isBeta picks the beta host; when false, the parent's host is used unchanged.
        if (Manto.isBeta) {
            return "https://beta-api.mall.example";
        } else {
            return super.getHost();
        }
    }

    @Override
    public JSONObject getPostBody() {

        JSONObject objectPostBody = super.getPostBody();
        // If either put throws, the catch swallows it and the partly filled base body is still
        // returned.
        try {
            objectPostBody.put("app_id", appId);
            objectPostBody.put("skuInfos", skuInfos);

        } catch (Throwable exception) {
        }

        return objectPostBody;
    }
}
