package com.jd.lib.avsdk.model;

/**
 * What a one-to-one call hands the app when its state changes: the other party, the call's type
 * (0 audio, 1 video), its formatted length, and whether the caller cancelled while waiting.
 */
public class RtcInfo {
    public boolean cancelWaiting;
    private String thatPin;
    private String thatAppId;
    private String vendorId;
    private int type;
    private String time;

    public String getThatPin() {
        return thatPin;
    }

    public void setThatPin(String thatPin) {
        this.thatPin = thatPin;
    }

    public String getThatAppId() {
        return thatAppId;
    }

    public void setThatAppId(String thatAppId) {
        this.thatAppId = thatAppId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
