package com.talrinor.payment.quanotor.counter.entity;

/**
 * The open-pay (visit control) entry's parameter: the merchant's order, its extra info and sign,
 * and the session and source of the calling app.
 */
public class JDPOpenPayParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    public String merchant;
    public String orderId;
    public String extraInfo;
    public String sign;
    private String sessionKey;
    private String source;
    private String mode;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSource() {
        return source;
    }

    public String getMode() {
        return mode;
    }
}
