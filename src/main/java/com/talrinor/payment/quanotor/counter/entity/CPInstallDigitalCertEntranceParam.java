package com.talrinor.payment.quanotor.counter.entity;

/**
 * The digital certificate install entry's parameters: the paying account's pin and its session.
 */
public class CPInstallDigitalCertEntranceParam extends CommonParam {
    private static final long serialVersionUID = 1L;

    private String pin;
    private String sessionKey;
    private String source;
    private String mode;
    private int requestCode = 100;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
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

    /**
     * The request code the caller's activity gets the result under (100 unless set).
     */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
