/*
 * Wraps a single jump URL from the server. The class is its own local form, since initLocalData
 * returns this.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class CPDealH5UrlResultData extends ResultData<CPDealH5UrlResultData> {

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }

    @NonNull
    @Override
    @WorkerThread
    protected CPDealH5UrlResultData initLocalData() {
        return this;
    }
}
