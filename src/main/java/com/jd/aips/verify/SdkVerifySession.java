package com.jd.aips.verify;

import android.content.Context;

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

    protected SdkVerifySession(Context context, P verifyParams, VerifyCallback callback, TrackerCallback trackerCallback) {
        this.verifyParams = verifyParams;
        this.callback = callback;
        this.trackerCallback = trackerCallback;
        this.verifyTracker = buildVerifyTracker(context);
    }

    protected abstract T buildVerifyTracker(Context context);

    /** Answers the host with the check's result. */
    public void callback(int resultCode, String resultMessage) {
        callback.onVerifyResult(resultCode, resultMessage);
    }
}
