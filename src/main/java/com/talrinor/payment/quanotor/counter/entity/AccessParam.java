package com.talrinor.payment.quanotor.counter.entity;

/**
 * The access (pay-with-the-app) entry's order: merchant, order id, the merchant's signature and
 * extra info, with the session of the paying account.
 */
public class AccessParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    private String merchant;
    private String orderId;
    private String signData;
    private String extraInfo;
    private String sessionKey;
    private String source;
    private String mode;
    private boolean external;

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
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

    public boolean isExternal() {
        return external;
    }
}
