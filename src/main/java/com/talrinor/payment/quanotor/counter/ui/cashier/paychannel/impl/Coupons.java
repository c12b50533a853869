/*
 * Uses the bill coupon text of the plan's current default installment as the coupon title.
 * getTitle re-reads it on every call, and isValid is true only when that text is non-empty, so
 * validity follows whichever plan is default at that moment.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class Coupons implements ICoupons<LocalPayConfig.CouponInfo> {
    @NonNull
    private final LocalPayConfig.CouponInfo couponInfo;
    @NonNull
    private final LocalPayConfig.PlaneInfo planInfo;

    public Coupons(@NonNull LocalPayConfig.CouponInfo couponInfo, @NonNull LocalPayConfig.PlaneInfo planInfo) {
        this.couponInfo = couponInfo;
        // getTitle reads only planInfo; couponInfo is simply handed back by getOrigin.
        this.planInfo = planInfo;
    }

    @Nullable
    @Override
    public String getTitle() {
        LocalPayConfig.ChannelInstallment channelInstallment = planInfo.getDefaultPlan();
        if (channelInstallment == null) {
            // No default plan gives a null title, which also makes isValid false.
            return null;
        }
        return channelInstallment.getBillCouponInfo();
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(getTitle());
    }

    @Override
    public LocalPayConfig.CouponInfo getOrigin() {
        return couponInfo;
    }

    @Override
    public int getType() {
        return PayChannel.TYPE_BT_COUPON;
    }

    @Override
    public boolean needCheckOuterDesc() {
        return false;
    }
}
