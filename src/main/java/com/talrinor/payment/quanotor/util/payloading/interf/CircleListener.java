package com.talrinor.payment.quanotor.util.payloading.interf;

/**
 * Told when the paying circle's animation has run to its end.
 */
public interface CircleListener {
    void finish();
}
