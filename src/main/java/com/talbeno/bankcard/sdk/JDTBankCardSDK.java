/*
 * Process-wide singleton facade over static BankCardServlet calls. initSDK must run first: it
 * stores the application context and, unless models are already loaded, calls initSoFiles and then
 * initLoadModel. setSDKConfig converts the caller's settings, registers a core callback that turns
 * result Bundles into JDTBankCardInfo, and clears both flags. detectBuffer then feeds frames one
 * at a time, gated by two static AtomicBooleans that pagePause, pageResume and release also
 * change.
 */
package com.talbeno.bankcard.sdk;

import android.content.Context;
import android.os.Bundle;

import com.talbeno.bankcard.core.BankCardServlet;
import com.talbeno.bankcard.core.bean.FrameInfo;
import com.talbeno.bankcard.sdk.v105.SoLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class JDTBankCardSDK {

    private final static String TAG = "JDTBankCardSDK";
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile JDTBankCardSDK instance;
    private Context appContext;
    /**
     * Static, so it is shared by every use of the class; it is true while a frame is inside
     * detectBuffer.
     */
    private static AtomicBoolean isRunning = new AtomicBoolean(false);
    private static AtomicBoolean isPageLeave = new AtomicBoolean(false);
    private JDTBankCardDetectCallback detectCallback;

    private JDTBankCardSDK() {
    }

    public static JDTBankCardSDK getInstance() {
        if (instance == null) {
            synchronized (JDTBankCardSDK.class) {
                if (instance == null) {
                    instance = new JDTBankCardSDK();
                }
            }
        }
        return instance;
    }

    /**
     * desc: 初始化SDK，该接口必须先于其他方法入参调用
     */
    public void initSDK(Context context, final JDTBankCardInitCallback initCallback) {
        // Only the application context is kept, so the singleton does not hold an Activity alive.
        appContext = context.getApplicationContext();

        final Bundle resultBundle = new Bundle();
        // When models are already loaded, this returns at once. A null callback is never invoked.
        if (BankCardServlet.isLoadedModelSuccess()) {
            if (initCallback != null) initCallback.callback(0, resultBundle);
            return;
        }

        BankCardServlet.initSoFiles(appContext, new SoLoader.LoadCallback() {
            @Override
            public void success() {
                // On success the order is release, then initLoadModel, then the 0 callback, so the
                // callback fires only after initLoadModel returns.
                BankCardServlet.release();
                BankCardServlet.initLoadModel(appContext);
                if (initCallback != null) initCallback.callback(0, resultBundle);
            }

            @Override
            public void failure(Throwable throwable) {
                // On failure the same Bundle carries an error_msg entry and the code is -1.
                resultBundle.putString("error_msg", "load so error!");
                if (initCallback != null) initCallback.callback(-1, resultBundle);
            }
        });

    }

    /**
     * desc: 设置SDK参数
     */
    public void setSDKConfig(JDTBankCardConfig sdkConfig, JDTBankCardDetectConfig detectConfig, JDTBankCardDetectCallback detectCallback) {
        // The callback is stored in a field and read again inside each core callback, so a later
        // setSDKConfig or release changes where results go.
        this.detectCallback = detectCallback;

        // Both flags are cleared, so frames are accepted again after an earlier pagePause or
        // release.
        isPageLeave.set(false);
        isRunning.set(false);

        BankCardServlet.setSdkConfig(ParseUtils.parseSdkConfig(sdkConfig),
                ParseUtils.parseOcrConfig(detectConfig), new BankCardServlet.ResultCallback() {
                    @Override
                    public void callback(int errCode, Bundle resultDataBundle) {
                        JDTLog.e(TAG, "callback:" + errCode);
                        // The field is read once into a local, so a concurrent release that sets
                        // it to null cannot cause a null dereference between the check and the
                        // call.
                        final JDTBankCardDetectCallback cb = JDTBankCardSDK.this.detectCallback;
                        if (cb == null) return;

                        JDTBankCardInfo JDTBankCardInfo = new JDTBankCardInfo();
                        // defaultImg is optional, and when it is absent defaultImage stays null.
                        if (resultDataBundle.containsKey("defaultImg")) {
                            Bundle defaultImgBd = resultDataBundle.getBundle("defaultImg");
                            JDTBankCardInfo.defaultImage = new JDTBankCardInfo.CardImage();
                            JDTBankCardInfo.defaultImage.imgBase64 = defaultImgBd.getString("imageBase64");
                            JDTBankCardInfo.defaultImage.width = defaultImgBd.getInt("img_width");
                            JDTBankCardInfo.defaultImage.height = defaultImgBd.getInt("img_height");
                            JDTBankCardInfo.defaultImage.type = 0;
                        }

                        // Bundle.getFloat returns 0.0f for a missing key, so absent scores read as
                        // zero instead of failing.
                        JDTBankCardInfo.scoreCard = resultDataBundle.getFloat("scoreCard");
                        JDTBankCardInfo.scoreBlur = resultDataBundle.getFloat("scoreBlur");
                        JDTBankCardInfo.scoreLight = resultDataBundle.getFloat("scoreLight");
                        JDTBankCardInfo.scoreBroken = resultDataBundle.getFloat("scoreBroken");
                        JDTBankCardInfo.scoreDistance = resultDataBundle.getFloat("scoreDistance");
                        JDTBankCardInfo.scoreRotateAngle = resultDataBundle.getFloat("scoreRotateAngle");
                        JDTBankCardInfo.scoreTiltAngle = resultDataBundle.getFloat("scoreTiltAngle");

                        JDTBankCardInfo.x = resultDataBundle.getIntArray("x");
                        JDTBankCardInfo.y = resultDataBundle.getIntArray("y");
                        JDTBankCardInfo.cropPos = resultDataBundle.getIntArray("cropPos");

                        JDTBankCardInfo.sdkVersion = JDTBankCardSDK.getInstance().versionCode();

                        // Example: errCode 0 reaches onSuccess, while errCode 1,
                        // CardCBType_too_far, reaches onStateChanged with the same filled info.
                        if (errCode == 0) {
                            cb.onSuccess(JDTBankCardInfo);
                        } else {
                            cb.onStateChanged(errCode, JDTBankCardInfo);
                        }
                    }
                });
    }

    /**
     * desc: 检测方法
     * param: buffer       nv21-image
     * param: inOutBundle  request参数
     */
    public void detectBuffer(byte[] buffer, Bundle inOutBundle) {
        // Frames are dropped rather than queued while paused or while a previous frame is still
        // inside the detector. The check and the set are one atomic step, so only one thread
        // passes them.
        if (isPageLeave.get() || !isRunning.compareAndSet(false, true)) {
            return;
        }

        // Local copy for the same reason as in the core callback: release may null the field
        // concurrently.
        final JDTBankCardDetectCallback cb = detectCallback;
        if (cb != null) {
            cb.onStart(0);
        }

        // Runs on the caller's thread, and isRunning is cleared only after this call returns.
        BankCardServlet.detectBankCardFrame(buffer, inOutBundle);
        isRunning.set(false);
    }

    /**
     * desc: 重置检测框
     */
    public void detectReset() {
        BankCardServlet.resetConfig(appContext);
    }

    /**
     * desc: 页面暂停或者离开时调用
     */
    public void pagePause() {
        isPageLeave.set(true);
    }

    /**
     * desc: 页面恢复时调用
     */
    public void pageResume() {
        isPageLeave.set(false);
    }

    /**
     * desc: 状态重置和内存释放
     */
    public void release() {
        // The core is released first; the pause flag is then set, so detectBuffer drops frames
        // until setSDKConfig or pageResume clears it.
        BankCardServlet.release();
        isPageLeave.set(true);
        isRunning.set(false);
        // onRelease fires at most once for each registered callback, because the field is nulled
        // right after.
        if (detectCallback != null) {
            detectCallback.onRelease(0);
            detectCallback = null;
        }
    }

    public FrameInfo getFrameInfo() {
        return BankCardServlet.getFrameInfo();
    }

    public String versionCode() {
        return String.valueOf(105);
    }

    public String versionName() {
        return "jdt_bankcard_sdk_1.0.5";
    }
}
