package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The btAccountUpgrade request: the pay set token, status.
 */
public class GuidePaySetParam extends SessionRequestParam {

    private String paySetToken;
    private String status;

    public GuidePaySetParam(int recordKey) {
        super(recordKey);
    }

    public void setPaySetToken(String paySetToken) {
        this.paySetToken = paySetToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
