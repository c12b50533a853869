package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/** The appeal types: a JSON object of type code to its name. */
public class AppealReasonResponse extends HttpPacket {
    private String reasonJson;

    public AppealReasonResponse(String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.name = "AppealReasonResponse";
    }

    public String getReasonJson() {
        return reasonJson;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.appeal.reason.query";
    }

    @Override
    public String createRequestParams() {
        return new JSONObject().toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null && result.getJSONObject("reasons") != null) {
            reasonJson = result.getJSONObject("reasons").toJSONString();
        }
    }
}
