/*
 * Runs the password step that opens quick pay. Unlike FrontVerifyPasswordPresenter, it reads its
 * settings from a QuickPaySetVerifyMode instead of constructor strings. verifyAction() sends the
 * password, the chosen verify way and the setup info through NetHelper.oneKeyPayOpen. Success sets
 * the verify-success status and calls CounterActivity.verifyStatusFinish with no result. Failures
 * either show a control-driven error dialog or show a toast and end with the verify-failure
 * status. The page's can-back flag is never touched here; only the pay status in mPayData changes.
 */
package com.talrinor.payment.quanotor.counter.ui.frontverifypassword;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * isOneKeySet returns true, which marks this presenter as the quick-pay setup flow.
 */
public class QuickPaySetVerifyPasswordPresenter implements FrontVerifyPasswordContract.Presenter {
    private static final String TAG = "QuickPaySetVerifyPasswordPresenter";
    private final FrontVerifyPasswordContract.View mView;
    private final PayData mPayData;
    private final QuickPaySetVerifyMode mModel;
    private final int recordKey;

    public QuickPaySetVerifyPasswordPresenter(
            final int recordKey,
            @NonNull FrontVerifyPasswordContract.View mView
            , @NonNull PayData mPayData
            , @NonNull QuickPaySetVerifyMode model) {
        this.recordKey = recordKey;
        this.mView = mView;
        this.mPayData = mPayData;
        this.mModel = model;

        mView.setPresenter(this);
    }

