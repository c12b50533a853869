package com.soltevio.nvsellershowsdk.bean;

/**
 * A watermark of the shop: a text (type 4, kept in the watermark table under the subscriber) or a
 * picture file (type 5), with its opacity in percent.
 */
public class WatermarkBean {
    private long id;
    private String watermarkContent;
    private int watermarkType;
    private int watermarkA = 100;
    private boolean edit;
    private String subscribeId;

    public long getId() {
        return id;
    }

    public WatermarkBean setId(long id) {
        this.id = id;
        return this;
    }

    public String getWatermarkContent() {
        return watermarkContent;
    }

    public WatermarkBean setWatermarkContent(String watermarkContent) {
        this.watermarkContent = watermarkContent;
        return this;
    }

    public int getWatermarkType() {
        return watermarkType;
    }

    public WatermarkBean setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
        return this;
    }

    public int getWatermarkA() {
        return watermarkA;
    }

    public WatermarkBean setWatermarkA(int watermarkA) {
        this.watermarkA = watermarkA;
        return this;
    }

    public boolean isEdit() {
        return edit;
    }

    public WatermarkBean setEdit(boolean edit) {
        this.edit = edit;
        return this;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public WatermarkBean setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
        return this;
    }
}
