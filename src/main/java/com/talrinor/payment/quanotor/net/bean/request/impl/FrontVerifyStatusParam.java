package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The biometric verify status query: the pay channel (paymentType), the device's UUID request, the device's signed data and whether fingerprint can be used here.
 */
public class FrontVerifyStatusParam extends SessionRequestParam {

    @Nullable
    private String paymentType;
    @Nullable
    private String requireUUID;
    @Nullable
    private String tdSignedData;
    private boolean androidFingerCanUse;

    public FrontVerifyStatusParam(int recordKey) {
        super(recordKey);
    }

    public void setPaymentType(@Nullable String paymentType) {
        this.paymentType = paymentType;
    }

    public void setRequireUUID(@Nullable String requireUUID) {
        this.requireUUID = requireUUID;
    }

    public void setTdSignedData(@Nullable String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public void setAndroidFingerCanUse(boolean androidFingerCanUse) {
        this.androidFingerCanUse = androidFingerCanUse;
    }
}
