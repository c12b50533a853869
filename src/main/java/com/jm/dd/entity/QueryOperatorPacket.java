package com.jm.dd.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * The operators of a vendor's organization (by its belong id).
 */
public class QueryOperatorPacket extends DDHttpPacket {
    private final long belongId;

    public QueryOperatorPacket(String accessToken, long belongId) {
        super(accessToken);
        this.belongId = belongId;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("belongId", belongId);
        return params.toString();
    }

    @Override
    public String getMethod() {
        return "jm.dd.queryOperator";
    }
}
