/*
 * Parameters for the config request, sent to HOST plus CONFIG_PATH; buildBody wraps the payload
 * and extra keys in the common body tagged v1.
 */
package com.jd.security.jdguard.eva.net.module;

import android.util.Pair;

import org.json.JSONObject;

class ConfigPayload extends RequestParams2 {

    ConfigPayload() {
        this.path = ApiConstants.CONFIG_PATH;
        this.host = ApiConstants.HOST;
    }

    /**
     * 版本1 body 生成
     */
    static JSONObject buildConfigBody(JSONObject dataJson, Pair<String, Object>... kvs) throws Throwable {
        JSONObject json = RequestUtils.buildCommonBody(dataJson, kvs);
        json.put("12", "v1");
        return json;
    }

    @Override
    public String buildBody() throws Throwable {
        JSONObject body = buildConfigBody(payload, extraKeys);
        // The owner must already be set, as ConfigRequest does in its constructor, because it does
        // the final encoding.
        return owner.buildBody(body);
    }
}
