/*
 * Runs a UnionPay app payment from the counter screen. placeOrder asks the server for an order,
 * saves the returned pay id in the record and opens the wallet through UPPayManager. disposeResult
 * takes the wallet's result string, and on "success" queryUPPayResult confirms it with the server
 * using the saved pay id and the channel token. Each outcome ends by updating PayData and calling
 * CounterActivity methods, so the activity passed in must be a CounterActivity at runtime. The
 * record's app-pay flag is set just before the wallet opens and cleared if opening it throws.
 */
package com.talrinor.payment.quanotor.uppay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.branorio.system.SystemInfo;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPayQueryParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPAPPPlaceOrderParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPayQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPAPPPlaceOrderResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * 银联APP支付的具体实现
 */
public class UPAPPPay {

    private final static String TAG = "UPPayResult";

    @NonNull
    private final BaseActivity mActivity;

    /**
     * Pay data that this flow updates. It is read for the channel token and marked with the final
     * status.
     */
    private final PayData mPayData;
    private final int recordKey;

    /**
     * Only the four-argument constructor sets this. Without it, the error dialog's main button
     * does nothing.
     */
    private BaseFragment baseFragment;

    public UPAPPPay(int recordKey, @NonNull BaseActivity activity, PayData payData) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mPayData = payData;
    }

    public UPAPPPay(int recordKey, @NonNull BaseActivity activity, BaseFragment fragment, PayData payData) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.baseFragment = fragment;
        this.mPayData = payData;
    }

    /**
     * 支付异常时的处理
     *
     * @param isFrontEvoke 是否前置调启
     * @param e            异常拿到的Throwable
     */
    private void appPayException(boolean isFrontEvoke, Throwable e) {
        BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " appPayException() throwable = " + e);
        if (isFrontEvoke) {
            if (((CounterActivity) mActivity).isPrintToast()) {
                ToastUtil.showText("系统异常~请稍后重试~");
            }
            mPayData.setPayStatusFail("local_001", "系统异常~请稍后重试~");
            ((CounterActivity) mActivity).payStatusFinish(null, null);
        } else {
            ToastUtil.showText("系统异常~请稍后重试~");
        }
    }

    /**
     * 取银联APP支付的token
     */
    private String getUpAppToken() {
        // Returns null when the pay data, its config or the channel is missing, and logs which
        // one. The caller treats a null or empty token as a failed payment.
        if (mPayData == null || mPayData.getPayConfig() == null) {
            BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " getUpAppToken() data is exception");
            return null;
        }
        LocalPayConfig.CPPayChannel channel = mPayData.getPayConfig().getPayChannel("");
        if (channel == null) {
            BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " getUpAppToken() channel == null");
            return null;
        }
        return channel.getToken();
    }

    private void showErrorDialog(String msg, ControlInfo ctrl) {
        // Converts the server control info, registers it for dialog tracking, and lets the
        // activity decide how to show the dialog through processErrorControl.
        final LocalControlInfo controlInfo = LocalControlInfo.from(ctrl);
        ((CounterActivity) mActivity).initDialogBury(controlInfo);
        PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, mActivity);

        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                // The main button runs the control action with a new CPPayInfo, but only when a
                // fragment was given.
                if (baseFragment != null) {
                    controlInfo.onButtonClick(recordKey, baseFragment, errorInfo, mPayData, new CPPayInfo());
                }
            }
        });

        ((CounterActivity) mActivity).processErrorControl(msg, controlInfo, errorDialog);
    }


    /***************************************************************************************************************
     *                                          银联APP支付四步曲之1，调起银联APP支付
     ***************************************************************************************************************/

    private void toAppPay(UPAPPPlaceOrderResult data, final boolean isFrontEvoke) {
        // The flag is set before the wallet opens. Both exception callbacks clear it, so the
        // record does not stay marked after a failed start.
        RecordStore.getRecord(recordKey).setUPAPPPay(true);
        // An empty seType opens the plain wallet payment. Any other value opens the SE payment
        // with that card product type. Both use the order's tn.
        if (TextUtils.isEmpty(data.getSeType())) {
            UPPayManager.getInstance().startPay(mActivity, data.getTn(), new UPPayManager.upAppPayCallBack() {
                @Override
                public void onException(Throwable e) {
                    RecordStore.getRecord(recordKey).setUPAPPPay(false);
                    appPayException(isFrontEvoke, e);
                }
            });
        } else {
            UPPayManager.getInstance().startSEPay(mActivity, data.getTn(), data.getSeType(), new UPPayManager.upAppPayCallBack() {
                @Override
                public void onException(Throwable e) {
                    RecordStore.getRecord(recordKey).setUPAPPPay(false);
                    appPayException(isFrontEvoke, e);
                }
            });
        }
    }

    /**
     * Shared end for failed checks: stores the error code and message as the failed status and
     * finishes the pay flow.
     */
    private void upPayFailure(String errorCode, String errorMsg) {
        mPayData.setPayStatusFail(errorCode, errorMsg);
        ((CounterActivity) mActivity).payStatusFinish(null, null);
    }


    /**
     * 处理银联支付结果,返回 success、fail 或者 cancel。success 表示支付成功， fail 表示支付失败， cancel 表示支付取消
     *
     * @param data 银联返回的结果
     */
    public void disposeResult(@NonNull final String data) {
        BuryManager.getEllaRia().onEvent("UP_APP_PAY_RESULT");
        // The match ignores case, so "SUCCESS" also counts. Any other string matches no branch,
        // and then only the UP_APP_PAY_RESULT event is logged and the flow is not finished.
        if (data.equalsIgnoreCase("success")) {
            BuryManager.getEllaRia().onEvent("UP_APP_PAY_STATUS_SUCCESS");
            // A success from the wallet is not final. The server query decides the result.
            queryUPPayResult();
        } else if (data.equalsIgnoreCase("fail")) {
            // 支付失败！
            BuryManager.getEllaRia().onEvent("UP_APP_PAY_STATUS_FAILURE");
            ToastUtil.showText("支付失败，请稍后重试");
            mPayData.setPayStatus("JDP_PAY_FAIL");
            ((CounterActivity) mActivity).payStatusFinish(null, null);
        } else if (data.equalsIgnoreCase("cancel")) {
            // 用户取消了支付
            BuryManager.getEllaRia().onEvent("UP_APP_PAY_STATUS_CANCEL");
            mPayData.setPayStatus("JDP_PAY_CANCEL");
            ((CounterActivity) mActivity).payStatusFinish(null, null);
        }
    }

    /**************************************************************************************************************
     *                                          银联APP支付四步曲之2，请求后台下单
     ***************************************************************************************************************/

    public void placeOrder(@NonNull LocalPayConfig.CPPayChannel channel, final boolean isFrontEvoke) {
        // The channel token and the device maker both go into the order request.
        UPAPPPlaceOrderParam param = new UPAPPPlaceOrderParam(recordKey);
        param.setToken(channel.getToken());
        param.setManufacturer(SystemInfo.getManufacturer());
        param.setToken(channel.getToken());
        NetHelper.upAppPlaceOrder(recordKey, param, new BusinessCallback<UPAPPPlaceOrderResult, ControlInfo>() {
            @Override
            public void onSuccess(@Nullable UPAPPPlaceOrderResult upappPlaceOrderResult, @Nullable String s, @Nullable ControlInfo controlInfo) {
                // A null result is logged and handled like a system error.
                if (upappPlaceOrderResult == null) {
                    BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " placeOrder() onSuccess() data == null");
                    if (isFrontEvoke) {
                        if (((CounterActivity) mActivity).isPrintToast()) {
                            ToastUtil.showText("系统异常~请稍后重试~");
                        }
                        mPayData.setPayStatusFail("local_001", "系统异常~请稍后重试~");
                        ((CounterActivity) mActivity).payStatusFinish(null, null);
                    } else {
                        ToastUtil.showText("系统异常~请稍后重试~");
                    }
                    return;
                }

                // The pay id is saved in the record before the wallet opens, because
                // queryUPPayResult reads it from there later.
                RecordStore.getRecord(recordKey).setPayId(upappPlaceOrderResult.getPayId());
                toAppPay(upappPlaceOrderResult, isFrontEvoke);
            }

            @Override
            public void onFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " queryUPPayResult() onFailure() code = " + code + " errorCode = " + errCode + " msg = " + msg + " ctrl = " + ctrl);
                // Without control items, the error is handled like appPayException but uses the
                // server's error code and message. With control items, the control-driven dialog
                // is shown instead and the pay status is not changed here.
                if (ctrl == null || ListUtil.isEmpty(ctrl.getControlList())) {
                    if (isFrontEvoke) {
                        if (((CounterActivity) mActivity).isPrintToast()) {
                            ToastUtil.showText(msg);
                        }
                        mPayData.setPayStatusFail(errCode, msg);
                        ((CounterActivity) mActivity).payStatusFinish(null, null);
                    } else {
                        ToastUtil.showText(msg);
                    }
                } else {
                    showErrorDialog(msg, ctrl);
                }
            }

            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable throwable) {
                // Exceptions from the order request share the wallet-launch error path.
                appPayException(isFrontEvoke, throwable);
            }

            @Override
            public void showLoading() {
                // The progress view is shown and hidden through BaseActivity, so these two
                // callbacks need no cast.
                mActivity.showProcess();
            }

            @Override
            public void dismissLoading() {
                mActivity.dismissProcess();
            }
        });
    }

    /**************************************************************************************************************
     *                                          银联APP支付四步曲之4，请求后台查询支付结果
     ***************************************************************************************************************/


    public void queryUPPayResult() {

        // The token is read twice, once for this check and once for the parameter. A missing token
        // fails the payment with local_001 as both code and message, and no request is sent.
        if (TextUtils.isEmpty(getUpAppToken())) {
            BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " queryUPPayResult() TextUtils.isEmpty(getUpAppToken())");
            upPayFailure("local_001", "local_001");
            return;
        }

        UPAPPPayQueryParam param = new UPAPPPayQueryParam(recordKey);
        param.setPayId(RecordStore.getRecord(recordKey).getPayId());
        param.setToken(getUpAppToken());
        NetHelper.upAppPayQuery(recordKey, param, new BusinessCallback<UPAPPPayQueryResult, Void>() {
            @Override
            public void onSuccess(@Nullable UPAPPPayQueryResult response, @Nullable String s, @Nullable Void controlInfo) {
                // Any success counts as paid. The response body, which may be null, is not read,
                // and finishPay gets a newly created LocalPayResponse.
                BuryManager.getEllaRia().onEvent("UP_APP_PAY_STATUS_REAL_SUCCESS");
                ((CounterActivity) mActivity).finishPay(LocalPayResponse.create());
            }

            @Override
            public void onFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable Void ctrl) {
                BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " queryUPPayResult() onFailure() code = " + code + " errorCode = " + errCode + " msg = " + msg + " ctrl = " + ctrl);
                // Unlike placeOrder, a failure here always ends the payment, whether or not a
                // toast is shown.
                if (((CounterActivity) mActivity).isPrintToast()) {
                    ToastUtil.showText(msg);
                }
                upPayFailure(errCode, msg);

            }

            @Override
            public void onException(@NonNull String exceptionMsg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("UPPAY_APP_PAY_ERROR", TAG + " queryUPPayResult() onException() msg = " + exceptionMsg + " throwable = " + throwable);
                // An exception ends the payment with local_001 and the exception message, and
                // shows no toast.
                upPayFailure("local_001", exceptionMsg);
            }

            @Override
            public void showLoading() {
                mActivity.showProcess();
            }

            @Override
            public void dismissLoading() {
                mActivity.dismissProcess();
            }
        });
    }

}
