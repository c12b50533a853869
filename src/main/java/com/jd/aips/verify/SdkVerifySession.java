package com.jd.aips.verify;

import android.content.Context;

/**
 * One check in progress: its parameters, its tracker, the host's callback and the result kept
 * until the check's screens report it (-1 while there is none).
 */
public abstract class SdkVerifySession<P extends SdkVerifyParams<?>, T> {
    public final P verifyParams;
    public final T verifyTracker;
    final VerifyCallback callback;
    private volatile int resultCode = -1;
    private volatile String resultMessage = "";

    protected SdkVerifySession(Context context, P verifyParams, VerifyCallback callback) {
        this.verifyParams = verifyParams;
        this.callback = callback;
        this.verifyTracker = buildVerifyTracker(context);
    }

    protected abstract T buildVerifyTracker(Context context);

    public void setResult(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /** Answers the host once with the check's result. */
    public void callback(int resultCode, String resultMessage) {
        callback.onVerifyResult(resultCode, resultMessage);
    }

    public void resetAllCaches() {
    }
}
