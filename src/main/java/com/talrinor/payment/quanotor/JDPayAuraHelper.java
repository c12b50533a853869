package com.talrinor.payment.quanotor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.util.GsonUtil;

import java.io.Serializable;

/**
 * Bridges an order request to one pending OrderCallback. setCallback stores a wrapped callback and
 * schedules a timeout on the main looper. quickPay, exitSdk or that timeout then delivers success,
 * failure or timeout and clears the callback, so a later result finds nothing to notify. Reads and
 * writes of orderCallback happen under CALLBACK_LOCK. CallbackWrap reposts each notification to
 * the main thread. isRunning is set through setIsRunning and returned from quickPay.
 */
public class JDPayAuraHelper {

    /**
     * Wait in milliseconds, used when orderTimeOut is empty or not a valid integer.
     */
    private static final int DEFAULT_ORDER_WAITING_TIME = 3500;
    private static final Object CALLBACK_LOCK = new Object();
    private static final Handler UIHandler = new Handler(Looper.getMainLooper());
    private static OrderCallback orderCallback;
    private transient static boolean isRunning;

    /**
     * Runs on the main looper after the delay. Under the lock it fires onTimeout only if no result
     * has cleared the callback yet, then clears it so a late quickPay or exitSdk notifies nothing.
     */
    private static Runnable timeoutAction = new Runnable() {
        @Override
        public void run() {
            synchronized (CALLBACK_LOCK) {
                if (orderCallback != null) {
                    orderCallback.onTimeout();
                    orderCallback = null;
                }
            }
        }
    };

    public static void setCallback(OrderCallback newCallback, String orderTimeOut) {
        synchronized (CALLBACK_LOCK) {
            if (newCallback != null) {
                // For example, "5000" gives a 5000 ms wait. A null or empty value keeps 3500, and
                // so does "abc", whose parse failure is reported and then ignored.
                int orderTimeOutTime = DEFAULT_ORDER_WAITING_TIME;
                try {
                    if (!TextUtils.isEmpty(orderTimeOut)) {
                        orderTimeOutTime = Integer.parseInt(orderTimeOut);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BuryManager.getEllaRia().onException("JDPayAuraHelper_setCallback_EXCEPTION", "JDPayAuraHelper setCallback 54 " + " orderTimeOut=" + orderTimeOut + " ", e);
                }
                orderCallback = new CallbackWrap(newCallback);
                // Any earlier pending timeout is removed first, so it cannot time out the new
                // callback.
                UIHandler.removeCallbacks(timeoutAction);
                UIHandler.postDelayed(timeoutAction, orderTimeOutTime);
            } else {
                // A null argument clears the pending callback but leaves any scheduled timeout in
                // place; when it fires, it finds no callback and does nothing.
                orderCallback = null;
            }
        }
    }

    @Keep
    public static boolean quickPay(String alipayOrderInfoString) {
        // The timeout is cancelled before parsing and locking, so it cannot fire while this result
        // is being delivered.
        UIHandler.removeCallbacks(timeoutAction);
        FrontOrderInfo orderInfo = GsonUtil.fromJson(alipayOrderInfoString, FrontOrderInfo.class);
        try {
            synchronized (CALLBACK_LOCK) {
                if (orderCallback != null) {
                    // When orderInfo is null, no pay account is recorded, but onSuccess is still
                    // called with null.
                    if (orderInfo != null) {
                        RecordStore.getRecord(orderCallback.recordKey).setPayAccount(orderInfo.getAppId(), orderInfo.getPayParam());
                    }
                    orderCallback.onSuccess(orderInfo);
                    orderCallback = null;
                }
            }
        } catch (Exception e) {
            // An exception thrown before the callback is cleared leaves orderCallback set, so
            // exitSdk can still deliver a failure later. The exception is only reported.
            e.printStackTrace();
            BuryManager.getEllaRia().onException("JDPayAuraHelper_quickPay_EXCEPTION", "JDPayAuraHelper quickPay 70 " + " orderJson=" + alipayOrderInfoString + " ", e);
        }
        // Returns the isRunning flag whether or not a callback was notified.
        return isRunning;
    }

    @Keep
    public static void exitSdk(String alipayOrderInfoString) {
        UIHandler.removeCallbacks(timeoutAction);
        FrontError errInfo = GsonUtil.fromJson(alipayOrderInfoString, FrontError.class);
        synchronized (CALLBACK_LOCK) {
            if (orderCallback != null) {
                orderCallback.onFailure(errInfo);
                orderCallback = null;
            }
        }
    }

    public static void setIsRunning(boolean isRunning) {
        JDPayAuraHelper.isRunning = isRunning;
    }

    public static String getJDPSdkVersion() {
        return "4.00.99.00";
    }

    /**
     * Keeps the real callback's recordKey and forwards each notification through UIHandler.post.
     * The real callback therefore runs later on the main thread, outside CALLBACK_LOCK, even when
     * quickPay or exitSdk are called from another thread.
     */
    private static class CallbackWrap extends OrderCallback {

        @NonNull
        private final OrderCallback real;

        private CallbackWrap(@NonNull OrderCallback realRuntimeOrderCallback) {
            super(realRuntimeOrderCallback.recordKey);
            this.real = realRuntimeOrderCallback;
        }

        @Override
        protected void onFailure(final FrontError errorInfo) {
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    real.onFailure(errorInfo);
                }
            });
        }

        @Override
        protected void onSuccess(final FrontOrderInfo orderInfo) {
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    real.onSuccess(orderInfo);
                }
            });
        }

        @Override
        protected void onTimeout() {
            UIHandler.post(new Runnable() {
                @Override
                public void run() {
                    real.onTimeout();
                }
            });
        }
    }

    public static abstract class OrderCallback {

        /**
         * Selects the RecordStore record that quickPay updates with the app id and pay param.
         */
        private final int recordKey;

        public OrderCallback(int recordKey) {
            this.recordKey = recordKey;
        }

        protected abstract void onFailure(FrontError errorInfo);

        protected abstract void onSuccess(FrontOrderInfo orderInfo);

        protected abstract void onTimeout();
    }

    /**
     * Built by GsonUtil.fromJson from the string passed to exitSdk; it has no setters.
     */
    public static class FrontError implements Serializable {

        private static final long serialVersionUID = 1L;

        private String code;

        private String errorMsg;


        public final String getCode() {
            return code;
        }

        public final String getErrorMsg() {
            return errorMsg;
        }

        @Override
        public String toString() {
            return "FrontError{" +
                    "code='" + code + '\'' +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }

    /**
     * Built by GsonUtil.fromJson from the string passed to quickPay; appId and payParam are what
     * quickPay stores on the record.
     */
    public static class FrontOrderInfo implements Serializable {

        private static final long serialVersionUID = -8601113277771538076L;

        private String appId;

        private String payParam;

        public final String getAppId() {
            return appId;
        }

        public final String getPayParam() {
            return payParam;
        }

    }
}
