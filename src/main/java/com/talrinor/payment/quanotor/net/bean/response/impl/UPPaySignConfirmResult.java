/*
 * Declares no fields. initLocalData returns this instance, so the response acts as its own local
 * data.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class UPPaySignConfirmResult extends ResultData<UPPaySignConfirmResult> {

    @Override
    @NonNull
    protected UPPaySignConfirmResult initLocalData() {
        return this;
    }
}
