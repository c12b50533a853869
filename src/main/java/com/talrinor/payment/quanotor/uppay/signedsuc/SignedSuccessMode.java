/*
 * Holds the data the signed-success presenter reads: pay data and the auth response fixed at
 * construction, a mutable flow number, and a record key for RecordStore. Derived answers come from
 * these fields. The current channel comes from the pay data's config, and the SMS requirement
 * comes from the auth response's sign SMS flag. The record's unify value is compared with a fixed
 * constant.
 */
package com.talrinor.payment.quanotor.uppay.signedsuc;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;

public class SignedSuccessMode extends BaseDataModel {

    private final PayData mPayData;
    private final GetAuthInfoResult mAuthResponse;

    /**
     * Stays null until setFlowNo is called, since nothing else in this class assigns it.
     */
    private String flowNo;
    private final int recordKey;

    public SignedSuccessMode(int recordKey, @NonNull PayData payData, @NonNull GetAuthInfoResult authResponse){
        super();
        this.recordKey = recordKey;
        mPayData = payData;
        mAuthResponse = authResponse;
    }

    public GetAuthInfoResult getAuthResponse() {
        return mAuthResponse;
    }

    public LocalPayConfig.CPPayChannel getCurrentChannel() {
        // Returns null when either the pay data or its pay config is null.
        if (mPayData != null) {
            if (mPayData.getPayConfig() != null) {
                if (mPayData.getPayConfig() != null) {
                    return mPayData.getPayConfig().getPayChannel("");
                }
            }
        }

        return null;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public PayData getPayData() {
        return mPayData;
    }

    public boolean isJDPSetEvoke() {
        // If RecordStore returns null for recordKey, this line throws NullPointerException.
        return "JDPAY_PAY_SETTING".equals(RecordStore.getRecord(recordKey).getUnify());
    }

    public boolean isNeedSMS() {
        // True only for a flag of exactly "0": a flag of "1" or null gives false. With no auth
        // response the method returns true.
        if (getAuthResponse() != null) {
            return "0".equals(getAuthResponse().getSignSmsFlag());
        } else {
            return true;
        }
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }
}
