package com.jd.jmworkstation.constants.login;

import android.os.Bundle;

import com.jd.jmworkstation.App;
import com.meltatix.login.helper.ShangHaiLoginSDManager;

import jd.fenlevo_sdk.common.listener.OnCommonCallback;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;

/**
 * The older login screen's sign-in checks (absent from the tree, written with the members it calls).
 * A new picture code is asked of the login part's sign-in SDK (its security check before an account
 * and password sign-in, type 4); when the check asks for no code, the screen hears app message 10 (no
 * code: the code field goes), else message 8 with the check's reason.
 */
public class AuthorityManager {
    private static final AuthorityManager INSTANCE = new AuthorityManager();

    public static AuthorityManager getInstance() {
        return INSTANCE;
    }

    public void refreshVerifyCode() {
        ShangHaiLoginSDManager.instance.getHelper().getCaptchaSid(4, null, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                App.getInstance().postEvent(10, new Bundle());
            }

            @Override
            public void onError(ErrorResult result) {
                App.getInstance().postEvent(8, reason(result.getErrorMsg()));
            }

            @Override
            public void onFail(FailResult result) {
                App.getInstance().postEvent(8, reason(result.getMessage()));
            }
        });
    }

    private static Bundle reason(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(com.jd.jmworkstation.constants.BundleKeys.MESSAGE, message);
        return bundle;
    }
}
