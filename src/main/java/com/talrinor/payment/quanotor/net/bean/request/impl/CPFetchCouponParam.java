package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The fetchCouponInfo request: the source, token.
 */
public class CPFetchCouponParam extends SessionRequestParam {

    private String source;
    private String token;

    public CPFetchCouponParam(int recordKey) {
        super(recordKey);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
