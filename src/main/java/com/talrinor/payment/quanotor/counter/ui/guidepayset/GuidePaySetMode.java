/*
 * Pairs the current pay data with the server's pay-method setting info for the setting guide
 * screen. Both are required at construction and can be replaced through setters, and each getter
 * returns whatever was stored last.
 */
package com.talrinor.payment.quanotor.counter.ui.guidepayset;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class GuidePaySetMode extends BaseDataModel {
    private PayData mPayData;
    private LocalPayResponse.PaySetInfo mPaySetInfo;

    public GuidePaySetMode(@NonNull PayData data, @NonNull LocalPayResponse.PaySetInfo info) {
        mPayData = data;
        mPaySetInfo = info;
    }

    public PayData getPayData() {
        return mPayData;
    }

    public LocalPayResponse.PaySetInfo getPaySetInfo() {
        return mPaySetInfo;
    }

    public void setPayData(PayData payData) {
        mPayData = payData;
    }

    public void setPaySetInfo(LocalPayResponse.PaySetInfo paySetInfo) {
        mPaySetInfo = paySetInfo;
    }
}
