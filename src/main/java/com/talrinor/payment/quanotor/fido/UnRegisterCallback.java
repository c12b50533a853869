package com.talrinor.payment.quanotor.fido;

/**
 * Told how removing this device's fingerprint (FIDO) from pay went.
 */
public interface UnRegisterCallback {
    void onShowLoading();

    void onDismissLoading();

    void onSuccess(String fidoId);

    void onFailure(String message);

    void onShowError(String message);
}
