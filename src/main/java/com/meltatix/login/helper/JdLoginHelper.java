package com.meltatix.login.helper;

import android.app.Activity;
import android.content.Context;

/**
 * The account sign-in of the login model, through the sign-in SDK that ShangHaiLoginSDManager
 * holds (its pin and A2 are read there once a sign-in succeeded). Account and password go to the
 * SDK's password sign-in; the phone code, carrier and ID-card ways are CompanyLoginHelper's steps.
 */
public class JdLoginHelper extends BaseLoginHelper {
    private final CompanyLoginHelper companyHelper = new CompanyLoginHelper();

    @Override
    public void startLogin(Activity activity, String userName, String password, LoginListener onLoginFail) {
        startLogin((Context) activity, userName, password, onLoginFail);
    }

    public void startLogin(Context context, String userName, String password, LoginListener listener) {
        this.listener = listener;
        ShangHaiLoginSDManager.instance.getHelper().JDLoginWithPasswordNew(userName, password, "", "", loginCallback);
    }

    public void loginWithIdCardAuth(String authData, String bizSeq, LoginListener listener) {
        companyHelper.loginWithIdCardAuth(authData, bizSeq, listener);
    }

    public void fetchOneKeyAccountList(short operateType, String accessToken, String phone, LoginListener listener) {
        companyHelper.fetchOneKeyAccountList(operateType, accessToken, phone, listener);
    }

    public void verifyMessageCode(String countryCode, String phone, String messageCode, String ticket, LoginListener listener) {
        companyHelper.verifyMessageCode(countryCode, phone, messageCode, ticket, listener);
    }

    public void loginWithCompanyToken(String userName, String code, boolean domestic, LoginListener listener) {
        companyHelper.loginWithCompanyToken(userName, code, domestic, listener);
    }

    public void requestPhoneCaptcha(Activity activity, String phone, LoginListener listener, String countryCode) {
        companyHelper.requestPhoneCaptcha(activity, phone, listener, countryCode);
    }

    /** Binds the account (name, MD5 of the password) to the carrier account of the token. */
    public void bindJdAccount(String token, String userName, String password, LoginListener listener) {
        companyHelper.bindAccount(token, userName, password, listener);
    }

    @Override
    public void release() {
        listener = null;
        companyHelper.release();
    }

    @Override
    protected short getAppId() {
        return 0;
    }
}
