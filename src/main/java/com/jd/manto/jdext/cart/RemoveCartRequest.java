/*
 * Describes the call that removes SKUs from one app's cart. It is shaped like the add request and
 * differs only in function id, so the body carries app_id and the skus array passed to the
 * constructor.
 */
package com.jd.manto.jdext.cart;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoveCartRequest extends MantoJDApiRequest {

    private final String appId;
    private final JSONArray skus;

    public RemoveCartRequest(String appId, JSONArray skus) {
        this.appId = appId;
        this.skus = skus;
    }

    @Override
    public String getFunctionId() {
        return "miniAppRemoveCart";
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }

    @Override
    public String getHost() {
        if (Manto.isBeta) {
            return "https://beta-api.mall.example";
        } else {
            return super.getHost();
        }
    }

    @Override
    public JSONObject getPostBody() {
        JSONObject objectPostBody = super.getPostBody();
        // Any failure while adding keys is ignored and the base body is returned as is, possibly
        // missing app_id or skus.
        try {
            objectPostBody.put("app_id", appId);
            objectPostBody.put("skus", skus);

        } catch (Throwable exception) {
        }
        return objectPostBody;
    }
}
