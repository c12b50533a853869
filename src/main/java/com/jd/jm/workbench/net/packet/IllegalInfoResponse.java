package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.IllegalInfo;
import com.meltatix.protocol.http.HttpPacket;

/**
 * The detail of one violation, by its id.
 */
public class IllegalInfoResponse extends HttpPacket {
    private final long id;
    private IllegalInfo illegalInfo;

    public IllegalInfoResponse(long id, String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.id = id;
        this.name = "IllegalInfoResponse";
    }

    public IllegalInfo getIllegalInfo() {
        return illegalInfo;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.info.query";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("id", id);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null) {
            illegalInfo = result.getObject("illegalInfo", IllegalInfo.class);
        }
    }
}
