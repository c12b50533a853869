package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The getAuthInfo request: the auth flow no.
 */
public class GetAuthInfoParam extends SessionRequestParam {

    private String authFlowNo;

    public GetAuthInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setAuthFlowNo(String authFlowNo) {
        this.authFlowNo = authFlowNo;
    }
}
