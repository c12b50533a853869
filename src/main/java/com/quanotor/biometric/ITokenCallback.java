/*
 * Receives the payment risk token string, or a failure code and message.
 */
package com.quanotor.biometric;

public interface ITokenCallback {
    void onSuccess(String token);

    void onFailure(int code, String msg);
}
