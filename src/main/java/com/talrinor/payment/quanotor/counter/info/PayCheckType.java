package com.talrinor.payment.quanotor.counter.info;

/**
 * How a pay was checked, as the pay result tells the calling app (its payType).
 */
public final class PayCheckType {
    // A small amount paid without the password.
    public static final String JDP_PAY_TYPE_FREE_PASSWORD = "JDP_PAY_TYPE_FREE_PASSWORD";

    private PayCheckType() {
    }
}
