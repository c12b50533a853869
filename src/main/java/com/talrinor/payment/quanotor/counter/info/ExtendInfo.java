package com.talrinor.payment.quanotor.counter.info;

/**
 * The calling app's extend data of an internal order pay (JSON): the order's business type.
 */
public class ExtendInfo {
    private String businessType;

    public String getBusinessType() {
        return businessType;
    }
}
