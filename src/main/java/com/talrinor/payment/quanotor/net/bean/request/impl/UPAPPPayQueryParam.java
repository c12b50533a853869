package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upAppPayQuery request: the token and the UnionPay app order's pay id (from its place-order
 * answer).
 */
public class UPAPPPayQueryParam extends SessionRequestParam {

    private String token;
    private String payId;

    public UPAPPPayQueryParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }
}
