/*
 * Holds a list of common channel coupons and passes the whole object to
 * LocalCommonCouponResult.create to build its local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCommonCouponResult;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.util.List;

public class CommonCouponResult extends ResultData<LocalCommonCouponResult> {

    private List<CPPayConfig.CommonChannelCoupon> couponList;

    /**
     * The getter is named getCommonCouponList while the field is couponList. With no default list,
     * it may return null.
     */
    public List<CPPayConfig.CommonChannelCoupon> getCommonCouponList() {
        return couponList;
    }

    @NonNull
    @Override
    @WorkerThread
    protected LocalCommonCouponResult initLocalData() {
        return LocalCommonCouponResult.create(this);
    }


}
