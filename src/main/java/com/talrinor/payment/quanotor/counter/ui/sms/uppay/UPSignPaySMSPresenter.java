/*
 * Runs an SMS-verified signing step followed by a payment. On start it sets up the view and sends
 * a signing SMS. When the user clicks confirm, it submits the typed code together with the auth
 * flow number and the serial number returned by the send call. A confirmed signing goes straight
 * into the pay request, first collecting a risk string when the current channel asks for one. The
 * pay response's next step then leads to risk verification, the face-pay guide, a password check
 * or the success animation. Fields shared across these callbacks carry the serial number, the
 * cached texts and the first-send flag. The PayData back flag is cleared while confirm and pay run
 * and set again when they end or fail.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.uppay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.NotReceiveSmsCodeDialog;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSContract;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySendSmsParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.UPPaySignConfirmParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySendSmsResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.UPPaySignConfirmResult;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * Presenter for the signing SMS page. Building it is enough to bind it, because the constructor
 * registers it with the view.
 */
public class UPSignPaySMSPresenter implements PaySMSContract.Presenter {

    private static final String TAG = "UPSignPaySMSPresenter";
    protected final PaySMSContract.View mView;
    protected final SMSModel mSmsModel;
    /**
     * Passed to every request parameter, NetHelper call and helper this class creates.
     */
    private final int recordKey;
    private final PayData mPayData;
    /**
     * True until the first send call's dismissLoading. It decides whether loading shows the
     * process dialog or calls startCheckSMSCode. It also stops initDisplayData from sending again
     * when start() runs a second time.
     */
    private boolean isFirstSend = true;
    /**
     * Null until a send succeeds with non-null data and send info. The confirm request carries
     * whatever value is current at that moment, null included.
     */
    private volatile String smsSendSerNo = null;
    /**
     * mTitle and mSmsDesc cache the texts from the last successful send, so a later
     * initDisplayData shows them instead of the string-resource defaults.
     */
    private String mTitle;
    private String mSmsDesc;

