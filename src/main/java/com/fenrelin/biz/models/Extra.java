package com.fenrelin.biz.models;

import com.fenrelin.biz.server.JsonUtil;

// 扩展信息
public class Extra {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String toJson() {
        StringBuilder builder = new StringBuilder();
        JsonUtil.startJson(builder);
        JsonUtil.putString(builder, "token", token);
        JsonUtil.endJson(builder);
        return builder.toString();
    }
}
