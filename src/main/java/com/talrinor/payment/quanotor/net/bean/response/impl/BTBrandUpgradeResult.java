package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The BT brand upgrade answer; the page reads only that one arrived.
 */
public class BTBrandUpgradeResult extends ResultData<BTBrandUpgradeResult> {

    @Override
    @NonNull
    @WorkerThread
    protected BTBrandUpgradeResult initLocalData() {
        return this;
    }
}
