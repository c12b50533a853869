package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The crossBorderRealName answer: the page to open next, if any, and how to open it.
 */
public class CPCrossBorderRealNameResultData extends ResultData<CPCrossBorderRealNameResultData> {
    private String jumpUrl;
    private String browser;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getBrowser() {
        return browser;
    }

    @NonNull
    @Override
    @WorkerThread
    protected CPCrossBorderRealNameResultData initLocalData() {
        return this;
    }
}
