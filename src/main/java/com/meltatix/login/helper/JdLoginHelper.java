package com.meltatix.login.helper;

import android.app.Activity;
import android.content.Context;

import com.jm.performance.buried.APMLoginLinkNode;

/**
 * The account sign-in of the login model, through the sign-in SDK that ShangHaiLoginSDManager
 * holds (its pin and A2 are read there once a sign-in succeeded). Account and password go to the
 * SDK's password sign-in; the SDK offers no phone, carrier or ID-card sign-in, so those ways
 * answer the listener with a failure.
 */
public class JdLoginHelper extends BaseLoginHelper {
    /** Reply code of a sign-in way that the SDK does not offer. */
    private static final int NOT_OFFERED = -1;

    @Override
    public void startLogin(Activity activity, String userName, String password, LoginListener onLoginFail) {
        startLogin((Context) activity, userName, password, onLoginFail);
    }

    public void startLogin(Context context, String userName, String password, LoginListener listener) {
        this.listener = listener;
        ShangHaiLoginSDManager.instance.getHelper().JDLoginWithPasswordNew(userName, password, "", "", loginCallback);
    }

    public void loginWithIdCardAuth(String pin, String accessToken, LoginListener listener) {
        notOffered(APMLoginLinkNode.GETA2_PWD, listener);
    }

    public void fetchOneKeyAccountList(short dataAccess, String phone, String countryCode, LoginListener listener) {
        notOffered(APMLoginLinkNode.GETSID, listener);
    }

    public void verifyMessageCode(String accessToken, String account, String verifyCode, String accessCode, LoginListener listener) {
        notOffered(APMLoginLinkNode.GETSID, listener);
    }

    public void loginWithCompanyToken(String userName, String code, boolean domestic, LoginListener listener) {
        notOffered(APMLoginLinkNode.GETSID, listener);
    }

    public void requestPhoneCaptcha(Activity activity, String countryCode, LoginListener listener, String phoneNumber) {
        notOffered(APMLoginLinkNode.GETSID, listener);
    }

    /** Binds the account (name, MD5 of the password) to the carrier account of the token; the SDK does not offer it. */
    public void bindJdAccount(String token, String userName, String password, LoginListener listener) {
        notOffered(APMLoginLinkNode.GETSID, listener);
    }

    private void notOffered(APMLoginLinkNode node, LoginListener listener) {
        this.listener = listener;
        notifyFailure(node, NOT_OFFERED, "sign-in way not offered", "", false);
    }

    @Override
    public void release() {
        listener = null;
    }

    @Override
    protected short getAppId() {
        return 0;
    }
}
