/*
 * Holds one process-wide session for NFC ID card reading: launch checks the parameters, creates
 * the single instance and starts LauncherActivity, or reports the failure straight to the
 * callback. Other package code reaches the session through getInstance to read the params,
 * callback, session id and retry state. validateRetry counts attempts against the configured
 * maximum. destroy clears the instance so a later launch can start a new session; while an
 * instance exists, further launch calls are only logged.
 */
package com.jd.aips.idcardnfc;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.aips.idcardnfc.entity.IdCardNfcParams;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;

import java.util.UUID;

public class IdCardNfcEngine {
    public static final String TAG = "idcard_nfc";

    private IdCardNfcParams idCardNfcParams;
    private IdCardNfcCallback idCardNfcCallback;
    // 会话id
    private volatile String sessionId = UUID.randomUUID().toString();
    // 最大重试次数
    private volatile int maxRetryCount = 3;
    // 当前重试次数
    private volatile int retryCount = 0;


    /**
     * Only launch calls this, after validateParams has passed, so maxRetryCount is already
     * positive; the session id falls back to a fresh random UUID when identitySDKUUID is empty.
     */
    private IdCardNfcEngine(IdCardNfcParams idCardNfcParams, IdCardNfcCallback idCardNfcCallback) {
        this.idCardNfcParams = idCardNfcParams;
        this.idCardNfcCallback = idCardNfcCallback;
        this.sessionId = TextUtils.isEmpty(idCardNfcParams.identitySDKUUID) ? UUID.randomUUID().toString() : idCardNfcParams.identitySDKUUID;
        this.retryCount = 0;
        this.maxRetryCount = idCardNfcParams.retryCount;
    }

    /**
     * 配置日志显示
     */
    private static void configLogLevel() {
        // 关闭debug功能
        JDCNLogUtils.closeDebug();
    }

    /**
     * Shares the class lock with launch, so clearing never interleaves with creating; a second
     * call finds no instance and only logs.
     */
    synchronized static void destroy() {
        if (instance == null) {
            JDCNLogUtils.d(TAG, "maybe already destroyed!");
            return;
        }
        instance.reset();
        instance = null;
    }

    /**
     * Assigned only under the class lock in launch and destroy; volatile makes the new value
     * visible to other threads.
     */
    private static volatile IdCardNfcEngine instance = null;

    synchronized static IdCardNfcEngine getInstance() {
        return instance;
    }

    /**
     * While a session exists, a repeated call only logs, and its params and callback are dropped.
     */
    public synchronized static void launch(Context context, IdCardNfcParams idCardNfcParams, IdCardNfcCallback idCardNfcCallback) {
        if (instance == null) {
            configLogLevel();
            if (validateParams(idCardNfcParams)) {
                instance = new IdCardNfcEngine(idCardNfcParams, idCardNfcCallback);
                LauncherActivity.start(context);
            } else {
                JDCNLogUtils.d(TAG, "IdCardNfcParams is not valid!");
                // No instance is created here, so the caller may call launch again; the result
                // carries code 5, empty msg and token, and retry_count 0.
                Bundle bundle = new Bundle();
                bundle.putInt("code", 5);
                bundle.putString("msg", "");
                bundle.putInt("retry_count", 0);
                bundle.putString("token", "");
                idCardNfcCallback.onResult(bundle);
            }
        } else {
            JDCNLogUtils.d(TAG, "has launched!");
        }
    }

    private void reset() {
        this.idCardNfcParams = null;
        this.idCardNfcCallback = null;
    }

    /**
     * Color.parseColor throws on input it cannot parse; catching Throwable turns any such failure
     * into false.
     */
    private static boolean validateColor(String nfcColor) {
        try {
            Color.parseColor(nfcColor);
            return true;
        } catch (Throwable e) {
            JDCNLogUtils.e(TAG, "color value is not valid!", e);
            return false;
        }
    }

    private static boolean validateParams(IdCardNfcParams idCardNfcParams) {
        // && evaluates left to right and stops at the first false, so nfcConfig is known to be
        // non-null before its fields are read, and a later colour is neither parsed nor logged.
        return idCardNfcParams != null
                && idCardNfcParams.nfcConfig != null
                && !TextUtils.isEmpty(idCardNfcParams.appAuthorityKey)
                && !TextUtils.isEmpty(idCardNfcParams.appName)
                && !TextUtils.isEmpty(idCardNfcParams.verifyToken)
                && !TextUtils.isEmpty(idCardNfcParams.businessId)
                && validateRetryCount(idCardNfcParams.retryCount)
                && !TextUtils.isEmpty(idCardNfcParams.nfcConfig.idcard_nfc_appid)
                && !TextUtils.isEmpty(idCardNfcParams.nfcConfig.idcard_nfc_ip)
                && validatePort(idCardNfcParams.nfcConfig.idcard_nfc_port)
                && validateRetryCount(idCardNfcParams.nfcConfig.idcard_nfc_retry_count)
                && validateTimeout(idCardNfcParams.nfcConfig.idcard_nfc_detection_timeout)
                && validateColor(idCardNfcParams.nfcConfig.idcard_nfc_navigation_background_colour)
                && validateColor(idCardNfcParams.nfcConfig.idcard_nfc_button_colour)
                && validateColor(idCardNfcParams.nfcConfig.idcard_nfc_privacy_statement_background_colour)
                ;
    }

    private static boolean validatePort(int port) {
        return port > 0;
    }

    private static boolean validateRetryCount(int retry) {
        return retry > 0;
    }

    private static boolean validateTimeout(int timeout) {
        return timeout > 0;
    }


    public IdCardNfcCallback getIdCardNfcCallback() {
        return idCardNfcCallback;
    }

    public IdCardNfcParams getIdCardNfcParams() {
        return idCardNfcParams;
    }

    /**
     * Set once in the constructor and kept for the life of the instance.
     */
    String getSessionId() {
        return sessionId;
    }

    /**
     * Each call uses one attempt. With maxRetryCount 3, calls one to three raise retryCount to 1,
     * 2 and 3 and return true. The fourth raises it to 4, clamps it back to 3 and returns false,
     * and every later call does the same.
     */
    synchronized boolean validateRetry() {
        JDCNLogUtils.d(TAG, "validate retryCount=" + retryCount + "/maxRetryCount=" + maxRetryCount);
        retryCount++;
        if (retryCount > maxRetryCount) {
            retryCount = maxRetryCount;
            JDCNLogUtils.d(TAG, "没有重试机会了");
            return false;
        } else {
            JDCNLogUtils.d(TAG, "还有重试机会");
            return true;
        }
    }

    /**
     * Not synchronized; it reads the volatile counter directly.
     */
    int getRetryCount() {
        return retryCount;
    }

}