    public UPSignPaySMSPresenter(int recordKey, @NonNull PaySMSContract.View view, @NonNull SMSModel data,
                                 @NonNull PayData payData) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mSmsModel = data;
        this.mPayData = payData;
        view.setPresenter(this);
    }

    /**
     * An empty or null cached text falls back to a string resource. The automatic send happens
     * only while isFirstSend is still true.
     */
    private void initDisplayData() {
        mView.setTitle(!TextUtils.isEmpty(mTitle) ? mTitle : mView.getStringResources(2131822891));
        mView.setPayAccount(!TextUtils.isEmpty(mSmsDesc) ? mSmsDesc : mView.getStringResources(2131822916));
        mView.setPayAccountSize(22.0F);
        if (isFirstSend) {
            upSignSendSms();
        }
    }

    /**
     * 快捷支付发送签约短信
     */
    private void upSignSendSms() {
        // Each send, first or repeated, builds a fresh request from the model's auth flow number,
        // so a resend reuses the same flow.
        UPPaySendSmsParam req = new UPPaySendSmsParam(recordKey);
        req.setAuthFlowNo(mSmsModel.getAuthFlowNo());
        NetHelper.upSendSms(recordKey, req, new BusinessCallback<UPPaySendSmsResult, ControlInfo>() {

            @Override
            public void showLoading() {
                // First send: the activity's blocking process dialog. Resend: no dialog here; the
                // view's startCheckSMSCode is called instead.
                if(isFirstSend) {
                    mView.getBaseActivity().showProcess();
                } else {
                    mView.startCheckSMSCode();
                }
            }

            @Override
            public void dismissLoading() {
                // Cleared here rather than in onSuccess, so a failed or refused first send also
                // turns every later send into a resend.
                isFirstSend = false;
                mView.getBaseActivity().dismissProcess();
            }

            @Override
            public void onSuccess(@Nullable UPPaySendSmsResult data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // 短信下发成功
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR", "UPSignPaySMSPresenter upSignSendSms() onSuccess() data == null");
                    return;
                }
                UPPaySendSmsResult.SendSmsInfo smsInfo = data.getSendSmsInfo();
                if (smsInfo == null) {
                    BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR", "UPSignPaySMSPresenter upSignSendSms() onSuccess() smsInfo == null");
                    return;
                }
                // Assigned even when empty, so an empty value replaces an earlier serial number.
                // Only a non-empty one is logged.
                smsSendSerNo = data.getSmsSendSerNo();
                if (!TextUtils.isEmpty(smsSendSerNo)) {
                    BuryManager.getEllaRia().i("UPPAY_SMS_SIGN_PAY_INFO", "UPSignPaySMSPresenter upSignSendSms() onSuccess() smsSendSerNo = " + smsSendSerNo);
                }
                // Stored even when empty, but the view is updated only for non-empty text. An
                // empty title therefore leaves the current one on screen now, while a later
                // initDisplayData uses the resource default.
                mTitle = smsInfo.getTitle();
                if (!TextUtils.isEmpty(mTitle)) {
                    mView.setTitle(mTitle);
                }
                mSmsDesc = smsInfo.getSmsDesc();
                if (!TextUtils.isEmpty(mSmsDesc)) {
                    mView.setPayAccount(mSmsDesc);
                    mView.setPayAccountSize(22.0F);
                }
                if (!TextUtils.isEmpty(smsInfo.getCommonTip())) {
                    // 脚标处理
                    mView.initCommonTips(smsInfo.getCommonTip());
                }
            }

            @Override
            public void onRefuse() {
                // A refused send resets the SMS input area through the view.
                mView.initSMSInput();
            }

            @Override
            public void onFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR",
                        "UPSignPaySMSPresenter upSignSendSms() onFailure() code = " + code + " errorCode = " + errCode + " msg = " + msg + " ctrl = " + ctrl);
                // Unlike the confirm and pay failures, a send failure never opens a control
                // dialog; it only toasts a non-empty message.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(msg);
                }
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR",
                        "UPSignPaySMSPresenter upSignSendSms() onException() " + " msg = " + msg + " throwable = " + throwable);
                if(!TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(msg);
                }
            }
        });
    }

    @Override
    public void start() {
        // The view is built first, then listeners and static texts are set; initDisplayData runs
        // last because it may start the first send.
        mView.initView(isUseFullView());
        mView.initListener();
        initViewData();
        initDisplayData();
    }

    private void initViewData() {
        setSureBtn();
        setBottomLogo();
        mView.initSMSWidget();
        initInputBoxHint();
        mView.waitingForCloseLoadingDialog();
    }

    private void initInputBoxHint() {
        // The input box is given an empty hint.
        mView.setInputBoxHint("");
    }

    private void setSureBtn() {
        mView.setSureButtonText(mView.getStringResources(2131822719));
    }

    private void setBottomLogo() {
        mView.hideBottomLogo();
    }

    /**
     * Only touches PayData when it is present; pay code reads this back flag to allow or block
     * leaving the page.
     */
    private void setCanBack(boolean canBack) {
        if (mPayData != null) {
            mPayData.setCanBack(canBack);
        }
    }

    @Override
    public boolean isUseFullView() {
        return mSmsModel.isUseFullView();
    }

    @Override
    public void onBack() {
        // do nothing
    }

    /**
     * 点击确认
     */
    @Override
    public void onSureButtonListenerClick() {
        BuryManager.getEllaRia().onEvent("UP_SIGNED_PAY_SMS_CONFIRM_CLICK");
        // The custom keyboard is hidden only in the non-full view and only when the view reports
        // one is open.
        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();
        }

        // The code typed so far is read inside upSignConfirmSms when the request is built.
        upSignConfirmSms();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onEvent("PAY_PAGE_SIGN_PAY_SMS_OPEN");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onInput() {
        // do nothing
    }

    /**
     * 点击重新短信签约
     */
    @Override
    public void onReSendSmsListenerClick() {
        // The old code is cleared before a resend, so it is not submitted with the new serial
        // number.
        mView.clearSMSInput();
        upSignSendSms();
    }

    @Override
    public void onAbandonPayDialogCancelListenerClick() {

    }

    /**
     * 点击不能收短信
     */
    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        // The dialog is sized to the current page height and gets the SMS model.
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setSmsModel(mSmsModel);
        dialog.show();
    }

    /**
     * 点击错误提示框按钮
     */
    @Override
    public void onErrorDialogMainClick(LocalControlInfo ctrl, LocalControlInfo.ErrorInfo bt) {
        // Button handling is delegated to the control info, which receives the fragment, PayData
        // and the model's pay info.
        ctrl.onButtonClick(recordKey, mView.getBaseFragment(), bt, mPayData, mSmsModel.getPayInfo());
    }

    /***
     * 快捷支付短信签约确认
     */
    private void upSignConfirmSms() {
        // The confirm request carries the typed code, the auth flow number and the serial number
        // from the last successful send.
        UPPaySignConfirmParam req = new UPPaySignConfirmParam(recordKey);
        req.setSmsCode(mView.getCheckCode());
        req.setAuthFlowNo(mSmsModel.getAuthFlowNo());
        req.setSmsSendSerNo(smsSendSerNo);
        NetHelper.upSignConfirm(recordKey, req, new BusinessCallback<UPPaySignConfirmResult, ControlInfo>() {

            @Override
            public void showLoading() {
                // Disables the button, starts the loading animation and blocks back. The empty
                // dismissLoading leaves all three in place, so onVerifyFailure, onVerifyException
                // or the pay call's dismissLoading must undo them.
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
                setCanBack(false);
            }

            @Override
            public void dismissLoading() {
                // do nothing
            }

            @Override
            public void onSuccess(@Nullable UPPaySignConfirmResult data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // The result body is not read; reaching onSuccess is enough to go on to payment.
                BuryManager.getEllaRia().onEvent("UP_SIGNED_SUCCESS");
                onSignConfirmed();
            }

            @Override
            public void onFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable ControlInfo ctrl) {
                onVerifyFailure(code, errCode, msg, ctrl, "upSignConfirmSms");
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                onVerifyException(msg, throwable, "upSignConfirmSms");
            }
        });
    }

    /**
     * The signing is confirmed: payment starts at once without waiting for another click; the
     * loading state from showLoading is still active.
     */
    protected void onSignConfirmed() {
        // Protected so a subclass can change what follows a confirmed signing.
        upSignPay();
    }

    /**
     * 快捷支付签约之后支付动作
     */
    private void upSignPay() {
        // With no current channel, only a log entry is written and no pay request is made.
        if (mSmsModel.getCurrentPayChannel() == null) {
            BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR", "UPSignPaySMSPresenter upSignPay() mSmsModel.getCurrentPayChannel() == null");
            return;
        }
        // Channels needing a signed risk string get one from RiskCodeManager before paying; the
        // others pay with an empty token.
        if (mSmsModel.getCurrentPayChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            doPay("");
        }
    }

    /**
     * Shared exception path for confirm and pay. It allows back again, stops the animation, logs
     * and toasts a non-empty message. The method tag is appended with no space, as in
     * "UPSignPaySMSPresentermethod onException()".
     */
    private void onVerifyException(@NonNull String msg, @NonNull Throwable throwable, String method) {
        setCanBack(true);
        mView.stopLoadingAnimation();
        BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR",
                "UPSignPaySMSPresenter" + method + " onException() " + " msg = " + msg + " throwable = " + throwable);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showText(msg);
        }
    }

    /**
     * Shared failure path for confirm and pay. With control info, showControlDialog decides
     * between a dialog and a toast; without it, the message is toasted directly.
     */
    private void onVerifyFailure(int code, @Nullable String errCode, @Nullable String msg, @Nullable ControlInfo ctrl, String method) {
        setCanBack(true);
        mView.stopLoadingAnimation();
        BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR",
                "UPSignPaySMSPresenter" + method + " onFailure() code = " + code + " errorCode = " + errCode + " msg = " + msg + " ctrl = " + ctrl);
        if (ctrl != null) {
            showControlDialog(msg, LocalControlInfo.from(ctrl));
        } else {
            ToastUtil.showText(msg);
        }
    }

    // 多种类型风控数据采集
    private void getJDTDSecurityStringByType() {
        // onFinal's errorCode is not checked: payment proceeds with whatever security string
        // arrives.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int errorCode, String securityStr) {
                doPay(securityStr);
            }
        });
    }

    /**
     * 完成支付动作
     */
    private void doPay(final String payToken) {

        // Mutates the model's own pay info object: it sets the token and clears the pay way type.
        // The same object is later handed to the password check, face guide and risk verification.
        final CPPayInfo cpPayInfo = mSmsModel.getPayInfo();
        cpPayInfo.setTdSignedData(payToken);
        cpPayInfo.setPayWayType(null);
        NetHelper.pay(recordKey, mView.getBaseActivity(), cpPayInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void showLoading() {
                // do nothing
            }

            @Override
            public void dismissLoading() {
                // On dismiss, back is allowed, the button re-enabled and the SMS input cleared,
                // whatever the outcome.
                setCanBack(true);
                mView.setSureButtonEnabled();
                mView.clearSMSInput();
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                mView.stopLoadingAnimation();
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR", "UPSignPaySMSPresenter doPay() data == null");
                    return;
                }
                // Checked in order: a new-risk next step first, then "FaceDetect", then
                // "JDP_CHECKPWD"; anything else, including a null next step, counts as paid.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data);
                } else if ("FaceDetect".equals(data.getNextStep())) {
                    toFaceDetect(data);
                } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    // The response is stored in PayData before the activity takes over with the
                    // password check.
                    mPayData.setPayResponse(data);
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mSmsModel.getPayInfo());
                } else {
                    mView.startAnimationOk();
                    // finishPay gets the response once the success circle reports back; the
                    // isFinish value is not checked.
                    mView.setCircleFinishListener(new IJdPayCircleListener() {
                        @Override
                        public void isFinished(boolean isFinish) {
                            ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                        }
                    });
                    setCanBack(true);
                }
            }

            @Override
            public void onFailure(int errorCode, @Nullable String errorMsg, @Nullable String data, @Nullable ControlInfo ctrl) {
                // Arguments are forwarded by position to onVerifyFailure's code, errCode, msg and
                // ctrl parameters.
                onVerifyFailure(errorCode, errorMsg, data, ctrl, "doPay");
            }

            @Override
            public void onException(@NonNull String msg, @NonNull Throwable throwable) {
                onVerifyException(msg, throwable, "doPay");
            }

        });

    }

    private void toFaceDetect(@NonNull LocalPayResponse data) {
        mPayData.setPayResponse(data);
        // Builds the face guide fragment and a GuideVerifyFacePayPresenter for it with the pay
        // info and PayData. It clears the guide flag on the control view util, then starts the
        // fragment.
        GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
        new GuideVerifyFacePayPresenter(recordKey, fragment, mSmsModel.getPayInfo(), mPayData);
        mPayData.getControlViewUtil().setComePayGuide(false);
        fragment.start();
    }

    private void toRiskVerify(@NonNull LocalPayResponse data) {
        // A null PayData is only logged, so no risk page opens.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", "UPSignPaySMSPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        // Risk verification runs in the non-full view without bank card verification, for the
        // model's current channel.
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, mSmsModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mSmsModel.getCurrentPayChannel());
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
    }

    private void showControlDialog(String errorMsg, LocalControlInfo ctrl) {
        // A dialog appears only when the control info has a non-empty control list; otherwise the
        // message is toasted. The log is written in both cases.
        if (ctrl != null && !ListUtil.isEmpty(ctrl.getControlList())) {
            mView.showErrorDialog(errorMsg, ctrl);
        } else {
            ToastUtil.showText(errorMsg);
        }
        BuryManager.getEllaRia().e("UPPAY_SMS_SIGN_PAY_ERROR",
                "UPSignPaySMSPresenter showControlDialog() errorMsg = " + errorMsg + " control=" + ctrl + " ");
    }

    /**
     * Left empty; the signed risk string is collected in getJDTDSecurityStringByType and handed
     * straight to doPay.
     */
    @Override
    public void getTDSignRiskCodeSuccess(String signedData) {

    }

    /**
     * Returns null; this presenter builds its own request parameters in upSignSendSms,
     * upSignConfirmSms and doPay.
     */
    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        return null;
    }

    /**
     * Returns null as well; resending goes through upSignSendSms with its own parameter type.
     */
    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        return null;
    }
}
