package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The recommended address answer; nothing reads its fields.
 */
public class AddressResultData extends ResultData<AddressResultData> {

    @Override
    @NonNull
    @WorkerThread
    protected AddressResultData initLocalData() {
        return this;
    }
}
