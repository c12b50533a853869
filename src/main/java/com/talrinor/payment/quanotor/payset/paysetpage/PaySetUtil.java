package com.talrinor.payment.quanotor.payset.paysetpage;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * Opens the pay settings from inside the cashier: the device's risk data is taken, the pay ways of
 * the account are asked (showPayWayList) and the settings page opens half screen on them.
 */
public class PaySetUtil {

    private static final String TAG = "PaySetUtil";

    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    @NonNull
    private final PayData payData;

    public PaySetUtil(int recordKey, @NonNull BaseActivity baseActivity, @NonNull PayData payData) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.payData = payData;
    }

    public void getJDTDSecurityStringByType() {
        // The list is asked even when no risk data could be had.
        RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int errorCode, String tdSignedData) {
                showPayWayList(tdSignedData);
            }
        });
    }

    private void showPayWayList(String tdSignedData) {
        CPShowSerParam param = new CPShowSerParam();
        param.setBizType("account");
        param.setTdSignedData(tdSignedData);
        NetHelper.showPayWayList(recordKey, param, new BusinessCallback<LocalShowPayWayResultData, Void>() {
            @Override
            @MainThread
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalShowPayWayResultData data, @Nullable String message, @Nullable Void control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("PAYSETUTIL_ERROR", TAG + " showPayWayList() onSuccess() data == null");
                    return;
                }
                PaySetPaywayFragment fragment = PaySetPaywayFragment.newInstance(recordKey, baseActivity);
                new PaySetPresenter(recordKey, PaySetResultData.create(data, true), fragment, payData);
                fragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("PAYSETUTIL_ERROR", TAG + " showPayWayList() onFailure() errorCode="
                        + errorCode + " message=" + message);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                ToastUtil.showText(message);
            }
        });
    }
}
