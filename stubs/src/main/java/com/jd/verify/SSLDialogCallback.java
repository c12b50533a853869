package com.jd.verify;

import com.jd.verify.model.IninVerifyInfo;

/** Stand-in (captcha SDK, see Verify): the results of one check. */
public interface SSLDialogCallback {
    void onSSLError();

    void loadFail();

    void invalidSessiongId();

    void onFail(String errorCode);

    void onSuccess(IninVerifyInfo info);

    default void showButton(int status) {
    }
}
