/*
 * Holds three strings from an order placement, payId, seType and tn, each read through a getter.
 * initLocalData returns this same object instead of building a separate local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class UPAPPPlaceOrderResult extends ResultData<UPAPPPlaceOrderResult> {
    private String payId;
    private String seType;
    private String tn;

    public String getPayId() {
        return payId;
    }

    public String getSeType() {
        return seType;
    }

    public String getTn() {
        return tn;
    }

    @Override
    @NonNull
    protected UPAPPPlaceOrderResult initLocalData() {
        return this;
    }
}
