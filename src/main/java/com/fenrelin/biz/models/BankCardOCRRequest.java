package com.fenrelin.biz.models;

import com.fenrelin.biz.server.JsonUtil;

// 银行卡识别请求数据
public class BankCardOCRRequest extends BaseRequest {
    private String token;
    private ImageItem imageItem;

    public void setToken(String token) {
        this.token = token;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    /**
     * 转化成JSON发送给后台
     */
    public String toJson() {
        StringBuilder builder = new StringBuilder();
        JsonUtil.startJson(builder);
        JsonUtil.putString(builder, "appName", getAppName());
        JsonUtil.putString(builder, "appAuthorityKey", getAppAuthorityKey());
        JsonUtil.putString(builder, "businessId", getBusinessId());
        JsonUtil.putString(builder, "token", token);
        JsonUtil.putObjectString(builder, "imageItem", imageItem == null ? null : imageItem.toJson());
        JsonUtil.endJson(builder);
        return builder.toString();
    }
}
