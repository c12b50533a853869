package com.meltatix.login.helper;

import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.common.listener.OnCommonCallback;

/**
 * The phone-number (SMS code) sign-in of the login model, through the sign-in SDK that
 * ShangHaiLoginSDManager holds. The SDK offers no SMS sign-in, so both steps answer with an error;
 * the user id is the pin of the account the SDK signed in.
 */
public class LoginHelper {
    /** Reply code of a sign-in way that the SDK does not offer. */
    private static final int NOT_OFFERED = -1;
    private static final String NOT_OFFERED_MSG = "sign-in way not offered";

    public void sendVerifyCode(String phone, LoginCallbacks.VerifyCallback callback) {
        callback.onError(NOT_OFFERED, NOT_OFFERED_MSG, null);
    }

    public void loginWithVerifyCode(String phone, String verifyCode, String countryCode, OnCommonCallback callback) {
        callback.onError(new ErrorResult(NOT_OFFERED, NOT_OFFERED_MSG));
    }

    public String getUserId() {
        return ShangHaiLoginSDManager.getPin2();
    }
}
