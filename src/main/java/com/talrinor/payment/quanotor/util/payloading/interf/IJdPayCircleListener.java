package com.talrinor.payment.quanotor.util.payloading.interf;

/**
 * Told when the paying circle (the loading animation of a payment) has ended, and how.
 */
public interface IJdPayCircleListener {
    void isFinished(boolean isFinished);
}
