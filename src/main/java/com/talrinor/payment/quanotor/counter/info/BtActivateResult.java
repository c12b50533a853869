package com.talrinor.payment.quanotor.counter.info;

/**
 * What the credit (白条) activation web page answers (JSON): its status ("failed" when activation
 * failed) and its extend info.
 */
public class BtActivateResult {
    private String status;
    private String extInfo;

    public String getStatus() {
        return status;
    }

    public String getExtInfo() {
        return extInfo;
    }
}
