package com.jd.jmworkstation.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * One gateway call of JMService's action listeners (absent from the tree): the method and its JSON
 * parameters, with the caller's credentials; the answer's data is kept as text and, when it is a
 * JSON object, parsed (null otherwise).
 */
class ActionRequest extends HttpPacket {
    final String method;
    final JSONObject params;
    String text;
    JSONObject result;

    ActionRequest(String token, String appKey, String secret, String method, JSONObject params) {
        super(token, appKey, secret);
        this.method = method;
        this.params = params;
        name = "ActionRequest";
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public String createRequestParams() {
        return params.toJSONString();
    }

    @Override
    public void parseResult(String json) {
        text = json;
        try {
            result = JSON.parseObject(json);
        } catch (Exception e) {
            result = null;
        }
    }
}
