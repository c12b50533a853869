/*
 * Declares no fields of its own. initLocalData returns this object, so the response is its own
 * local data with no conversion.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class UPAPPPayQueryResult extends ResultData<UPAPPPayQueryResult> {
    @Override
    @NonNull
    protected UPAPPPayQueryResult initLocalData() {
        return this;
    }
}
