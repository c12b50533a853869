/*
 * Represents a response with no payload fields. initLocalData, marked for worker-thread calls,
 * returns this object, so no conversion step runs.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class VoidResultData extends ResultData<VoidResultData> {
    @Override
    @NonNull
    @WorkerThread
    protected VoidResultData initLocalData() {
        return this;
    }
}
