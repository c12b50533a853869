package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The upSignConfirm request: the auth flow no, sms code, sms send ser no.
 */
public class UPPaySignConfirmParam extends SessionRequestParam {

    private String authFlowNo;
    private String smsCode;
    private String smsSendSerNo;

    public UPPaySignConfirmParam(int recordKey) {
        super(recordKey);
    }

    public void setAuthFlowNo(String authFlowNo) {
        this.authFlowNo = authFlowNo;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsSendSerNo(String smsSendSerNo) {
        this.smsSendSerNo = smsSendSerNo;
    }
}
