package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * The shop confirms a violation (gives up its appeal); the answer names the violation confirmed.
 */
public class ConfirmIllegalResponse extends HttpPacket {
    private final long illegalId;
    private long id;

    public ConfirmIllegalResponse(long id, String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.illegalId = id;
        this.name = "ConfirmIllegalResponse";
    }

    public long getId() {
        return id;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.confirm";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("id", illegalId);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        id = result == null ? 0 : result.getLongValue("id");
    }
}
