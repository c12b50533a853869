package com.jd.idcard;

import android.app.Activity;
import android.os.Bundle;

import com.jd.idcard.entity.IDCardParams;
import com.jd.idcard.media.JDIDCardCallback;

import java.util.UUID;

/** Hands the ID card flow's result to the callback that started it, once. */
public class IDCardResultReporter {

    static JDIDCardCallback callback;
    static String sessionId = UUID.randomUUID().toString();
    static int retryChances;

    /** The flow's session, which its requests and events name. */
    public static String getSessionId() {
        return sessionId;
    }

    /** Whether a failed confirmation may be tried again; each yes uses up one of the flow's chances. */
    public static boolean hasRetryChance() {
        if (retryChances > 0) {
            retryChances--;
            return true;
        }
        return false;
    }

    public static void putResultInfo(int code, String message, String token, int retryCount, Bundle data) {
        data.putInt("code", code);
        data.putString("msg", message);
        data.putString("token", token);
        data.putInt("retryCount", retryCount);
    }

    public static void sendResult(Bundle data, Activity activity, IDCardParams params) {
        JDIDCardCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.idcardCallback(data);
        }
    }
}
