/*
 * Contract for the order-amount header. init binds to a root view; after that, one of three
 * refreshPrice overloads redraws the amount from the channel alone, from the channel plus a plan
 * result, or from the channel plus an explicit coupon.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.order;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

public interface ICashierOrderDelegate {
    void init(@NonNull View root);

    void refreshPrice(@Nullable LocalPayConfig.CPPayChannel channel);

    void refreshPrice(@Nullable LocalPayConfig.CPPayChannel channel, @Nullable LocalPlaneInfoResult planeInfoResult);

    void refreshPrice(@Nullable LocalPayConfig.CPPayChannel channel, @Nullable LocalPayConfig.CommonChannelCoupon couponInfo);
}
