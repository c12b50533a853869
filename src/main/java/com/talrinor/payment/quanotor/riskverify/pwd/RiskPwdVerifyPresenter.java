/*
 * Drives the password re-verification page for a risk-checked payment. start fills the page from
 * the display alert and shows either the mobile or the PC password box. Confirming calls
 * payAction, which either fetches a risk code first or pays with an empty signed string. doPay
 * then builds a new pay info with the entered password and risk fields and submits it through
 * NetHelper.pay. The callback routes the result: on failure it clears the password and shows a
 * toast or an error dialog, on SMS it opens the SMS page, and on success it either follows server
 * guidance or finishes the payment. Analytics events are reported along the way, with the mobile
 * password checked before the PC one.
 */
package com.talrinor.payment.quanotor.riskverify.pwd;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterCombine;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;

public class RiskPwdVerifyPresenter implements RiskPwdVerifyContract.Presenter {

    private static final String TAG = "RiskPwdVerifyPresenter";
    /**
     * Passed unchanged to every network, risk code, guide, control and SMS call made here.
     */
    private final int recordKey;
    @NonNull
    private final RiskPwdVerifyModel mModel;
    @NonNull
    private final RiskPwdVerifyContract.View mView;
    @NonNull
    private final PayData mPayData;

    public RiskPwdVerifyPresenter(final int recordKey, @NonNull final RiskPwdVerifyContract.View view,
                                  @NonNull final RiskPwdVerifyModel model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        this.mPayData = mModel.getPayData();
        // Because the presenter registers itself during construction, the view already holds it
        // before start is called.
        view.setPresenter(this);
    }

    /**
     * 退出或回退的操作
     */
    private void backOrExitSdk() {
        // Exits the whole flow by marking the payment failed and finishing through the activity.
        // That happens only when the page belongs to the entrance and isNoHistoryBgPage is false;
        // in every other case it goes back one page. The cast requires the host activity to be a
        // CounterActivity.
        if (!mView.isNoHistoryBgPage() && mView.isBelongToEntrance()) {
            mPayData.setPayStatusFail();
            CounterActivity activity = (CounterActivity) mView.getBaseActivity();
            activity.payStatusFinish(null, null);
        } else {
            mView.back();
        }
    }



