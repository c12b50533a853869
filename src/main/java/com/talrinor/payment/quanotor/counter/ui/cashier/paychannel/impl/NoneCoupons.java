/*
 * Stands for a channel without coupons: it is never valid, has an empty title, no source object
 * and the none-coupon type.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;

public class NoneCoupons implements ICoupons<Void> {
    @Override
    public Void getOrigin() {
        // Void has no instances, so null is the only value this can return.
        return null;
    }

    @Override
    public int getType() {
        return PayChannel.TYPE_NONE_COUPON;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Nullable
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean needCheckOuterDesc() {
        return false;
    }
}
