package com.fenrelin.biz.models;

import com.fenrelin.biz.server.JsonUtil;

// 设备信息
public class DeviceInfo {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String toJson() {
        StringBuilder builder = new StringBuilder();
        JsonUtil.startJson(builder);
        JsonUtil.putString(builder, "model", model);
        JsonUtil.endJson(builder);
        return builder.toString();
    }
}
