package com.talrinor.payment.quanotor.counter.ui.pay.guide;

/**
 * Told when the guides shown after a payment are done.
 */
public interface GuideCallback {
    void onFinish();
}
