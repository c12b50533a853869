package com.jm.dd.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * The chat's workbench configuration of an organization for the signed-in account and the app's version.
 */
public class GetWorkCfg4DD extends DDHttpPacket {
    private final String orgId;
    private final String pin;
    private final String versionName;

    public GetWorkCfg4DD(String accessToken, String orgId, String pin, String versionName) {
        super(accessToken);
        this.orgId = orgId;
        this.pin = pin;
        this.versionName = versionName;
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("orgId", orgId);
        params.put("pin", pin);
        params.put("versionName", versionName);
        return params.toString();
    }

    @Override
    public String getMethod() {
        return "jm.dd.getWorkCfg4DD";
    }
}
