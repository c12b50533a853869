package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upSendSms request: the auth flow no.
 */
public class UPPaySendSmsParam extends SessionRequestParam {

    private String authFlowNo;

    public UPPaySendSmsParam(int recordKey) {
        super(recordKey);
    }

    public void setAuthFlowNo(String authFlowNo) {
        this.authFlowNo = authFlowNo;
    }
}
