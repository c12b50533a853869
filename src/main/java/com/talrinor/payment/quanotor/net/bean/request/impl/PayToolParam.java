package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The payToolReport request: the default pay tool token, external, status.
 */
public class PayToolParam extends SessionRequestParam {

    private String defaultPayToolToken;
    private boolean external;
    private String status;

    public PayToolParam(int recordKey) {
        super(recordKey);
    }

    public void setDefaultPayToolToken(String defaultPayToolToken) {
        this.defaultPayToolToken = defaultPayToolToken;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
