/*
 * Callback for token results. The package-private onUiSuccess and onUiFailure run the subclass's
 * onSuccess or onFailure on the main thread, and subclasses must implement both.
 */
package com.talrinor.payment.quanotor.biometric;

import android.os.Looper;

import com.branorio.sdk.handler.JDHandler;

/**
 * token回调
 *
 */
public abstract class TokenCallback {
    private static final JDHandler UI_HANDLER = JDHandler.createUiHandler();

    /**
     * 在UI线程中执行
     *
     * @param runnable
     */
    private static void runOnUiThread(Runnable runnable) {
        // On the main thread the hook runs before the onUi method returns; from another thread it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UI_HANDLER.post(runnable);
        }
    }

    void onUiFailure(final int errorCode, final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFailure(errorCode, errorMsg);
            }
        });
    }

    protected abstract void onFailure(final int errorCode, final String errorMsg);

    void onUiSuccess(final String token) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSuccess(token);
            }
        });
    }

    protected abstract void onSuccess(final String token);
}
