package com.meltatix.login.helper;

import org.json.JSONArray;

import jd.fenlevo_sdk.common.listener.OnCommonCallback;
import jd.fenlevo_sdk.common.listener.OnDataCallback;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;
import jd.fenlevo_sdk.model.SuccessResult;

/**
 * The phone-number (SMS code) sign-in of the login model, through the sign-in SDK that
 * ShangHaiLoginSDManager holds: the code is sent for the phone, and a right code signs the SDK in
 * as the phone's account (a phone of several accounts is refused: this way has no account choice);
 * the user id is the pin of the account the SDK signed in.
 */
public class LoginHelper {
    /** The ticket of the code sent last, which the code's check goes with. */
    private String ticket = "";

    public void sendVerifyCode(String phone, LoginCallbacks.VerifyCallback callback) {
        ShangHaiLoginSDManager.instance.getHelper().getMessageCodeForCompanyLogin(phone, "86", "", "", new OnDataCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult result) {
                ticket = result.getCompanyLoginResult() != null ? result.getCompanyLoginResult().getToken() : "";
                callback.onSendSuccess();
                callback.onCountdown(result.getIntVal());
            }

            @Override
            public void onError(ErrorResult result) {
                callback.onError(result.getErrorCode(), result.getErrorMsg(), null);
            }

            @Override
            public void onFail(FailResult result) {
                callback.onError(result.getReplyCode(), result.getMessage(), null);
            }
        });
    }

    public void loginWithVerifyCode(String phone, String verifyCode, String countryCode, OnCommonCallback callback) {
        ShangHaiLoginSDManager.instance.getHelper().checkMessageCodeForCompanyLogin(phone, countryCode, verifyCode, ticket, new OnDataCallback<SuccessResult>() {
            @Override
            public void onSuccess(SuccessResult result) {
                try {
                    JSONArray accounts = new JSONArray(result.getCompanyLoginResult().getJsonStr());
                    if (accounts.length() != 1) {
                        callback.onFail(new FailResult((byte) 0, "该手机号绑定了多个账号", null));
                        return;
                    }
                    ShangHaiLoginSDManager.instance.getHelper().loginWithNameForCompanyLogin(
                            accounts.getJSONObject(0).getString("pin"), result.getCompanyLoginResult().getToken(), callback);
                } catch (Exception e) {
                    callback.onError(new ErrorResult(-2, String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onError(ErrorResult result) {
                callback.onError(result);
            }

            @Override
            public void onFail(FailResult result) {
                callback.onFail(result);
            }
        });
    }

    public String getUserId() {
        return ShangHaiLoginSDManager.getPin2();
    }
}
