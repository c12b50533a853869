package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upAppPlaceOrder request: the token.
 */
public class UPAPPPlaceOrderParam extends SessionRequestParam {

    private String token;

    public UPAPPPlaceOrderParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
