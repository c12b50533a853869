package com.talrinor.payment.quanotor.counter.ui.data;

import android.content.Intent;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * The front verify entry's parameter, read from the cashier's intent as FrontVerifyAttribute puts
 * it there: the payment code, the required UUID, the verify type and the extra info.
 */
public class FrontVerifyParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String paymentType;
    private final String requireUUID;
    private final String verifyType;
    private final String extraInfo;

    public FrontVerifyParam(@NonNull Intent intent) {
        this.paymentType = intent.getStringExtra("JDPAY_PAYMENT_CODE");
        this.requireUUID = intent.getStringExtra("JDPAY_REQUUREUUID");
        this.verifyType = intent.getStringExtra("JDPAY_VERIFY_TYPE");
        this.extraInfo = intent.getStringExtra("JDPAY_EXTRA_INFO");
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getRequireUUID() {
        return requireUUID;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * True when the entry only verifies (its verify type is "verify") and no pay follows, so a
     * failure is a verify failure rather than a pay failure.
     */
    public boolean isVerifyOnly() {
        return "verify".equalsIgnoreCase(verifyType);
    }
}
