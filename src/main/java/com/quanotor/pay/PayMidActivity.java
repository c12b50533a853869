/*
 * Acts as a bridge Activity between an IPC caller and the payment SDK. onCreate registers with
 * IPCHelper and passes it the launching intent. gotoPay stores the order in mOrderInfo and then
 * fetches a session asynchronously. A usable token leads pay to build an AccessParam and call
 * JDPay.access. Every outcome is reported back through one ipcHelper callback: unsupported,
 * failed, cancelled, or a result string from onActivityResult.
 */
package com.quanotor.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.session.SessionManager;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;

public class PayMidActivity extends Activity implements IPay {
    private static final int REQUEST_CODE_PAY = 100;
    /**
     * Created during field initialisation with this Activity. It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private IPCHelper ipcHelper = new IPCHelper(this);
    /**
     * Written by gotoPay and read later inside the asynchronous session callback, so gotoPay must
     * run before that callback fires.
     */
    private IPCHelper.OrderInfo mOrderInfo;

    /**
     * Each of the three session outcomes ends in exactly one call: onUnSupport, pay, onFail or
     * onCancel.
     */
    private void getUserInfo() {
        SessionManager.fetchSession(this, new SessionManager.Callback() {
            @Override
            public void onSuccess(@NonNull String token, @NonNull String appSource, @NonNull String mode) {
                if (isInvalidSessionKey(token)) {
                    ipcHelper.onUnSupport();
                } else {
                    pay(mOrderInfo, new IPCHelper.UserInfo(token, appSource, mode));
                }
            }

            @Override
            public void onFailure(@Nullable String msg) {
                ipcHelper.onFail();
            }

            @Override
            public void onCancel() {
                ipcHelper.onCancel();
            }
        });

    }

    /**
     * A null, empty or "0" token counts as no session. For example, "0" sends the flow to
     * onUnSupport instead of pay.
     */
    private boolean isInvalidSessionKey(String sessionKey) {
        return TextUtils.isEmpty(sessionKey) || "0".equals(sessionKey);
    }

    /**
     * Only result code 1024 with a non-null intent forwards its "jdpay_Result" string. A 1024
     * without data, or any other code, is reported as a failure.
     */
    private void onPayResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 1024:
                if (data == null) {
                    ipcHelper.onFail();
                } else {
                    ipcHelper.onResult(data.getStringExtra("jdpay_Result"));
                }
                break;
            default:
                ipcHelper.onFail();
                break;
        }
    }

    /**
     * Copies four order fields and three session fields into the SDK request. Both arguments are
     * dereferenced, so neither may be null.
     */
    private void pay(IPCHelper.OrderInfo orderInfo, IPCHelper.UserInfo userInfo) {
        BuryManager.getEllaRia().i("NEW_AUTHOR_PAY", "PayMidActivity pay 66  orderInfo=" + orderInfo + " userInfo=" + userInfo + " ");

        AccessParam accessParam = new AccessParam();
        accessParam.setMerchant(orderInfo.merchant);
        accessParam.setOrderId(orderInfo.orderId);
        accessParam.setSignData(orderInfo.signData);
        accessParam.setExtraInfo(orderInfo.extraInfo);
        accessParam.setSessionKey(userInfo.sessionKey);
        accessParam.setSource(userInfo.appSource);
        accessParam.setMode(userInfo.mode);
        JDPay.access(this, accessParam);
    }

    @Override
    public void close() {
        // finishAndRemoveTask exists only from API 21. It is used only when this Activity is the
        // task root, so that closing also removes the task rather than just finishing the
        // Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isTaskRoot()) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    @Override
    public void gotoPay(IPCHelper.OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
        getUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than REQUEST_CODE_PAY is also reported through onFail.
        switch (requestCode) {
            case REQUEST_CODE_PAY:
                onPayResult(resultCode, data);
                break;
            default:
                ipcHelper.onFail();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before handleIntent, and onDestroy undoes it.
        ipcHelper.registerLifecycle(this);
        ipcHelper.handleIntent(this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ipcHelper.unregisterLifecycle(this);
    }
}
