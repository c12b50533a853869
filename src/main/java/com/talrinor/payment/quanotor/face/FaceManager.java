package com.talrinor.payment.quanotor.face;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.selroza.risk.identity.verify.IdentityVerityCallback;
import com.selroza.risk.identity.verify.IdentityVerityEngine;

import org.json.JSONObject;

/**
 * The cashier's face check: it hands the server's face business id and token to the identity
 * engine and tells the caller how the check ended.
 */
public final class FaceManager {

    // The identity engine's result codes.
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCEL = 3;
    private static final int RESULT_NO_PERMISSION = 4;

    private static final FaceManager INSTANCE = new FaceManager();

    private FaceManager() {
    }

    @NonNull
    public static FaceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the face check of the given business id and token.
     */
    public void identity(@NonNull Activity activity, String businessId, String token, @NonNull final FaceCallback callback) {
        try {
            JSONObject identityParams = new JSONObject();
            identityParams.put("businessId", businessId);
            identityParams.put("verifyToken", token);
            JSONObject params = new JSONObject();
            params.put("IdentityParams", identityParams);
            IdentityVerityEngine.getInstance().checkIdentityVerity(activity, null, params.toString(), new IdentityVerityCallback() {
                @Override
                public void onVerifyResult(int resultCode, String resultMsg, String responseToken, Bundle bundle, String data) {
                    if (resultCode == RESULT_SUCCESS) {
                        callback.onSuccess(responseToken);
                    } else if (resultCode == RESULT_CANCEL) {
                        callback.onCancel();
                    } else if (resultCode == RESULT_NO_PERMISSION) {
                        callback.onNoPermission();
                    } else {
                        callback.onFailure(resultCode, resultMsg, resultMsg, responseToken);
                    }
                }
            });
        } catch (Exception e) {
            callback.onException(e);
        }
    }

    public void release() {
        IdentityVerityEngine.getInstance().release();
    }

    /**
     * How a face check ended.
     */
    public interface FaceCallback {
        void onSuccess(String token);

        void onFailure(int errorCode, String errorMsg, String originMsg, String token);

        void onCancel();

        void onNoPermission();

        void onException(Throwable e);
    }
}
