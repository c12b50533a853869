/*
 * Read-only view of a pay channel's coupon info: title, validity, type and the wrapped source
 * object.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.Nullable;

public interface ICoupons<T> {

    @Nullable
    String getTitle();

    T getOrigin();

    boolean isValid();

    boolean needCheckOuterDesc();

    int getType();

}
