/*
 * Stand-in for the mini-program SDK's request base (the SDK's network layer is not in the tree and
 * not rebuilt): a request names its gateway function, its method, its host and its body.
 */
package com.weltetia.manto.network.mantorequests;

import org.json.JSONObject;

public abstract class MantoBaseRequest {

    /** How the request goes to the gateway. */
    public enum RequestMethod {
        GET, POST
    }

    public abstract String getFunctionId();

    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    public abstract String getHost();

    public JSONObject getPostBody() {
        return new JSONObject();
    }
}
