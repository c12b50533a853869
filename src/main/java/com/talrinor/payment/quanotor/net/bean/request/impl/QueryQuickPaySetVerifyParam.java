package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The one-key pay opening's auth type query: the set info and whether fingerprint can be used here.
 */
public class QueryQuickPaySetVerifyParam extends SessionRequestParam {

    @Nullable
    private String quickPaySetInfo;
    private boolean androidFingerCanUse;

    public QueryQuickPaySetVerifyParam(int recordKey) {
        super(recordKey);
    }

    public void setQuickPaySetInfo(@Nullable String quickPaySetInfo) {
        this.quickPaySetInfo = quickPaySetInfo;
    }

    public void setAndroidFingerCanUse(boolean androidFingerCanUse) {
        this.androidFingerCanUse = androidFingerCanUse;
    }
}
