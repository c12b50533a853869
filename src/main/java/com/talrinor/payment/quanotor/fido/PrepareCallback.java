package com.talrinor.payment.quanotor.fido;

/**
 * Told when the fingerprint (FIDO) service is ready, or why it is not.
 */
public interface PrepareCallback {
    void onPrepare();

    void onFailure(String message);
}
