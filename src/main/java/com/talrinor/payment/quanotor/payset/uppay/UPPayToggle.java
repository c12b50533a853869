package com.talrinor.payment.quanotor.payset.uppay;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData.PayWayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.uppay.signedapply.SignedApplyFragment;
import com.talrinor.payment.quanotor.uppay.signedapply.SignedApplyMode;
import com.talrinor.payment.quanotor.uppay.signedapply.SignedApplyPresenter;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;

/**
 * The pay settings' UnionPay sign pay row: its state is asked (queryPayWayStatus); a signed pay
 * way gets the close dialog and is closed through unifiedSwitch (the row then shows the new
 * remark), an unsigned one opens the signing page.
 */
public class UPPayToggle {

    private static final String TAG = "UPPayToggle";

    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    @NonNull
    private final PayData payData;
    @NonNull
    private final PayWayInfo payWayInfo;
    @Nullable
    private UPPayToggleCallBack callBack;

    public UPPayToggle(int recordKey, @NonNull BaseActivity baseActivity, @NonNull PayData payData,
                       @NonNull PayWayInfo payWayInfo) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.payData = payData;
        this.payWayInfo = payWayInfo;
    }

    public void setCallBack(@Nullable UPPayToggleCallBack callBack) {
        this.callBack = callBack;
    }

    public void checkUPPayStatus() {
        RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int errorCode, String tdSignedData) {
                queryStatus(tdSignedData);
            }
        });
    }

    private void queryStatus(String tdSignedData) {
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType(payWayInfo.getPayWayType());
        param.setTdSignedData(tdSignedData);
        NetHelper.queryPayWayStatus(recordKey, param, new BusinessCallback<LocalPayWayResultData, Void>() {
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
            public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String message, @Nullable Void control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAYTOGGLE_ERROR", TAG + " queryStatus() onSuccess() data == null");
                    return;
                }
                if (data.isOpen()) {
                    showCloseDialog(data, tdSignedData);
                } else {
                    toSign(data);
                }
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("UPPAYTOGGLE_ERROR", TAG + " queryStatus() onFailure() errorCode="
                        + errorCode + " message=" + message);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                ToastUtil.showText(message);
            }
        });
    }

    private void toSign(@NonNull LocalPayWayResultData data) {
        SignedApplyFragment fragment = new SignedApplyFragment(recordKey, baseActivity);
        new SignedApplyPresenter(recordKey, fragment, payData, new SignedApplyMode(recordKey, payData, data));
        fragment.start();
    }

    private void showCloseDialog(@NonNull LocalPayWayResultData data, final String tdSignedData) {
        final LocalPayWayResultData.Dialog info = data.getDialog();
        final CPDialog dialog = new CPDialog(baseActivity);
        dialog.setMsg(info != null && !TextUtils.isEmpty(info.getTextMsg()) ? info.getTextMsg()
                : baseActivity.getString(R.string.jdpay_up_pay_close_msg));
        dialog.setOkButton(info != null && !TextUtils.isEmpty(info.getCloseBtnText()) ? info.getCloseBtnText()
                : baseActivity.getString(R.string.jdpay_up_pay_close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                close(tdSignedData);
            }
        });
        dialog.setCancelButton(info != null && !TextUtils.isEmpty(info.getNextBtnText()) ? info.getNextBtnText()
                : baseActivity.getString(R.string.jdpay_up_pay_keep), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void close(String tdSignedData) {
        CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType(payWayInfo.getPayWayType());
        param.setOpType("close");
        param.setTdSignedData(tdSignedData);
        NetHelper.unifiedSwitch(recordKey, new CPSmallFreeSwitchParam(recordKey, param),
                new BusinessCallback<LocalPayWayResultData, ControlInfo>() {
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
                    public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String message, @Nullable ControlInfo control) {
                        if (callBack != null) {
                            callBack.closeUpPaySucess(data == null ? null : data.getRemark());
                        }
                    }

                    @Override
                    @MainThread
                    public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                        ToastUtil.showText(message);
                        BuryManager.getEllaRia().e("UPPAYTOGGLE_ERROR", TAG + " close() onFailure() errorCode="
                                + errorCode + " message=" + message);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        ToastUtil.showText(message);
                    }
                });
    }

    /**
     * Hears that the sign pay was closed, with the row's new remark.
     */
    public interface UPPayToggleCallBack {
        void closeUpPaySucess(String remark);
    }
}
