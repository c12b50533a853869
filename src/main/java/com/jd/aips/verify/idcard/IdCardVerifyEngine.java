package com.jd.aips.verify.idcard;

import android.content.Context;
import android.os.Bundle;

import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.VerifySession;
import com.jd.aips.verify.idcard.ui.CameraPermissionActivity;
import com.jd.aips.verify.tracker.TrackerCallback;

import java.security.InvalidParameterException;

/**
 * The ID card check's entry: verify takes the host's bundle (businessId, verifyToken,
 * isShowGuidePage and the serializable verifyConfig) and opens the camera permission page, which
 * goes on to the guide page or the scanner. Parameters that do not make a check answer 5 at once.
 */
public class IdCardVerifyEngine {
    private static final IdCardVerifyEngine INSTANCE = new IdCardVerifyEngine();

    private volatile IdCardVerifySession session;

    public static IdCardVerifyEngine getInstance() {
        return INSTANCE;
    }

    public VerifySession getSession() {
        return session;
    }

    public synchronized void verify(Context context, Bundle params, VerifyCallback callback, TrackerCallback trackerCallback) {
        IdCardVerifyParams verifyParams;
        try {
            verifyParams = new IdCardVerifyParams(params);
        } catch (InvalidParameterException e) {
            callback.onVerifyResult(5, "参数不合法：" + e.getMessage());
            return;
        }
        session = new IdCardVerifySession(context, verifyParams, callback, trackerCallback);
        session.verifyTracker.trackEnter();
        CameraPermissionActivity.intentTo(context);
    }

    public void callbackFinishSDK(int resultCode, String resultMessage) {
        callbackFinishSDK(resultCode, resultMessage, 0);
    }

    /** Answers the host once and ends the check; status is the service's status of the result. */
    public synchronized void callbackFinishSDK(int resultCode, String resultMessage, int status) {
        IdCardVerifySession finished = session;
        session = null;
        if (finished != null) {
            finished.setResult(resultCode, resultMessage, status);
            finished.callback(resultCode, resultMessage);
            finished.destroy();
        }
    }
}
