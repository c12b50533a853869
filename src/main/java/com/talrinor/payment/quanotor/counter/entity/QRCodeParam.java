package com.talrinor.payment.quanotor.counter.entity;

/**
 * The scan-to-pay entry's parameter: the scanned code, and the session and source of the app that
 * scanned it.
 */
public class QRCodeParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    public String code;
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
