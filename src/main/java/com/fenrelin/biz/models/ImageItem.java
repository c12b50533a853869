package com.fenrelin.biz.models;

import com.fenrelin.biz.server.JsonUtil;

// 识别图片
public class ImageItem {
    private String encryptionType;
    private String imageType;
    private String imgType;
    private String imgBase64;

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public String toJson() {
        StringBuilder builder = new StringBuilder();
        JsonUtil.startJson(builder);
        JsonUtil.putString(builder, "encryptionType", encryptionType);
        JsonUtil.putString(builder, "imageType", imageType);
        JsonUtil.putString(builder, "imgType", imgType);
        JsonUtil.putString(builder, "imgBase64", imgBase64);
        JsonUtil.endJson(builder);
        return builder.toString();
    }
}
