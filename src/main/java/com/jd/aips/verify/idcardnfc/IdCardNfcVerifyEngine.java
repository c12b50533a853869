package com.jd.aips.verify.idcardnfc;

import android.content.Context;
import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyEngine;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.VerifySession;
import com.jd.aips.verify.idcardnfc.entity.IdCardNfcVerifyParams;
import com.jd.aips.verify.tracker.TrackerCallback;

import java.security.InvalidParameterException;

/**
 * The NFC ID card check's entry: verify takes the host's bundle (businessId, verifyToken,
 * isShowConfirmPage and the serializable verifyConfig) and opens the launcher, which answers the
 * host once through callbackFinishSDK. Parameters that do not make a check answer 5 at once.
 */
public class IdCardNfcVerifyEngine implements SdkVerifyEngine<VerifySession> {
    private static final IdCardNfcVerifyEngine INSTANCE = new IdCardNfcVerifyEngine();

    private volatile IdCardNfcVerifySession session;

    public static IdCardNfcVerifyEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public VerifySession getSession() {
        return session;
    }

    public synchronized void verify(Context context, Bundle params, VerifyCallback callback, TrackerCallback trackerCallback) {
        IdCardNfcVerifyParams verifyParams;
        try {
            verifyParams = new IdCardNfcVerifyParams(params);
        } catch (InvalidParameterException e) {
            callback.onVerifyResult(5, "参数不合法：" + e.getMessage(), new Bundle());
            return;
        }
        session = new IdCardNfcVerifySession(context, verifyParams, callback, trackerCallback);
        LauncherActivity.intentTo(context);
    }

    @Override
    public void callbackFinishSDK(int resultCode, String resultMessage) {
        callbackFinishSDK(resultCode, resultMessage, "", null);
    }

    /** Answers the host once (with the check's verify id and, on a pass, the card) and ends the check. */
    public synchronized void callbackFinishSDK(int resultCode, String resultMessage, String verifyId, Bundle data) {
        IdCardNfcVerifySession finished = session;
        session = null;
        if (finished != null) {
            Bundle bundle = data == null ? new Bundle() : data;
            bundle.putString("verifyId", verifyId);
            bundle.putString("token", finished.verifyParams.getVerifyToken());
            finished.callback(resultCode, resultMessage, bundle);
            finished.destroy();
        }
    }
}
