/*
 * Callback with three outcomes: a new channel coupon paired with a non-null LocalPlaneInfoResult,
 * a return to the previous choice, or failure.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

public interface CouponPassiveChangeListener {
    void onUseNew(LocalPayConfig.ChannelCoupon channelCoupon, @NonNull LocalPlaneInfoResult planeInfoResult);
    void onUseOld();
    void onFailure();
}
