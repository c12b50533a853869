package com.meltatix.login.helper;

/**
 * The answers of LoginHelper's SMS sign-in steps.
 */
public interface LoginCallbacks {
    /** The answer to a request for an SMS verification code. */
    interface VerifyCallback {
        void onSendSuccess();

        /** Seconds left before another code may be asked for. */
        void onCountdown(int time);

        void onError(int code, String errorMsg, String jumpUrl);

        void onDismissVerifyDialog();
    }
}
