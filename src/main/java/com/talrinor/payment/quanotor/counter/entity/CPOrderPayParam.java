package com.talrinor.payment.quanotor.counter.entity;

/**
 * The order pay entry's parameters (JDPay.pay): the calling app's id, its signed order, the extra
 * data of the order, the paying account's session, the caller's source and pay mode, and the
 * channel the caller picked beforehand (its top channel id, pay way type and business parameter).
 */
public class CPOrderPayParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    private String appId;
    private String payParam;
    private String extraInfo;
    private String sessionKey;
    private String source;
    private String mode;
    private String topChannelId;
    private String payWayType;
    private String bizParam;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTopChannelId() {
        return topChannelId;
    }

    public void setTopChannelId(String topChannelId) {
        this.topChannelId = topChannelId;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public String getBizParam() {
        return bizParam;
    }

    public void setBizParam(String bizParam) {
        this.bizParam = bizParam;
    }
}
