package com.jd.aips.verify;

/**
 * A check's engine as its launcher sees it: the check in progress and the host's answer.
 */
public interface SdkVerifyEngine<S> {
    S getSession();

    void callbackFinishSDK(int resultCode, String resultMessage);
}
