/*
 * Holds the quick-pay setting verify query: the recommended verify way, a description, the server
 * pin, a modify-password link and a keyboard switch. initLocalData returns the object itself, so
 * these getters are the local view.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class QueryQuickPaySetVerifyResultData extends ResultData<QueryQuickPaySetVerifyResultData> {
    private String commendVerifyWay;
    private String modifyPwdUrl;
    private String verifyDesc;
    private String serverPin;
    private boolean safeKeyboard;

    @NonNull
    @Override
    @WorkerThread
    protected QueryQuickPaySetVerifyResultData initLocalData() {
        return this;
    }

    public String getCommendVerifyWay() {
        return commendVerifyWay;
    }

    public String getVerifyDesc() {
        return verifyDesc;
    }

    public String getServerPin() {
        return serverPin;
    }

    /**
     * Primitive boolean, so a missing field reads as false.
     */
    public boolean isSafeKeyboard() {
        return safeKeyboard;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }
}
