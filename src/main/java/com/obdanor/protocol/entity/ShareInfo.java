package com.obdanor.protocol.entity;

import androidx.annotation.Keep;

/**
 * What a page asks to share (PluginMenuHandler: showShareFunctionButtons, shareToPlateform), read
 * from its JSON with Gson; the field names are the JSON keys the page sends.
 */
@Keep
public class ShareInfo {
    String title;
    String content;
    String contentUrl;
    String imageUrl;
    /** 1 image, 2 text, else a web page. */
    int shareType;
    /** 0 WeChat friend, 1 WeChat moments, 2 QQ, 3 WeChat favourite, 4 Qzone. */
    int plateForm;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setPlateForm(int plateForm) {
        this.plateForm = plateForm;
    }

    public int getPlateForm() {
        return plateForm;
    }
}
