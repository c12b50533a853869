/*
 * Obtains a biometric token and a screen state for the session key of a record, using the adapter
 * from AbsBiometricAdapter. getInitToken fetches a fresh token under a time limit and fans the
 * result out through a CachedAction keyed by the session key. The package-level getToken reuses
 * the adapter's cached token once a fetch has succeeded for the same session key.
 * ACTIVATED_TOKEN_FEATURE is the shared state that links the two: a successful fetch writes it,
 * and getToken reads it to pick a path.
 */
package com.talrinor.payment.quanotor.biometric;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branorio.sdk.thread.TimeLimited;
import com.branorio.sdk.thread.TimeLimitedTask;
import com.branorio.sdk.thread.cache.CachedAction;
import com.quanotor.biometric.AbsBiometricAdapter;
import com.quanotor.biometric.IScreenStateCallback;
import com.quanotor.biometric.ITokenCallback;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.core.AppHelper;
import com.talrinor.payment.quanotor.core.record.RecordStore;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 设备指纹和生物识别辅助类
 *
 */
public class BiometricHelper {

    /**
     * Feature, from getFeature, of the last session key whose token fetch succeeded; 0 until then.
     * volatile so a write from the fetch callback is seen by a later getToken on another thread.
     */
    private static volatile int ACTIVATED_TOKEN_FEATURE;

    // 获取token等待时间
    private static final int WAITING_TIME = 3 * 1000;
    /**
     * Latch wait in milliseconds, 100 ms beyond WAITING_TIME, so a fetch that never calls back
     * blocks limitedAction for at most 3100 ms.
     */
    private static final int WAITING_TIME_LIMITED = 3100;

    /**
     * 获取屏幕状态
     *
     * @param recordKey
     * @param screenStateCallback
     */
    public static void fetchScreenState(final int recordKey, IScreenStateCallback screenStateCallback) {
        // The wrapper moves every result onto the main thread, including the failure raised below
        // when the record lookup or adapter call throws.
        final ScreenStateCallback callback = new ScreenStateCallback(screenStateCallback);
        try {
            String bizId = RecordStore.getRecord(recordKey).getSessionKey();
            AbsBiometricAdapter.getAdapter().fetchScreenState(AppHelper.sAppContext, bizId, callback);
        } catch (Throwable tr) {
            tr.printStackTrace();
            BuryManager.getEllaRia().onException("BIOMETRIC_HELPER_FETCH_SCREEN_STATE_EX",
                "BiometricHelper fetchScreenState 150"
                    + " recordKey=" + recordKey + " callback=" + screenStateCallback + " ", tr);
            callback.onFailure(-1, tr.toString());

        }
    }

    private static class ScreenStateCallback implements IScreenStateCallback {

        @NonNull
        private final IScreenStateCallback callback;

        private final Handler uiHandler = new Handler(Looper.getMainLooper());

        public ScreenStateCallback(@NonNull IScreenStateCallback callback) {
            this.callback = callback;
        }

        /**
         * 在UI线程中执行
         *
         * @param runnable
         */
        private void runOnUiThread(Runnable runnable) {
            // On the main thread the callback runs inline, so it may fire before fetchScreenState
            // returns; from any other thread it is posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run();
            } else {
                uiHandler.post(runnable);
            }
        }

