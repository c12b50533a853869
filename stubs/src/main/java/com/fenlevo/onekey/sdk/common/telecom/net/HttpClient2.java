package com.fenlevo.onekey.sdk.common.telecom.net;

import android.os.Handler;
import android.os.Looper;

import com.fenlevo.onekey.sdk.common.telecom.util.SdkConstants;

import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key sign-in SDK's telecom gateway client (not served). The gateway is
 * reached only over the carrier's mobile network, which this machine has none of: every request answers
 * onError on the main thread with the SDK's "mobile network disabled" error (-101).
 */
public class HttpClient2 {
    private static final HttpClient2 INSTANCE = new HttpClient2();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpClient2 getInstance() {
        return INSTANCE;
    }

    public void execute(final HttpRequest2 request) {
        final JSONObject error = new JSONObject();
        try {
            error.put("result", SdkConstants.ERROR_CODE_101).put("msg", SdkConstants.MSG_MOBILE_NETWORK_DISABLED);
        } catch (Exception ignored) {
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (request.resultListener != null) {
                    request.resultListener.onError(error);
                }
            }
        });
    }
}
