/*
 * Describes one add-to-cart call for the Manto request framework. The framework reads the function
 * id, method, host and body from these overrides. This class adds the app id and SKU array, both
 * fixed at construction, to the body the base class builds.
 */
package com.jd.manto.jdext.cart;

import com.weltetia.Manto;
import com.weltetia.manto.network.mantorequests.MantoBaseRequest;
import com.weltetia.manto.network.mantorequests.MantoJDApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCartRequest extends MantoJDApiRequest {


    private final String appId;
    private final JSONArray skus;

    public AddCartRequest(String appId, JSONArray skus) {
        this.appId = appId;
        this.skus = skus;
    }

    @Override
    public String getFunctionId() {
        return "miniAppAddCart";
    }

    @Override
    public MantoBaseRequest.RequestMethod getRequestMethod() {
        return MantoBaseRequest.RequestMethod.GET;
    }

    @Override
    public String getHost() {
        // The beta flag is checked each time the host is asked for, so it decides per request.
        if (Manto.isBeta) {
            return "https://beta-api.mall.example";
        } else {
            return super.getHost();
        }
    }

    @Override
    public JSONObject getPostBody() {
        JSONObject objectPostBody = super.getPostBody();
        // A failing put is swallowed, so the base body is still returned, possibly without these
        // keys.
        try {
            objectPostBody.put("app_id", appId);
            objectPostBody.put("skus", skus);
        } catch (Throwable exception) {
        }
        return objectPostBody;
    }
}