        @Override
        public void onFailure(final int errorCode, final String errorMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(errorCode, errorMsg);
                }
            });
            BuryManager.getEllaRia().w("BIOMETRIC_HELPER_SCREEN_STATE_CALLBACK_ON_FAILURE_E",
                "BiometricHelper ScreenStateCallback onFailure 171"
                    + " errorCode=" + errorCode + " errorMsg=" + errorMsg + " ");
        }

        @Override
        public void onSuccess(final boolean record) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(record);
                }
            });
        }
    }

    /**
     * Hash of the argument list as defined by List.hashCode; for one key s it is 31 * 1 +
     * s.hashCode(), and 31 for a null key.
     */
    private static int getFeature(String... feature) {
        return Arrays.asList(feature).hashCode();
    }


    /**
     *
     * 3s内获取token
     */
    public static void getInitToken(final int recordKey, final TokenCallback callback) {
        final String sessionKey = RecordStore.getRecord(recordKey).getSessionKey();

        //相同业务调起时数据分发
        final CachedAction action = CachedAction.obtain("BiometricHelper.getInitToken", sessionKey);
        // When the CachedAction for this session key reports busy for this callback, no second
        // fetch is started here.
        if (action.isBusy(callback)) {
            return;
        }
        final MethodMonitor monitor = MethodMonitor.obtain("METHOD_BIO_GET_TOKEN");

        // finalAction receives a code, and any non-zero value is reported as a timeout failure
        // with error -1.
        TimeLimitedTask.create(WAITING_TIME, new TimeLimited() {
            // 等待异步获取token结束
            final CountDownLatch latch = new CountDownLatch(1);

            @Override
            public void limitedAction() {
                try {
                    //异步获取token
                   AbsBiometricAdapter.getAdapter().fetchToken(AppHelper.sAppContext, sessionKey, new ITokenCallback() {

                        @Override
                        public void onSuccess(String token) {
                            // Recording the session key lets later getToken calls with the same
                            // key read the cached token instead of fetching again.
                            ACTIVATED_TOKEN_FEATURE = getFeature(sessionKey);
                            onOK(token);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            onFail(errorCode, errorMsg);
                        }
                    });
                } catch (Exception e) {
                    onFail(-1, e.toString());
                }

                try {
                    // Holds limitedAction until onOK or onFail counts the latch down, or until
                    // 3100 ms pass.
                    latch.await(WAITING_TIME_LIMITED, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("BiometricHelper_limitedAction_EXCEPTION",
                        "BiometricHelper limitedAction 74 ", e);
                }
            }

            private void onFail(final int code, final String errorMsg){
                monitor.onFailure(code, errorMsg);

                action.dispatch(new CachedAction.CallbackDispatcher<TokenCallback>() {
                    public void onDispatch(TokenCallback callback) {
                        callback.onUiFailure(code, errorMsg);
                    }
                });
                BuryManager.getEllaRia().w("BIOMETRIC_HELPER_GET_INIT_TOKEN_ON_FAIL_E",
                    "BiometricHelper getInitToken onFail 104"
                        + " code:" + code + " errorMsg:" + errorMsg + " ");

                latch.countDown();
            }

            private void onOK(final String token){
                monitor.onSuccess();

                action.dispatch(new CachedAction.CallbackDispatcher<TokenCallback>() {
                    public void onDispatch(TokenCallback callback) {
                        callback.onUiSuccess(token);
                    }
                });
                latch.countDown();
            }

            public void finalAction(int whichTookToEnd) {
                if (whichTookToEnd != 0){
                    onFail(-1, "3s超时 TimeLimitedState:" + whichTookToEnd);
                }

            }
        }).run();

    }


    public static String getToken(final int recordKey) {
        return getToken(recordKey, AppHelper.sAppContext);
    }


    /**
     * Reads the adapter's cached token without fetching. Any exception is logged and returns an
     * empty string. The monitor records success only when no exception occurred.
     */
    private static String getToken(final int recordKey, Context context) {
        try {
            MethodMonitor monitor = MethodMonitor.obtain("METHOD_BIO_GET_TOKEN_CACHE");

            String bizId = RecordStore.getRecord(recordKey).getSessionKey();
            String token = AbsBiometricAdapter.getAdapter().getCacheTokenByBizId(context, bizId);

            monitor.onSuccess();

            return token;
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("BIOMETRIC_HELPER_GET_TOKEN_EX",
                "BiometricHelper getToken 129 ", e);
        }
        return "";
    }


    static void getToken(final int recordKey, Context context, final TokenCallback callback) {

        String sessionKey = RecordStore.getRecord(recordKey).getSessionKey();

        // A session key whose feature differs from the last successful fetch, as before any fetch
        // has succeeded, triggers a full timed fetch; otherwise the cached token is used.
        if (ACTIVATED_TOKEN_FEATURE != getFeature(sessionKey)) {
            getInitToken(recordKey, callback);
        } else {
            String token = getToken(recordKey, context);
            // TextUtils.isEmpty treats null and the empty string alike, so a failed cache read
            // also ends as failure -1.
            if (TextUtils.isEmpty(token)) {
                callback.onUiFailure(-1, "token is null");
            } else {
                callback.onUiSuccess(token);
            }
        }
    }

}
