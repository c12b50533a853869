package com.jd.verify;

/** Stand-in (captcha SDK, see Verify): a check shown in a dialog that the user can cancel. */
public interface ShowCapWithCancelCallback extends SSLDialogCallback {
    default void showCap() {
    }

    void onDialogCancel();
}
