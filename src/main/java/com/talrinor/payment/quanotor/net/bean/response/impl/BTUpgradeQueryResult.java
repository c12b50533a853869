package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * The BT upgrade query answer; nothing reads its fields.
 */
public class BTUpgradeQueryResult extends ResultData<BTUpgradeQueryResult> {

    @Override
    @NonNull
    @WorkerThread
    protected BTUpgradeQueryResult initLocalData() {
        return this;
    }
}
