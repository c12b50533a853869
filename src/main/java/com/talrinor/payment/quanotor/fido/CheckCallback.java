package com.talrinor.payment.quanotor.fido;

/**
 * Told whether this device can pay by fingerprint (FIDO).
 */
public interface CheckCallback {
    void onShowLoading();

    void onDismissLoading();

    void onSupported(String tdSignedData);

    void onFailure(String partnerData, String checkType);

    void onShowError(String errorMessage);
}
