/*
 * Stand-in for the mini-program SDK's gateway request (the SDK's network layer is not in the tree
 * and not rebuilt): its host is the app's server (setting jm.api.host), its body carries the host
 * app's mini-program id as host_id.
 */
package com.weltetia.manto.network.mantorequests;

import com.weltetia.Manto;

import org.json.JSONObject;

public abstract class MantoJDApiRequest extends MantoBaseRequest {

    @Override
    public String getHost() {
        String host = System.getProperty("jm.api.host");
        return host != null ? host : "https://api.mall.example/";
    }

    @Override
    public JSONObject getPostBody() {
        JSONObject body = super.getPostBody();
        try {
            body.put("host_id", Manto.hostAppId());
        } catch (Exception ignored) {
        }
        return body;
    }
}
