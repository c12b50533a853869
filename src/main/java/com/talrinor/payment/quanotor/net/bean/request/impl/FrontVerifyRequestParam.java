package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The frontVerifyFido and frontVerifyPwd request: the android finger can use, fido signed data,
 * origin biz data, payment type, require uuid, td signed data.
 */
public class FrontVerifyRequestParam extends SessionRequestParam {

    private boolean androidFingerCanUse;
    private String fidoSignedData;
    private PayBizData originBizData;
    private String paymentType;
    private String requireUUID;
    private String tdSignedData;

    public FrontVerifyRequestParam(int recordKey) {
        super(recordKey);
    }

    public void setAndroidFingerCanUse(boolean androidFingerCanUse) {
        this.androidFingerCanUse = androidFingerCanUse;
    }

    public void setFidoSignedData(String fidoSignedData) {
        this.fidoSignedData = fidoSignedData;
    }

    public void setOriginBizData(PayBizData originBizData) {
        this.originBizData = originBizData;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRequireUUID(String requireUUID) {
        this.requireUUID = requireUUID;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }
}
