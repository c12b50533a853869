package com.talrinor.payment.quanotor.fido;

/**
 * Answers the device's fingerprint (FIDO) id, or why there is none.
 */
public interface IdCallback {
    void onGetId(String id);

    void onFailure(String message);
}
