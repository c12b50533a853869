/*
 * Drives the password-check screen, either as a standalone pre-verification or as a check that is
 * followed by placing an order and paying. The mode comes from the record that RecordStore holds
 * for recordKey. start() prepares the view, then verifyAction() sends the typed password through
 * NetHelper.frontVerifyPwd. On success in front-verify mode it sets the verify-success status and
 * hands the result to CounterActivity.verifyStatusFinish; otherwise toPay places an order and then
 * pays with the settle token. mPayData is shared state: showLoading clears its can-back flag, and
 * later outcomes set it back and record the pay status before control passes to the hosting
 * CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.frontverifypassword;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.JDPayAuraHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.payloading.interf.FrontVerifyPayListener;

public class FrontVerifyPasswordPresenter implements FrontVerifyPasswordContract.Presenter {

    /**
     * 日志Tag
     */
    private static final String TAG = "FrontVerifyPasswordPresenter";
    /**
     * The view is expected to be hosted by CounterActivity, because every activity call casts
     * getBaseActivity() to it.
     */
    private final FrontVerifyPasswordContract.View mView;
    private final PayData mPayData;
    private final String mPaymentType;
    /**
     * Business data id given at construction and sent unchanged with the password-check request.
     */
    private final String requireUUID;
    private final String verifyDesc;
    private final String modifyPwdUrl;
    /**
     * Key into RecordStore that picks front-verify or pay mode; it is also passed to the request
     * and the order callback.
     */
    private final int recordKey;

    /**
     * Registers itself with the view at construction, so the view already holds its presenter
     * before start() is called.
     */
    public FrontVerifyPasswordPresenter(
            final int recordKey,
            @NonNull FrontVerifyPasswordContract.View view,
            @NonNull PayData payData,
            @NonNull String paymentType,
            @NonNull String businessDataUUID,
            String verifyDesc,
            String modifyPwdUrl) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mPaymentType = paymentType;
        requireUUID = businessDataUUID;
        this.verifyDesc = verifyDesc;
        this.modifyPwdUrl = modifyPwdUrl;
        mView.setPresenter(this);
    }

    // 验密失败：重置页面状态并展示错误弹窗
    private void onMethodFailure(final String msg, LocalControlInfo ctrl) {
        // If the fragment is no longer attached, only a warning is logged and the can-back flag
        // keeps whatever value it had.
        if (!mView.isAdded()) {
            BuryManager.getEllaRia().w("FRONTVERIFYPASSWORDPRESENTER_ERROR", "FrontVerifyPasswordPresenter"
                    + "onMethodFailure() !mView.isViewAdded()");
            return;

        }

        mView.clearPwd();//清空之前输入的密码等数据
        mPayData.setCanBack(true);// 该操作事务已经结束，置为可返回
        mView.loadingCloseOrAnimationStop();// 关闭加载动画
        mView.showErrorDialog(msg, ctrl);// 显示错误弹窗
    }

    /**
     * Runs only after a successful password check in pay mode. It places the order first and
     * starts payment only from the order's success callback, so payment never begins without order
     * info.
     */
    private void toPay(@NonNull final FrontVerifyResultData frontVerifyResultData, final LocalPayResponse.FrontVerifyResultInfo verifyResultInfo) {
        // 【打点】动态域下单前验密成功
        BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_VERIFY_PWD_SUCCESS");

        final CounterActivity counterActivity = (CounterActivity) mView.getBaseActivity();
        // A null result info stops here after an error log, before any order is placed.
        if (verifyResultInfo == null) {
            BuryManager.getEllaRia()
                    .e(
                            "FrontVerifyPasswordPresenter_toPay_ERROR",
                            "FrontVerifyPasswordPresenter toPay 240 counterActivity == null || verifyResultInfo == null");
            return;
        }
        // The payment timeout comes from the verify result; the callback is bound to recordKey so
        // order results belong to this record.
        counterActivity.placeOneKeyOrder(verifyResultInfo, frontVerifyResultData.getPayParamTimeOut(), new JDPayAuraHelper.OrderCallback(recordKey) {
            @Override
            protected void onFailure(@NonNull JDPayAuraHelper.FrontError error) {
                // An order failure ends the whole SDK session with the given error instead of
                // returning to the password page.
                counterActivity.exitSdk(error);
            }

            @Override
            protected void onSuccess(@NonNull JDPayAuraHelper.FrontOrderInfo frontOrderInfo) {
                // Pays using the order info together with the settle token from the password-check
                // result.
                counterActivity.frontVerifyPay(frontOrderInfo, frontVerifyResultData.getSettleToken(),
                        new FrontVerifyPayListener() {
                            @Override
                            public void failure(boolean needExit) {
                                // 【打点】动态域下单前付款失败
                                BuryManager.getEllaRia().onMethodFail("QUICK_PAY_VERIFY_PWD_PAY_FAILURE", "-1", "");
                                // The user may leave the page again. The page only closes when
                                // needExit is true, with a fail status and no result objects.
                                mPayData.setCanBack(true);
                                mView.loadingCloseOrAnimationStop();
                                if (needExit) {
                                    mPayData.setPayStatusFail();
                                    counterActivity.payStatusFinish(null, null);
                                }
                            }

                            @Override
                            public void finish(LocalPayResponse localResponse) {
                                // On a finished payment, back is unlocked and the view gets the
                                // response to show success.
                                BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_VERIFY_PWD_PAY_SUCCESS", true);
                                mPayData.setCanBack(true);
                                mView.payLoadingOk(localResponse);
                            }
                        });
            }

            @Override
            protected void onTimeout() {
                // The detached check comes first, so a timeout on a closed page only logs a
                // warning.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("FrontVerifyPasswordPresenter_onTimeout_ERROR", "FrontVerifyPasswordPresenter onTimeout 291 !mView.isViewAdded()");
                    return;
                }
                BuryManager.getEllaRia().onMethodFail("QUICK_PAY_ORDER_TIMEOUT", "-1", "付款失败，请稍后重试");
                ToastUtil.showText("付款失败，请稍后重试");
                mPayData.setCanBack(true);
                // Clears the password so a retry needs fresh input, then records the pay-fail
                // status and ends the flow.
                mView.clearPwd();
                mView.loadingCloseOrAnimationStop();

                //orderTimeout
                mPayData.setPayStatus("JDP_PAY_FAIL");
                counterActivity.payStatusFinish(null, null);
            }
        });
    }

    @Override
    public boolean isOneKeySet() {
        // Returns false, which marks this as the password-check flow rather than quick-pay setup.
        return false;
    }

    /**
     * 取消付款
     */
    @Override
    public void abandonPay() {
        // Cancels only the verification in front-verify mode and the whole payment otherwise, so
        // the activity reports the matching cancel result.
        if (RecordStore.getRecord(recordKey).isFrontVerify()) {
            //取消本次验密
            ((CounterActivity) (mView.getBaseActivity())).payVerifyCancel();
        } else {
            //取消本次支付
            ((CounterActivity) (mView.getBaseActivity())).payCancel();
        }
    }

    /**
     * 关闭付款
     */
    @Override
    public void finishPay(LocalPayResponse localResponse) {
        // Back is unlocked before the response goes to the activity.
        mPayData.setCanBack(true);
        ((CounterActivity) mView.getBaseActivity()).finishPay(localResponse);
    }

    /**
     * 忘记密码后 点忘记密码后跳转URL
     */
    @Override
    public void forgetMobilePwd() {
        ((CounterActivity) mView.getBaseActivity()).openUrl(modifyPwdUrl, false);
    }

    @Override
    public void onControlButtonClick(@NonNull LocalControlInfo control, LocalControlInfo.ErrorInfo info) {
        // Forwards a control-dialog button to the control info, with a fresh empty CPPayInfo as
        // payment info.
        control.onButtonClick(recordKey, mView.getBaseFragment(), info, mPayData, new CPPayInfo());
    }

    @Override
    public void onCreate() {
        // Reports the page under a different name for front-verify mode and pay mode.
        if (RecordStore.getRecord(recordKey).isFrontVerify()) {
            BuryManager.getEllaRia().onPage("QUICK_PAY_ONLY_VERIFY_PWD", FrontVerifyPasswordFragment.class);
        } else {
            BuryManager.getEllaRia().onPage("QUICK_PAY_PAGE_VERIFY_PWD", FrontVerifyPasswordFragment.class);
        }
    }

    @Override
    public void start() {
        // Setup order is: layout, title, optional tip, password entry, and
        // tap-outside-to-hide-keyboard.
        mView.initView();
        mView.setTitle();
        // A null or empty verifyDesc shows no tip.
        if (!TextUtils.isEmpty(verifyDesc)) {
            mView.setCommonTipView(verifyDesc);
        }
        mView.showMobilePwd();
        mView.clickBlankSpaceHideKeyboard();
    }

    @Override
    public void verifyAction() {
        // Reads the password from the view at the moment of the call and sends it with the payment
        // type and business data id.
        NetHelper.frontVerifyPwd(recordKey, mPaymentType, requireUUID, mView.getMobilePwd(), new BusinessCallback<FrontVerifyResultData, ControlInfo>() {

            @Override
            @MainThread
            public void onSuccess(@Nullable FrontVerifyResultData quickPaySetVerifyResultData, @Nullable String jsonMap, @Nullable ControlInfo ctrl) {
                // A result that arrives after the page was detached is dropped with a warning.
                if (!mView.isAdded()) {
                    BuryManager.getEllaRia().w("FRONTVERIFYPASSWORDPRESENTER_ERROR", "FrontVerifyPasswordPresenterverifyAction()"
                            + " onSuccess() !mView.isViewAdded()");
                    return;
                }
                // A success callback with no data only unlocks back and stops the loading.
                if (quickPaySetVerifyResultData == null) {
                    BuryManager.getEllaRia()
                            .e("FRONTVERIFYPASSWORDPRESENTER_ERROR", "FrontVerifyPasswordPresenterverifyAction() onSuccess() quickPaySetVerifyResultData == null");
                    mPayData.setCanBack(true);
                    mView.loadingCloseOrAnimationStop();
                    return;
                }

                //前验密成功之后清空密码信息
                mView.clearPwd();

                // Builds the local result info from an empty response object and copies only the
                // verify type and td verify data into it.
                final LocalPayResponse.FrontVerifyResultInfo verifyResultInfo = LocalPayResponse.FrontVerifyResultInfo.from(new CPPayResponse.FrontVerifyResultInfo());
                verifyResultInfo.setVerifyType(quickPaySetVerifyResultData.getVerifyType());
                verifyResultInfo.setTdVerifyData(quickPaySetVerifyResultData.getTdVerifyData());

                // Front-verify mode finishes here; pay mode goes on to order and payment.
                if (RecordStore.getRecord(recordKey).isFrontVerify()) {//前验密
                    BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_ONLY_VERIFY_PWD_SUCCESS", true);

                    mPayData.setCanBack(true);
                    // Status is set before verifyStatusFinish so the activity reads verify-success
                    // when it ends the step.
                    mPayData.setPayStatus("JDP_VERIFY_SUCCESS");
                    ((CounterActivity) mView.getBaseActivity()).verifyStatusFinish(verifyResultInfo);
                } else {// 动态域下单前验密通过，继续付款
                    // The loading shown by showLoading stays visible here, because dismissLoading
                    // does nothing in pay mode. The later order or payment callbacks close it.
                    toPay(quickPaySetVerifyResultData,verifyResultInfo);
                }
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String failureCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia()
                        .e("FRONTVERIFYPASSWORDPRESENTER_ERROR", "FrontVerifyPasswordPresenter verifyAction()"
                                + " onFailure() errorCode is " + failureCode + " errorMsg is " + message + " ctrl=" + ctrl + " ");
                // The server control info is converted to its local form, and the null case is
                // left to LocalControlInfo.from.
                onMethodFailure(message, LocalControlInfo.from(ctrl));
            }

            @Override
            @MainThread
            public void onRefuse() {
                // A refused request ends the SDK: verify-failure status in front-verify mode,
                // pay-fail status otherwise, and the local error code with a fixed message.
                CounterActivity counterActivity = (CounterActivity) mView.getBaseActivity();
                if (RecordStore.getRecord(recordKey).isFrontVerify()) {
                    mPayData.setPayStatus("JDP_VERIFY_FAILURE");
                } else {
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                }
                counterActivity.exit(mPayData.getPayStatus(), "local_001", "系统异常~请稍后重试~");
            }

            @Override
            @MainThread
            public void showLoading() {
                // Back is locked while the request runs. Front-verify mode uses a progress view
                // and pay mode a loading animation.
                mPayData.setCanBack(false);
                if (RecordStore.getRecord(recordKey).isFrontVerify()) {
                    mView.showProgress();
                } else {
                    mView.loadingShowOrAnimationStart();
                }
            }

            @Override
            @MainThread
            public void dismissLoading() {
                // Only front-verify mode closes its progress and unlocks back here.
                if (RecordStore.getRecord(recordKey).isFrontVerify()) {
                    mPayData.setCanBack(true);
                    mView.dismissProgress();
                }
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable t) {
                // An internal exception is treated like a failure but has no control info, so the
                // error dialog gets only the message.
                BuryManager.getEllaRia().e("FRONTVERIFYPASSWORDPRESENTER_ERROR", "FrontVerifyPasswordPresenter verifyAction()"
                        + " onInternalVerifyFailure() errorCode is local_001 errorMsg is " + message + " ");
                onMethodFailure(message, null);
            }
        });
    }
}
