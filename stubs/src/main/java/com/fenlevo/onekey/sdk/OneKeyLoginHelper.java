package com.fenlevo.onekey.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fenlevo.onekey.sdk.common.listener.OnResponseCallback;

import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key sign-in SDK (reads the SIM's number through the mobile
 * carrier's gateway), which no registry serves and which needs a carrier network. This build has
 * none: every step answers onFail on the main thread, so the app falls back to typing the number.
 */
public class OneKeyLoginHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Fetches the masked number of the SIM (securityPhone) and the carrier (operateType). */
    public void preGetMobile(OnResponseCallback callback) {
        fail(callback);
    }

    /** Fetches the carrier's access code for the number that preGetMobile found. */
    public void getAccessToken(OnResponseCallback callback) {
        fail(callback);
    }

    private void fail(final OnResponseCallback callback) {
        final JSONObject reply = new JSONObject();
        try {
            reply.put("resultCode", "-1").put("resultMsg", "no carrier one-key service");
        } catch (Exception ignored) {
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(reply);
            }
        });
    }
}
