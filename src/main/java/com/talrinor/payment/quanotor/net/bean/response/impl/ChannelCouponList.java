/*
 * Holds a list of channel coupons and passes the whole object to LocalChannelCouponList.create to
 * build its local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.util.List;

public class ChannelCouponList extends ResultData<LocalChannelCouponList> {

    /**
     * Unlike CPPayChannelList, no empty default is set here, so the getter can return null.
     */
    private List<CPPayConfig.ChannelCoupon> couponList;

    public List<CPPayConfig.ChannelCoupon> getCouponList() {
        return couponList;
    }

    @NonNull
    @Override
    @WorkerThread
    protected LocalChannelCouponList initLocalData() {
        return LocalChannelCouponList.create(this);
    }



}
