package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The one-key pay opening: the set info, the fingerprint and device signed data, and the business data (pay way, password).
 */
public class QuickPaySetVerifyParam extends SessionRequestParam {

    @Nullable
    private String quickPaySetInfo;
    @Nullable
    private String fidoSignedData;
    @Nullable
    private String tdSignedData;
    @Nullable
    private PayBizData originBizData;

    public QuickPaySetVerifyParam(int recordKey) {
        super(recordKey);
    }

    public void setQuickPaySetInfo(@Nullable String quickPaySetInfo) {
        this.quickPaySetInfo = quickPaySetInfo;
    }

    public void setFidoSignedData(@Nullable String fidoSignedData) {
        this.fidoSignedData = fidoSignedData;
    }

    public void setTdSignedData(@Nullable String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public void setOriginBizData(@Nullable PayBizData originBizData) {
        this.originBizData = originBizData;
    }
}
