// Stand-in for the payment SDK's entry (JDPay): the payment service is not in this build, so a
// payment is never made. pay answers the paying activity at once, as the SDK's cashier does when it
// closes, with result code 1024 and a "jdpay_Result" of payStatus JDP_PAY_FAIL; so does access (the
// pay-with-the-app entry).
package com.talrinor.payment.quanotor;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;

import java.lang.reflect.Method;

public class JDPay {
    public static final int JDPAY_REQUESTCODE = 100;
    /** The result code that the cashier closes with. */
    public static final int JDPAY_RESULT_CODE = 1024;
    public static final String JDPAY_RESULT = "jdpay_Result";
    /** The caller's callback that the cashier answers once and then clears. */
    public static JDPayCallBack jdPayCallBack;

    public static void pay(Activity activity, CPOrderPayParam cpOrderPayParam) {
        pay(activity, cpOrderPayParam, JDPAY_REQUESTCODE);
    }

    public static void pay(final Activity activity, CPOrderPayParam cpOrderPayParam, final int requestCode) {
        if (activity == null || cpOrderPayParam == null) {
            return;
        }
        answerFail(activity, requestCode);
    }

    public static void access(Activity activity, AccessParam accessParam) {
        if (activity == null || accessParam == null) {
            return;
        }
        answerFail(activity, JDPAY_REQUESTCODE);
    }

    private static void answerFail(final Activity activity, final int requestCode) {
        final Intent data = new Intent();
        data.putExtra(JDPAY_RESULT, "{\"payStatus\":\"JDP_PAY_FAIL\",\"errorMessage\":\"payment is not available\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, requestCode, JDPAY_RESULT_CODE, data);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
