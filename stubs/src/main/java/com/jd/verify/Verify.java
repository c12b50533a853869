package com.jd.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the captcha (slider check) SDK, which no registry serves. Its check page comes
 * from the captcha service, which this build has none of: init answers loadFail on the main
 * thread, so the caller's own failure path runs. Only the members the app calls.
 */
public class Verify {
    private static final Verify INSTANCE = new Verify();
    private VerifyPrivacyInfoProxy privacyInfoProxy;
    private boolean loading;

    public static Verify getInstance() {
        return INSTANCE;
    }

    public static void setLog(boolean log) {
    }

    public static void setDebug(boolean debug) {
    }

    public void setPrivacyInfoProxy(VerifyPrivacyInfoProxy proxy) {
        privacyInfoProxy = proxy;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void init(String sessionId, Context context, String deviceId, String account, final SSLDialogCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.loadFail();
            }
        });
    }

    public void free() {
        privacyInfoProxy = null;
    }
}