    /**
     * 向服务器请求
     */
    private void doPay(String tdSignedData) {
        final String mobilePwd = mView.getMobilePwd();
        final String pcPwd = mView.getPcPwd();
        // Stops only when both getters return null. Empty strings pass this check and are then
        // skipped by the isEmpty checks below, so the field for that password is left unset.
        if (mobilePwd == null && pcPwd == null) {
            BuryManager.getEllaRia()
                    .e("RISK_PWD_VERIFY_PRESENTER_E",
                            TAG + " collectPageData() mobilePayPwd == null && pcPayPwd == null ");
            return;
        }

        // Request fields are set on this new object, and the callbacks below read it, not the
        // model's pay info, for the verify type and the channel.
        final CPPayInfo payInfo = new CPPayInfo(mModel.getPayInfo());
        // 手机支付密码的输入支付密码框
        if (!TextUtils.isEmpty(mobilePwd)) {
            payInfo.setMobilePayPwd(mobilePwd);
        }
        // PC支付密码的输入支付密码框
        if (!TextUtils.isEmpty(pcPwd)) {
            payInfo.setPcPwd(pcPwd);
        }
        // Set to the risk code from getJDTDSecurityStringByType, or to an empty string when
        // payAction skips that step.
        payInfo.setTdSignedData(tdSignedData);
        payInfo.setFidoSignedData(mModel.getPayInfo().getFidoSignedData());//fido
        // 设置外部传入的校验因子
        if (mPayData != null && mPayData.getPayResponse() != null
                && !TextUtils.isEmpty(mPayData.getPayResponse().getExternalRiskCheck())) {
            payInfo.setExternalRiskCheck(mPayData.getPayResponse().getExternalRiskCheck());
        }
        if (mPayData != null && mPayData.getPayConfig() != null) {
            payInfo.setCouponPayInfoForBusinessType(mPayData.getPayConfig().getDefaultChannel(),
                    mPayData.getBusinessType());
        }
        // The alert's risk info goes out with this request and is set to null on this object again
        // in dismissLoading.
        if (mModel.getDisplayAlert() != null) {
            payInfo.setRiskInfo(mModel.getDisplayAlert().getRiskInfo());
        }
        NetHelper.pay(recordKey, mView.getBaseActivity(), payInfo, new BusinessCallback<LocalPayResponse,
                        ControlInfo>() {
                    @Override
                    public void dismissLoading() {
                        payInfo.setRiskInfo(null);//清除风险信息
                        mView.dismissProgress();
                    }

                    @Override
                    public void onException(@NonNull final String message, @NonNull final Throwable t) {
                        // The failure event is reported before the isAdded check, so it is sent
                        // even when the view has already been detached.
                        withFailBury(payInfo.getVerifyType(), "message:" + message);
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia()
                                    .w("RISK_PWD_VERIFY_PRESENTER_E",
                                            TAG + " doPay() onException() !mView.isViewAdded() ");
                            return;
                        }
                        BuryManager.getEllaRia().onException("RISK_PWD_VERIFY_PRESENTER_E", TAG +
                                " doPay() onException() ", t);
                        mView.clearPwd();
                        payFailureWithNoControl(message);
                    }

                    @Override
                    public void showLoading() {
                        mView.showProgress();
                    }

                    // Verify type 1 and type 2 each report their own page-failure event with code
                    // "-1" and the message; any other type reports nothing.
                    private void withFailBury(int pay_type, String msg) {
                        switch (pay_type) {
                            case 1:
                                BuryManager.getEllaRia()
                                        .onMethodFail("PAY_SHORTPOSSWD_PAGE_FAILE", "-1", msg);
                                break;
                            case 2:
                                BuryManager.getEllaRia()
                                        .onMethodFail("PAY_LONGPOSSWD_PAGE_FAILE", "-1", msg);
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onFailure(final int type, @Nullable final String errorCode,
                                          @Nullable final String message, @Nullable final ControlInfo control) {
                        withFailBury(payInfo.getVerifyType(),
                                "message:" + message + ",errorCode:" + errorCode);
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("RISK_PWD_VERIFY_PRESENTER_E", TAG +
                                    " doPay() onFailure() !mView.isViewAdded() ");
                            return;
                        }
                        BuryManager.getEllaRia()
                                .e("RISK_PWD_VERIFY_PRESENTER_E", TAG + " doPay() onFailure() errorCode" +
                                        " = " + errorCode + " message= " + message + " control= " + control + " ");
                        mView.clearPwd();
                        // A control with no entries in its list is treated the same as no control:
                        // the message is toasted. Otherwise an error dialog is built from the
                        // converted control info.
                        if (control == null || ListUtil.isEmpty(control.getControlList())) {
                            payFailureWithNoControl(message);
                        } else {
                            showErrorDialog(LocalControlInfo.from(control), message);
                        }
                    }

                    @Override
                    public void onSMS(@Nullable final LocalPayResponse data, @Nullable final String message,
                                      @Nullable final ControlInfo control) {
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("RISK_PWD_VERIFY_PRESENTER_E", TAG +
                                    " doPay() onSMS() !mView.isViewAdded() ");
                            return;
                        }
                        // This request's pay info is handed on so that toSMS can check the
                        // channel's biz method.
                        toSMS(data, payInfo);
                    }


                    @Override
                    public void onSuccess(@Nullable final LocalPayResponse data, @Nullable final String errorCode,
                                          @Nullable final ControlInfo control) {
                        final int verifyType = payInfo.getVerifyType();
                        // With null data, the failure is only logged. The password is not cleared
                        // and the page does not navigate.
                        if (data == null) {
                            withFailBury(verifyType, "server data return null");
                            BuryManager.getEllaRia().e("RISK_PWD_VERIFY_PRESENTER_E", TAG +
                                    " doPay() onSuccess() data == null ");
                            return;
                        }
                        // The success event is reported before the isAdded check, so it is sent
                        // even if the view was detached.
                        switch (verifyType) {
                            case 1:
                                BuryManager.getEllaRia()
                                        .onMethodSuccess("PAY_SHORTPOSSWD_PAGE_SUCC");
                                break;
                            case 2:
                                BuryManager.getEllaRia()
                                        .onMethodSuccess("PAY_LONGPOSSWD_PAGE_SUCC");
                                break;
                            default:
                        }

                        if (!mView.isAdded()) {
                            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "!mView.isViewAdded()");
                            BuryManager.getEllaRia()
                                    .e("RISK_PWD_VERIFY_PRESENTER_E", TAG +
                                            " doPay() onSuccess() param is null");
                            return;
                        }
                        mView.clearPwd();
                        // In server-guided mode, the response is first stored in the pay data, and
                        // then the next page is chosen from it. Otherwise the payment is always
                        // finished with the data.
                        if (mPayData != null && mPayData.isGuideByServer()) {
                            mPayData.setPayResponse(data);
                            guideByServer(data, LocalControlInfo.from(control), errorCode);
                        } else {
                            // A non-empty next step other than the finish marker only adds a
                            // warning event; finishPay still runs with the same data.
                            if (!TextUtils.isEmpty(data.getNextStep()) && !"JDP_FINISH".equals(data.getNextStep())) {
                                //非跳转指令模式下NextStep非空且非"JDP_FINISH"时，上报埋点
                                BuryManager.getEllaRia().w("RISK_VERIFY_DOUBLE_CHECK",
                                        TAG + " doPay() onSuccess() 二次加验 nextStep=" + data.getNextStep());
                            }
                            final CounterActivity activity = (CounterActivity) mView.getBaseActivity();
                            activity.finishPay(data);
                        }
                    }
                }
        );
    }

    /**
     * 获取风控数据后发起支付
     */
    private void getJDTDSecurityStringByType() {
        // The risk code arrives asynchronously. onFinal ignores resultCode and passes riskCode to
        // doPay as the signed data, whatever the result was.
        RiskCodeManager.getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(final int resultCode, final String riskCode) {
                        doPay(riskCode);
                    }
                });
    }

    /**
     * 服务器下发指令后处理方式
     */
    private void guideByServer(final LocalPayResponse data, @Nullable final LocalControlInfo control,
                               final String errorCode) {
        final ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        // The error code, not a message text, is stored as the guide's error message.
        serverGuideInfo.setErrorMessage(errorCode);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
    }

    /**
     * 初始化支付密码
     */
    private void initPwdInput() {
        // When the account has neither password flag, only an error is logged and no input box is
        // shown.
        if (mModel.isHasMobilePwd()) {
            // 输入手机支付密码
            mView.showMobilePwd();
        } else if (mModel.isHasPcPwd()) {
            // 输入支付密码（长密码）
            mView.showPcPwd();
        } else {
            BuryManager.getEllaRia()
                    .e("RISK_PWD_VERIFY_PRESENTER_E", TAG + " initPwdInput() 加验密码验证方式下发异常");
        }
    }

    /**
     * 控制响应中主要按钮的点击事件
     */
    private void onErrorMainClick(@NonNull final LocalControlInfo control,
                                  final LocalControlInfo.ErrorInfo btn) {
        // Button handling is left to the control info. The only callback handled here is for other
        // buttons: it logs the link and, if the view is still added, goes back or exits.
        control.onButtonClick(recordKey, mView.getBaseFragment(), btn, mPayData, mModel.getPayInfo(),
                new LocalControlInfo.ControlCallBack() {
                    @Override
                    public void onOtherBtnClick(final String formBtnLink) {
                        BuryManager.getEllaRia().onEvent("RISK_VERIFY_CONTROL_ONLY_DISMISS",
                                " btnLink = " + formBtnLink);


                        if (mView.isAdded()) {
                            backOrExitSdk();
                        }
                    }
                });
    }

    /**
     * 返回无控制信息的情况下支付失败
     *
     * @param message 支付失败提示信息
     */
    private void payFailureWithNoControl(final String message) {
        // The message may be null and is toasted as given. Only for the two mall settle business
        // types is the pay status also finished through the activity; for every other type the
        // user stays on the page with the password cleared.
        BuryManager.getEllaRia()
                .e("RISK_PWD_VERIFY_PRESENTER_E",
                        TAG + " payFailureWithNoControl()   message=" + message + " ");
        ToastUtil.showText(message);

        if ("mallSettlePre".equals(mPayData.getBusinessType()) || "mallSettlePreV2".equals(mPayData.getBusinessType())) {
            CounterActivity activity = (CounterActivity) mView.getBaseActivity();
            activity.payStatusFinish(null, null);
        }
    }

    /**
     * 展示错误弹窗
     */
    private void showErrorDialog(final LocalControlInfo control, final String alert) {
        // Marks the payment failed without error info before the dialog is shown. The popup is
        // dismissed after the dialog is requested.
        mPayData.setPayStatusFailNoErrorInfo();
        mView.showErrorDialog(control,
                alert, new IRiskCtrlCallBack() {
                    @Override
                    public void onErrorDialogMainClick(@NonNull final LocalControlInfo control,
                                                       final LocalControlInfo.ErrorInfo btn) {
                        onErrorMainClick(control, btn);
                    }
                });
        mView.dismissPopup();
    }

    /**
     * 跳转到短信每页面
     */
    private void toSMS(final LocalPayResponse data, final CPPayInfo payInfo) {
        // Null data only logs an error and stays on this page.
        if (data != null) {
            // Full view is turned off on both the control view util and the SMS model, and going
            // back is allowed from the SMS page.
            mPayData.getControlViewUtil().setUseFullView(false);
            mPayData.setCanBack(true);
            final PaySMSFragment paySMSFragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
            smsModel.setUseFullView(false);
            // A biz method containing "combinPay" selects the combined SMS presenter, which also
            // receives the model's combined and top channel info. The new presenter instances are
            // not stored in a variable here.
            if (payInfo.getPayChannel() != null &&
                    !TextUtils.isEmpty(payInfo.getPayChannel().getBizMethod()) &&
                    payInfo.getPayChannel().getBizMethod().contains("combinPay")) {
                smsModel.setCombineChannelInfo(mModel.getCombineChannelInfo());
                smsModel.setTopChannel(mModel.getTopChannel());
                new PaySMSPresenterCombine(recordKey, paySMSFragment, mPayData,
                        smsModel);
            } else {
                new PaySMSPresenter(recordKey, paySMSFragment, mPayData, smsModel);
            }
            final CounterActivity counterActivity = (CounterActivity) ((mView).getBaseActivity());
            counterActivity.toSMS(paySMSFragment);
        } else {
            BuryManager.getEllaRia()
                    .e("RISK_PWD_VERIFY_PRESENTER_E", TAG + " toSMS() 跳转到短信界面时 data 类型错误");
        }
    }

    @Override
    public void onCloseListener() {
        // Only reports a close event: the mobile event if that password exists, otherwise the PC
        // event, and nothing if neither exists.
        if (mModel.isHasMobilePwd()) {
            //手机支付密码点击关闭页面
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_PASSWORD_CLOSE", RiskPwdVerifyPresenter.class);
        } else if (mModel.isHasPcPwd()) {
            //PC端支付密码点击关闭页面
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_LONG_PASSWORD_CLOSE", RiskPwdVerifyPresenter.class);
        }
    }

    @Override
    public void onCreate() {
        // Reports the page-open event for whichever password type the account has, checking mobile
        // first.
        if (mModel.isHasMobilePwd()) {
            BuryManager.getEllaRia()
                    .onPage("PAY_RISK_PASSWORD_OPEN", RiskPwdVerifyPresenter.class);
        } else if (mModel.isHasPcPwd()) {
            BuryManager.getEllaRia()
                    .onPage("PAY_RISK_LONG_PASSWORD_OPEN", RiskPwdVerifyPresenter.class);
        }
    }

    @Override
    public void onPageViewListener() {
        // Only logs a warning; no state changes.
        BuryManager.getEllaRia().w("RISK_VERIFY_PAGE_EXIT_W", TAG + " onPageViewListener");

    }

    @Override
    public void onPasswordInput() {
        if (mModel.isHasMobilePwd()) {
            //手机支付密码获取焦点
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_PASSWORD_INPUT", RiskPwdVerifyPresenter.class);
        } else if (mModel.isHasPcPwd()) {
            //PC端支付密码获取焦点
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_LONG_PASSWORD_INPUT", RiskPwdVerifyPresenter.class);
        }
    }

    @Override
    public void onSureBtnListener() {
        if (mModel.isHasMobilePwd()) {
            // 手机支付密码，点击确认按钮
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_PASSWORD_NEXT", RiskPwdVerifyPresenter.class);
        } else if (mModel.isHasPcPwd()) {
            // PC端支付密码，点击确认按钮
            BuryManager.getEllaRia()
                    .onClick("PAY_RISK_LONG_PASSWORD_NEXT", RiskPwdVerifyPresenter.class);
        }
        // The payment is sent even when neither password flag is set; only the click event is
        // skipped in that case.
        payAction();
    }

    @Override
    public void payAction() {
        //支付
        if (mModel.getCurrentChannel() != null && mModel.getCurrentChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            doPay("");
        }
    }

    @Override
    public void start() {
        // Without an alert, the view keeps its default texts, but the password box is still set up
        // below.
        if (mModel.getDisplayAlert() != null) {
            mView.setTitle(mModel.getDisplayAlert().getTitle());
            mView.setVerifyPrompt(mModel.getDisplayAlert().getRiskDesc());
            mView.setCommonTips(mModel.getDisplayAlert().getInputTips());
            mView.setBtnTxt(mModel.getDisplayAlert().getBtnMsg());
        }
        // 初始化输入框
        initPwdInput();
    }
}
