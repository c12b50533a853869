package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * No getters are declared, so jumpUrl and browser can only be read through reflection or by the
 * parser.
 */
public class CPCrossBorderRealNameResultData extends ResultData<CPCrossBorderRealNameResultData> {
    private String jumpUrl;
    private String browser;

    @NonNull
    @Override
    @WorkerThread
    protected CPCrossBorderRealNameResultData initLocalData() {
        return this;
    }
}
