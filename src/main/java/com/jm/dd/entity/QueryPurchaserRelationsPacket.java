package com.jm.dd.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * A vendor's purchaser relations (by its belong id, the operation and the relations' status).
 */
public class QueryPurchaserRelationsPacket extends DDHttpPacket {
    private final String belongId;
    private final int operate;
    private final int relationshipStatus;

    public QueryPurchaserRelationsPacket(String accessToken, String belongId, int operate, int relationshipStatus) {
        super(accessToken);
        this.belongId = belongId;
        this.operate = operate;
        this.relationshipStatus = relationshipStatus;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("belongId", belongId);
        params.put("operate", operate);
        params.put("relationshipStatus", relationshipStatus);
        return params.toString();
    }

    @Override
    public String getMethod() {
        return "jm.dd.queryPurchaserRelations";
    }
}
