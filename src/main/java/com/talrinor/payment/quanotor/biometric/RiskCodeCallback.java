/*
 * Delivers a risk-code result on the main thread. The matching hook runs first, then onFinal,
 * which every subclass must implement and which sees both outcomes.
 */
package com.talrinor.payment.quanotor.biometric;

import android.os.Looper;

import com.branorio.sdk.handler.JDHandler;

/**
 * 设备指纹获取回调
 *
 */
public abstract class RiskCodeCallback {

    private static final JDHandler UI_HANDLER = JDHandler.createUiHandler();

    /**
     * 在UI线程中执行
     *
     * @param runnable
     */
    private static void runOnUiThread(Runnable runnable) {
        // Inline when already on the main thread, posted through the UI handler otherwise, so each
        // hook and its onFinal run together in one main-thread step.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    protected void onFailure(final int errorCode, final String errorMsg) {

    }

    protected void onSuccess(final String riskCode) {

    }

    void onUiFailure(final int errorCode, final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFailure(errorCode, errorMsg);

                // A failure passes its error code and an empty risk code to onFinal; a success
                // passes 0 with the risk code.
                onFinal(errorCode, "");
            }
        });
    }

     void onUiSuccess(final String riskCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSuccess(riskCode);

                onFinal(0, riskCode);
            }
        });
    }

    /**
     * 最终的结果
     * @param errorCode
     * @param riskCode
     */
    protected abstract void onFinal(int errorCode, String riskCode);


    /**
     * 最终的结果
     * @param riskCode
     */
    void onUiFinal(final String riskCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
