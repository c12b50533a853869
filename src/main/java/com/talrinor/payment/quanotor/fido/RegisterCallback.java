package com.talrinor.payment.quanotor.fido;

/**
 * Told how registering this device's fingerprint (FIDO) for pay went.
 */
public interface RegisterCallback {
    void onShowLoading();

    void onDismissLoading();

    void onSuccess(String challenge, String fidoId);

    void onFailure(String message);

    void onShowError(String message);
}
