package com.talrinor.payment.quanotor.payset.bio;

/**
 * Hears how a biometric pay way's open or close ended.
 */
public interface BioCallback {

    void onSuccess();

    void onCancel();

    void onFailure();
}