    /**
     * The failure event is recorded even when the page is already detached, because the attached
     * check comes after it.
     */
    private void onMethodFailure(final String msg, final LocalControlInfo ctrl) {
        //【打点】快捷设置前验密失败
        BuryManager.getEllaRia().onEvent("QUICK_PAY_SET_VERIFY_PWD_FAILE");
        if (!mView.isAdded()) {
            BuryManager.getEllaRia().w("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                    + "onMethodFailure() !mView.isViewAdded()");
            return;
        }

        mView.clearPwd();//清空之前输入的密码等数据
        // Since && binds tighter than ||, this is true for an empty message or for control info
        // with a non-empty list. Control info with a list always gets a dialog, even when a
        // message is present. An empty message with no list only logs an error and leaves the page
        // open with the password cleared. A non-empty message with no list shows a toast and ends
        // the step with verify failure.
        if (TextUtils.isEmpty(msg) || ctrl != null && !ListUtil.isEmpty(ctrl.getControlList())) {//有弹窗控制信息或无错误文言
            if (ctrl != null && !ListUtil.isEmpty(ctrl.getControlList())) {
                ((CounterActivity) mView.getBaseActivity()).initDialogBury(ctrl);
                // Only the main button has an action, which it passes to the control info; showing
                // and dismissing the dialog do nothing here.
                PayNewErrorDialog payNewErrorDialog = new PayNewErrorDialog(recordKey, mView.getBaseActivity());
                payNewErrorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                        ctrl.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, new CPPayInfo());
                    }

                    @Override
                    public void onDismiss() {
                    }

                });
                //按控制信息展示错误弹窗
                ((CounterActivity) mView.getBaseActivity()).processErrorControl(msg, ctrl, payNewErrorDialog);
            } else {
                BuryManager.getEllaRia()
                        .e("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                                + "onMethodFailure() control or controlList is null");
            }

        } else {
            // The toast comes first, then the verify-failure status is set, then the activity ends
            // the step with no result info.
            ToastUtil.showText(msg);
            mPayData.setPayStatus("JDP_VERIFY_FAILURE");
            ((CounterActivity) mView.getBaseActivity()).verifyStatusFinish(null);
        }
    }


    /**
     * Always cancels only the verification, whatever mode the record is in.
     */
    @Override
    public void abandonPay() {
        //取消本次验密
        ((CounterActivity) (mView.getBaseActivity())).payVerifyCancel();
    }

    // 忘记密码，跳转修改密码URL
    @Override
    public void forgetMobilePwd() {
        // With no model, the forgot-password tap does nothing.
        if (mModel != null) {
            ((CounterActivity) (mView.getBaseActivity())).openUrl(mModel.getModifyPwdUrl(), false);
        }
    }

    @Override
    public void onControlButtonClick(final @NonNull LocalControlInfo info, final LocalControlInfo.ErrorInfo errorInfo) {
        // Forwards a control-dialog button to the control info, with a fresh empty CPPayInfo.
        info.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, new CPPayInfo());
    }

    @Override
    public void onCreate() {
        // 【打点】快捷设置密码页打开
        BuryManager.getEllaRia().onEvent("QUICK_PAY_SET_SHORTPOSSWD_PAGE_OPEN");
    }

    @Override
    public void finishPay(LocalPayResponse localResponse) {

    }

    @Override
    public void start() {
        mView.initView();
        mView.setTitle();
        // Screen height is given to the view before the tip and the password entry are shown.
        if (mModel != null) {
            mView.setScreenHeight(mModel.getScreenHeight());
        }
        // The tip appears only when the model exists and its text is non-empty.
        if (mModel != null && !TextUtils.isEmpty(mModel.getVerifyDesc())) {
            mView.setCommonTipView(mModel.getVerifyDesc());
        }

        mView.showMobilePwd();
        mView.clickBlankSpaceHideKeyboard();
    }


    /**
     * 提交密码，开通快捷支付
     */
    @Override
    public void verifyAction() {
        // Without a model no request is sent, and the page stays open after an error log.
        if (mModel == null) {
            BuryManager.getEllaRia().e("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                    + "verifyAction() mModel == null");
            return;
        }

        String verifyWay;
        // Example: downgrading true forces password verification even if the recommended way is
        // set; otherwise the recommended way is sent, which may be null.
        if (mModel.isDowngrading()) {//降级操作强制使用密码
            verifyWay = "mobilePwd";
        } else {
            verifyWay = mModel.getCommendVerifyWay();
        }
        // Sends the typed password, the chosen verify way, two null arguments as written, and the
        // setup info from the model.
        NetHelper.oneKeyPayOpen(
                recordKey
                , mView.getMobilePwd()
                , verifyWay
                , null
                , null
                , mModel.getmQuickPaySetInfo()
                , new BusinessCallback<QuickPaySetVerifyResultData, ControlInfo>() {
                    @Override
                    @MainThread
                    public void onSuccess(@Nullable QuickPaySetVerifyResultData quickPaySetVerifyResultData, @Nullable String jsonMap, @Nullable ControlInfo ctrl) {
                        //【打点】快捷设置前验密成功
                        BuryManager.getEllaRia().onEvent("QUICK_PAY_SET_VERIFY_PWD_SUC");
                        // The success event is recorded before the attached check, so it is
                        // counted even if the page has closed.
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                                    + "verifyAction() onSuccess() !mView.isViewAdded()");
                            return;
                        }

                        //前验密成功之后清空密码信息
                        mView.clearPwd();

                        // Status is set before verifyStatusFinish so the activity sees
                        // verify-success.
                        mPayData.setPayStatus("JDP_VERIFY_SUCCESS");
                        ((CounterActivity) mView.getBaseActivity()).verifyStatusFinish(null);
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String failureCode, @Nullable String message, @Nullable ControlInfo ctrl) {
                        BuryManager.getEllaRia()
                                .e("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                                        + " verifyAction() onFailure() errorCode is " + failureCode + " errorMsg is " + message + " ctrl=" + ctrl + " ");
                        // The server control info is converted to its local form, which decides
                        // between the dialog and the toast in onMethodFailure.
                        onMethodFailure(message, LocalControlInfo.from(ctrl));
                    }

                    @Override
                    @MainThread
                    public void onRefuse() {
                        // A refused request ends only this step with verify failure, not the whole
                        // SDK.
                        mPayData.setPayStatus("JDP_VERIFY_FAILURE");
                        ((CounterActivity) mView.getBaseActivity()).verifyStatusFinish(null);
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        // Loading is a plain progress view, and the can-back flag is not changed.
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String message, @NonNull Throwable t) {
                        BuryManager.getEllaRia().e("QUICKPAYSETVERIFYPASSWORDPRESENTER_ERROR", "QuickPaySetVerifyPasswordPresenter"
                                + " verifyAction() onInternalVerifyFailure()  errorMsg is " + message + " ");
                        // An internal exception passes no control info. A non-empty message then
                        // ends the step via toast, and an empty one leaves the page open.
                        onMethodFailure(message, null);
                    }

                });
    }

    @Override
    public boolean isOneKeySet() {
        // Returns true, which marks this presenter as the quick-pay setup flow.
        return true;
    }
}
