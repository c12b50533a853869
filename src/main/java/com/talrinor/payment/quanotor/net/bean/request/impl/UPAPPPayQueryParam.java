package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upAppPayQuery request: the token.
 */
public class UPAPPPayQueryParam extends SessionRequestParam {

    private String token;

    public UPAPPPayQueryParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
