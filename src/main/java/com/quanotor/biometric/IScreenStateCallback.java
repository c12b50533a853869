/*
 * Receives the mirroring result as a boolean, or a failure code and message.
 */
package com.quanotor.biometric;

public interface IScreenStateCallback {
    void onSuccess(boolean isScreening);

    void onFailure(int code, String msg);
}
