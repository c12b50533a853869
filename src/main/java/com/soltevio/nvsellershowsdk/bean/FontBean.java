package com.soltevio.nvsellershowsdk.bean;

/** A font the host offers for templates: its code and its download address. */
public class FontBean {
    private String extCode;
    private String extUrl;

    public FontBean(String extCode, String extUrl) {
        this.extCode = extCode;
        this.extUrl = extUrl;
    }

    public String getExtCode() {
        return extCode;
    }

    public String getExtUrl() {
        return extUrl;
    }
}
