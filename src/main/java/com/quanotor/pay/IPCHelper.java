package com.quanotor.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.BuryName;

/**
 * The pay-with-the-app protocol: the calling app starts the screen for a result with the order in
 * its extras (MERCHANT, ORDERID, SIGNDATA, JDPAY_EXTRA_INFO); the outcome goes back once, as the
 * result Intent's "jdpay_Result", and the screen closes.
 */
public class IPCHelper {
    public static final String EXTRA_MERCHANT = "MERCHANT";
    public static final String EXTRA_ORDER_ID = "ORDERID";
    public static final String EXTRA_SIGN_DATA = "SIGNDATA";
    public static final String EXTRA_EXTRA_INFO = "JDPAY_EXTRA_INFO";
    public static final String JDPAY_RESULT = "jdpay_Result";

    private final IPay pay;
    private Activity host;
    private boolean replied;
    private Application.ActivityLifecycleCallbacks lifecycle;

    public IPCHelper(IPay pay) {
        this.pay = pay;
    }

    public void handleIntent(Activity activity, Intent intent) {
        host = activity;
        try {
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.merchant = intent.getStringExtra(EXTRA_MERCHANT);
            orderInfo.orderId = intent.getStringExtra(EXTRA_ORDER_ID);
            orderInfo.signData = intent.getStringExtra(EXTRA_SIGN_DATA);
            orderInfo.extraInfo = intent.getStringExtra(EXTRA_EXTRA_INFO);
            pay.gotoPay(orderInfo);
        } catch (Exception e) {
            BuryManager.getEllaRia().e(BuryName.IPC_HELPER_HANDLE_INTENT_EXCEPTION, "IPCHelper handleIntent " + e);
            onFail();
        }
    }

    public void onResult(String result) {
        reply(result);
    }

    public void onFail() {
        reply("{\"payStatus\":\"JDP_PAY_FAIL\"}");
    }

    public void onCancel() {
        reply("{\"payStatus\":\"JDP_PAY_CANCEL\"}");
    }

    public void onUnSupport() {
        reply("{\"payStatus\":\"JDP_PAY_FAIL\",\"errorMessage\":\"UNSUPPORT\"}");
    }

    private void reply(String result) {
        if (replied || host == null) {
            return;
        }
        replied = true;
        host.setResult(Activity.RESULT_OK, new Intent().putExtra(JDPAY_RESULT, result));
        pay.close();
    }

    /** A host destroyed before it answered gets no late answer. */
    public void registerLifecycle(final Activity activity) {
        lifecycle = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    replied = true;
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    public void unregisterLifecycle(Activity activity) {
        if (lifecycle != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
            lifecycle = null;
        }
    }

    public static class OrderInfo {
        public String merchant;
        public String orderId;
        public String signData;
        public String extraInfo;

        @Override
        public String toString() {
            return "OrderInfo{merchant=" + merchant + ", orderId=" + orderId + "}";
        }
    }

    public static class UserInfo {
        public final String sessionKey;
        public final String appSource;
        public final String mode;

        public UserInfo(String sessionKey, String appSource, String mode) {
            this.sessionKey = sessionKey;
            this.appSource = appSource;
            this.mode = mode;
        }

        @Override
        public String toString() {
            return "UserInfo{appSource=" + appSource + ", mode=" + mode + "}";
        }
    }
}
