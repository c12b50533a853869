package com.jd.aips.verify.face;

import android.content.Context;
import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyEngine;
import com.jd.aips.verify.VerifyCallback;

import java.security.InvalidParameterException;

/**
 * The face check's entry: verify takes the host's bundle (businessId, verifyToken and the
 * serializable verifyConfig) and opens the launcher, which answers the host through
 * callbackFinishSDK. Parameters that do not make a check answer 5 at once.
 */
public class FaceVerifyEngine implements SdkVerifyEngine<FaceVerifySession> {
    private static final FaceVerifyEngine INSTANCE = new FaceVerifyEngine();

    private volatile FaceVerifySession session;

    public static FaceVerifyEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public FaceVerifySession getSession() {
        return session;
    }

    public synchronized void verify(Context context, Bundle params, VerifyCallback callback) {
        FaceVerifyParams verifyParams;
        try {
            verifyParams = new FaceVerifyParams(params);
        } catch (InvalidParameterException e) {
            callback.onVerifyResult(5, "参数不合法：" + e.getMessage(), new Bundle());
            return;
        }
        session = new FaceVerifySession(context, verifyParams, callback);
        FaceLauncherActivity.intentTo(context);
    }

    @Override
    public synchronized void callbackFinishSDK(int resultCode, String resultMessage) {
        FaceVerifySession finished = session;
        if (finished != null) {
            finished.callback(resultCode, resultMessage, new Bundle());
        }
    }
}
