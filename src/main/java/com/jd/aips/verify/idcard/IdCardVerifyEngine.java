package com.jd.aips.verify.idcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.VerifySession;
import com.jd.aips.verify.idcard.ui.CameraPermissionActivity;
import com.jd.aips.verify.tracker.TrackerCallback;

import org.json.JSONObject;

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
            callback.onVerifyResult(5, "参数不合法：" + e.getMessage(), new Bundle());
            return;
        }
        session = new IdCardVerifySession(context, verifyParams, callback, trackerCallback);
        session.verifyTracker.trackEnter();
        CameraPermissionActivity.intentTo(context);
    }

    public void callbackFinishSDK(int resultCode, String resultMessage) {
        callbackFinishSDK(resultCode, resultMessage, 0);
    }

    public void callbackFinishSDK(int resultCode, String resultMessage, int status) {
        finish(resultCode, resultMessage, status, new Bundle());
    }

    /** Answers the host with the card's token and the service's data (as JSON, when there is any). */
    public void callbackFinishSDK(Activity activity, int resultCode, String resultMessage, String token, int status, JSONObject data) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        if (data != null) {
            bundle.putString("data", data.toString());
        }
        finish(resultCode, resultMessage, status, bundle);
    }

    /** Answers the host with the card's token and what the check read (IdCardVerifySession.buildResultData). */
    public void callbackFinishSDK(int resultCode, String resultMessage, String token, Bundle data) {
        data.putString("token", token);
        IdCardVerifySession current = session;
        finish(resultCode, resultMessage, current == null ? 0 : current.getStatus(), data);
    }

    /** Answers the host once (with the check's verify id) and ends the check; status is the service's status of the result. */
    private synchronized void finish(int resultCode, String resultMessage, int status, Bundle data) {
        IdCardVerifySession finished = session;
        session = null;
        if (finished != null) {
            finished.setResult(resultCode, resultMessage, status);
            data.putString("verifyId", finished.getVerifyId());
            finished.callback(resultCode, resultMessage, data);
            finished.destroy();
        }
    }
}
