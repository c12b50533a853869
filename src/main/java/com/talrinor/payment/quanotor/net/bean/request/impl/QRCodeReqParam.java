package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The qrVisitControl request: the scanned code's token.
 */
public class QRCodeReqParam extends SessionRequestParam {
    private String token;

    public QRCodeReqParam(int recordKey) {
        super(recordKey);
    }

    public void setToken(String token) {
        this.token = token;
    }
}
