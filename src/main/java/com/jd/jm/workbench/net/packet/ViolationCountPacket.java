package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltatix.protocol.http.HttpPacket;

/**
 * The count of one violation query (deducted points for 30/31, the number of violations of a
 * status for the others), asked on the open gateway with the plugin's credentials.
 */
public class ViolationCountPacket extends HttpPacket {
    private final int queryId;
    private int count;

    public ViolationCountPacket(int queryId, String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.queryId = queryId;
        this.name = "ViolationCountPacket";
    }

    public int getQueryId() {
        return queryId;
    }

    public int getCount() {
        return count;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.count.query";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("queryId", queryId);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        count = result == null ? 0 : result.getIntValue("count");
    }
}
