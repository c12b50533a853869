package com.jd.aips.verify;

import android.content.Context;
import android.os.Bundle;

import com.jd.aips.verify.tracker.TrackerCallback;

import java.io.Serializable;

/**
 * One check of an SDK: its parameters, its tracker (which hands events to the host's tracker
 * callback, if any) and the host's callback.
 */
public abstract class SdkVerifySession<C extends Serializable, P extends SdkVerifyParams<C>, T> extends VerifySession {
    public final P verifyParams;
    public final T verifyTracker;
    protected final TrackerCallback trackerCallback;
    final VerifyCallback callback;
    private volatile String verifyId = "";
    private int retried;

    protected SdkVerifySession(Context context, P verifyParams, VerifyCallback callback, TrackerCallback trackerCallback) {
        this.verifyParams = verifyParams;
        this.callback = callback;
        this.trackerCallback = trackerCallback;
        this.verifyTracker = buildVerifyTracker(context);
    }

    protected abstract T buildVerifyTracker(Context context);

    public void setResult(int resultCode, String resultMessage, String verifyId) {
        setResult(resultCode, resultMessage);
        this.verifyId = verifyId;
    }

    public String getVerifyId() {
        return verifyId;
    }

    /** Whether a failed step may be tried again; each yes uses up one of the check's retries. */
    public synchronized boolean validateRetry() {
        if (retried < verifyParams.getRetryCount()) {
            retried++;
            return true;
        }
        return false;
    }

    /** Answers the host with the check's result. */
    public void callback(int resultCode, String resultMessage, Bundle data) {
        callback.onVerifyResult(resultCode, resultMessage, data);
    }
}
