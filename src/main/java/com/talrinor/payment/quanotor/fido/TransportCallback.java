package com.talrinor.payment.quanotor.fido;

/**
 * Told how a pay's fingerprint (FIDO) check went: passed with the signed challenge, to be decided
 * by the server, fallen back to the password, cancelled, or failed.
 */
public interface TransportCallback {
    void onShowLoading();

    void onDismissLoading();

    void onSuccess(String challenge);

    void onServer(String challenge);

    void onDowngrade(String challenge);

    void onCancel();

    void onFailure(String error);

    void onShowError(String msg);

    /**
     * Asked before the fingerprint prompt shows: true when the page gave up in the meantime.
     */
    boolean isInterrupted();
}
