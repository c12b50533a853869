/*
 * Drives an upstream-SMS confirmation screen in the payment counter: it fills the view from an
 * SMSModel, runs a resend countdown, and sends either a resend request or a pay/confirm request.
 * Both click handlers record an intent in PAY_CODE and may fetch a risk code first; they then
 * resume in getTDSignRiskCodeSuccess, which routes to repeatSendSMS or useConfirm and clears
 * PAY_CODE. A sign result returned by the server is kept in signResultFromServer and attached to
 * later requests. Successful pay responses lead to risk verification, a password check, a
 * server-guided next step, or finishPay on the counter activity. start must run before any click,
 * since it loads mCurrentChannel and mPayInfo from the model.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.up;

import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

public class PayUPSMSPresenter implements PayUPSMSMContract.Presenter {
    // 验证码剩余时间
    private final int COUNT_DOWN = 90;
    /**
     * Latest sign result from a resend response, null until one arrives non-empty.
     * fillParamAndGetBizData and getRepeatSendSmsParam both pass it to setSignResult next to the
     * one in the model's saved response.
     */
    protected String signResultFromServer = null;
    protected CPPayInfo mPayInfo;
    protected LocalPayConfig.CPPayChannel mCurrentChannel;
    /**
     * Key that identifies this payment record in RecordStore and in every NetHelper call made
     * here.
     */
    protected final int recordKey;
    protected final PayUPSMSMContract.View mView;
    /**
     * Set to true by the confirm click before either pay path builds its parameters; nothing here
     * sets it back to false.
     */
    private boolean isUpMsgConfirm = false;
    protected PayData mPayData;
    protected SMSModel mSmsModel;// 关联码数据Model
    /**
     * The running resend timer. countDownStart replaces it and countDownCancel nulls it, so at
     * most one timer created here runs at a time.
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Tip template read in initDisplayData; onTick replaces "$1" in it with the remaining seconds.
     */
    private String refreshTip;
    /**
     * Lets start launch the countdown only on its first call, so a repeated start does not restart
     * the resend timer.
     */
    private boolean isFirstStart = true;
    private final String TAG = "PayUPSMSPresenter";
    /**
     * Records which click asked for a risk code, either the resend code or the common-pay code.
     * The risk code arrives asynchronously, and getTDSignRiskCodeSuccess reads this value to
     * choose the request, then resets it to null.
     */
    protected String PAY_CODE = null;

    /**
     * Stores the collaborators and registers itself with the view. Nothing is read from the model
     * until start.
     */
    public PayUPSMSPresenter(int recordKey,
                             @NonNull PayUPSMSMContract.View view, @NonNull PayData payData,
                             @NonNull SMSModel model) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mSmsModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Without a counter processor nothing is set up: the view is not initialised and the
        // countdown does not start.
        if (initPayDataFail()) {
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " start() mPayData.counterProcessor == null ");
            return;
        }
        // initViewData must run before countDownStart, because the tick text is built from
        // refreshTip, which initViewData loads.
        mView.initView();
        mView.initListener();
        initViewData();
        // 倒计时判断是不是第一次来，是的话再开启倒计时
        if (isFirstStart) {
            countDownStart();
        }
        isFirstStart = false;

    }

    /**
     * Builds the timer without starting it. onTick gets milliseconds left, and integer division
     * drops the remainder, so 45300 ms is shown as 45.
     */
    private void countDown() {
        countDownTimer = new CountDownTimer(COUNT_DOWN * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick rewrites the tip and keeps it disabled, so another SMS cannot be
                // requested until onFinish calls initRefreshTip.
                mView.setRefreshTip(refreshTip.replace("$1", String.valueOf(l / 1000)));
                mView.setRefreshTipEnable(false);
            }

            @Override
            public void onFinish() {
                // 结束后可继续点击刷新
                initRefreshTip();
            }
        };
    }

    private void countDownStart() {
        // The old timer is cancelled first so that two timers never write the tip at once;
        // countDown then replaces the field.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 开始倒计时
        countDown();
        countDownTimer.start();
        // The tip is disabled at once instead of waiting for the first tick.
        mView.setRefreshTipEnable(false);
    }

    @Override
    public void clearSmsTip() {
        // Guards both the model and its display data; if either is missing the call does nothing.
        if (mSmsModel != null && mSmsModel.getDisplayData() != null) {
            mSmsModel.getDisplayData().setCommonTip("");
        }
    }

    @Override
    public void countDownCancel() {
        // Calling this with no timer does nothing; afterwards countDownStart creates a fresh
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * True when the pay data has no counter processor; start and OnSureButtonListenerClick both
     * stop in that case.
     */
    private boolean initPayDataFail() {
        return (mPayData.getCounterProcessor() == null);
    }

    private void initViewData() {
        // The channel and pay info are cached here because the click handlers and request builders
        // read these fields rather than the model.
        mCurrentChannel = mSmsModel.getCurrentPayChannel();
        mPayInfo = mSmsModel.getPayInfo();
        // 初始化视图
        initDisplayData();
        // Clears any intent left from an earlier click, so a risk-code result that arrives later
        // sends no request.
        PAY_CODE = null;
        mView.waitingForCloseLoadingDialog();
    }

    /**
     * 还原刷新功能
     */
    private void initRefreshTip() {
        // Restores the fixed label and re-enables the tip. It runs when the countdown ends and
        // when a resend fails.
        mView.setRefreshTip("刷新");
        mView.setRefreshTipEnable(true);
    }

    private void initDisplayData() {
        if (mSmsModel == null) {
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " initDisplayData() mSmsModel == null ");
            return;
        }
        // onTick fills the template read here; any "$1" in it becomes the remaining seconds.
        refreshTip = mView.getBaseActivity().getResources().getString(2131822917);
        // Title and common tip reach the view only when present and non-empty; otherwise the view
        // keeps what it already shows.
        if (mSmsModel.getDisplayData() != null && !TextUtils.isEmpty(mSmsModel.getDisplayData().getTitle())) {
            mView.setTitle(mSmsModel.getDisplayData().getTitle());
        }
        if (mSmsModel.getDisplayData() != null && !TextUtils.isEmpty(mSmsModel.getDisplayData().getCommonTip())) {
            mView.setVerify(mSmsModel.getDisplayData().getCommonTip());
        }
        setBottomLogo();
    }

    private void setBottomLogo() {
        // Hiding the brand and setting the description are separate checks, so a record that hides
        // the brand can still get a bottom description.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    @Override
    public void OnRefreshListenerClick() {
        // 用户点击重发获取短信验证码
        if (mSmsModel.isGuideByServer()) {
            NetHelper.repeatActiveCode(recordKey,"",mSmsModel.getResponse().getRepeatParam(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
                @MainThread
                @Override
                public void onSuccess(@Nullable LocalPayResponse response, @Nullable String errorMessage, @Nullable ControlInfo controlInfo) {
                    // On success only the sign result is updated; the countdown was already
                    // started in showLoading.
                    if(response != null) {
                        if(!TextUtils.isEmpty(response.getSignResult())){
                            signResultFromServer = response.getSignResult();
                        }
                    }
                }

                @MainThread
                @Override
                public void onFailure(int resultCode, @Nullable String message, @Nullable String errorMessage, @Nullable ControlInfo controlInfo) {
                    // A rejected resend marks the pay status as failed, re-enables the tip and
                    // stops the timer, so the user can try again at once.
                    mPayData.setPayStatusFailNoErrorInfo();
                    ToastUtil.showText(errorMessage);
                    initRefreshTip();
                    countDownCancel();
                    BuryManager.getEllaRia().e("PayUPSMSPresenter_onFailure_ERROR", TAG + " onFailure 252  code=" + resultCode + " msg=" + errorMessage + " errorCode=" + message + " ctrl=" + controlInfo + " ");
                }

                @MainThread
                @Override
                public void onRefuse(){
                    // The refused and exception cases also re-enable the tip and cancel the timer
                    // that showLoading started.
                    ToastUtil.showText("网络异常");
                    initRefreshTip();
                    countDownCancel();
                }

                @MainThread
                @Override
                public void onException(@NonNull String code, @NonNull Throwable e) {
                    ToastUtil.showText(code);
                    initRefreshTip();
                    countDownCancel();
                    BuryManager.getEllaRia().e("PayUPSMSPresenter_onVerifyFailure_ERROR", TAG + " onVerifyFailure 233  message=" + code + " ");
                }

                @MainThread
                @Override
                public void showLoading() {
                    // The countdown starts when the request starts loading, not when it succeeds;
                    // the failure callbacks cancel it again.
                    countDownStart();
                }

                @MainThread
                @Override
                public void dismissLoading() {

                }
            });
        } else {
            // The intent must be set before riskTdSigned, because getTDSignRiskCodeSuccess uses it
            // to choose repeatSendSMS. Without a risk code, the resend runs at once with empty
            // signed data.
            PAY_CODE = "JDPAY_REPEAT_SEND_SMS";
            if (mCurrentChannel == null) return;
            if (mCurrentChannel.isNeedTdSigned()) {
                riskTdSigned();
            } else {
                repeatSendSMS("");
            }
        }
    }

    /**
     * Pay path used when the flow is not server-guided or its next step needs no pay confirm. It
     * sets an empty extra-info, fills the param from pay info and cert through
     * fillParamAndGetBizData, and calls NetHelper.pay. Results go to onRequestSuccess,
     * onRequestVerifyFailure or onRequestFailure.
     */
    private void oldPayMethod(String tdSignedData) {
        CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setExtraInfo(new CPPayParam.CPPayExtraInfo());
        payParam.setTdSignedData(tdSignedData);
        payParam.setPayChannelInfo(mCurrentChannel);
        payParam.setUpMsgConfirm(isUpMsgConfirm);
        payParam.setBizMethod(mCurrentChannel.getBizMethod());

        // bizData is final so the anonymous callback can hand it, together with payParam, on to
        // onRequestSuccess.
        final PayBizData bizData = fillParamAndGetBizData(payParam);
        NetHelper.pay(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String message, @Nullable ControlInfo controlInfo) {
                onRequestSuccess(response, LocalControlInfo.from(controlInfo), message, payParam, bizData);
                BuryManager.getEllaRia().onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "上行短信 onSuccess()");
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo controlInfo) {
                onRequestVerifyFailure(message, errorCode, LocalControlInfo.from(controlInfo));
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "上行短信 onVerifyFailure() ", errorCode, message);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                onRequestFailure(message);
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "上行短信 onFailure() ", "local_001", message);
            }

            @Override
            @MainThread
            public void showLoading() {
                // The confirm button stays disabled while the request is in flight, which blocks a
                // second submit, and dismissLoading enables it again.
                mView.setSureButtonDisabled();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.setSureButtonEnabled();
            }
        });
    }

    /**
     * Same build as oldPayMethod, except that no extra info is set and the request goes through
     * payConfirm. It is chosen when a server-guided flow's next step needs a pay confirm.
     */
    private void newPayMethod(String tdSignedData) {

        if (mPayData == null) {
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " newPayMethod(String tdSignedData) mPayData == null ");
            return;
        }
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(tdSignedData);
        payParam.setPayChannelInfo(mCurrentChannel);
        payParam.setUpMsgConfirm(isUpMsgConfirm);
        payParam.setBizMethod(mCurrentChannel.getBizMethod());
        PayBizData bizData = fillParamAndGetBizData(payParam);
        BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " newPayMethod() start");
        NetHelper.payConfirm(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String errorMessage, @Nullable ControlInfo controlInfo) {
                onRequestSuccess(response, LocalControlInfo.from(controlInfo), errorMessage, payParam, bizData);
                BuryManager.getEllaRia().onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "上行短信 onSuccess() ");
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo controlInfo) {
                onRequestVerifyFailure(message, errorCode, LocalControlInfo.from(controlInfo));
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "上行短信 onVerifyFailure() ", errorCode, message);
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                onRequestFailure(message);
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "上行短信 onFailure() ", "local_001", message);
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.setSureButtonDisabled();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.setSureButtonEnabled();
            }
        });

    }

    @Override
    public void OnSureButtonListenerClick() {
        // This is checked first, so without a counter processor the click sets neither the intent
        // nor the confirm flag.
        if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " OnSureButtonListenerClick() mPayData.counterProcessor == null ");
            return;
        }
        // 用户点击提交按钮
        PAY_CODE = "JDPAY_COMMON_PAY";
        isUpMsgConfirm = true;
        if (mCurrentChannel == null) {
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " OnSureButtonListenerClick() mCurrentChannel == null ");
            return;
        }
        // A channel that needs a signed risk code fetches it and continues in
        // getTDSignRiskCodeSuccess; otherwise the confirm runs at once with empty signed data.
        if (mCurrentChannel.isNeedTdSigned()) {
            riskTdSigned();
        } else {
            useConfirm("");
        }
    }

    private void riskTdSigned() {

        // onFinal ignores its code and forwards whatever data it receives as the signed data.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String data) {
                getTDSignRiskCodeSuccess(data);
            }
        });
    }

    @Override
    public void getTDSignRiskCodeSuccess(String tdSignedData) {

        // Both checks run, but PAY_CODE holds one value, so at most one request is sent. If
        // PAY_CODE is null, for example after initViewData, nothing is sent.
        if ("JDPAY_REPEAT_SEND_SMS".equals(PAY_CODE)) {
            repeatSendSMS(tdSignedData);
        }
        if ("JDPAY_COMMON_PAY".equals(PAY_CODE)) {
            useConfirm(tdSignedData);
        }
        PAY_CODE = null;
    }

    private void useConfirm(String tdSignedData) {
        // A guided flow whose next step needs a pay confirm goes to newPayMethod. A guided flow
        // without that need, or any unguided flow, goes to oldPayMethod.
        if (mSmsModel.isGuideByServer() && mSmsModel.nextStepNeedPayConfirm()) {
            newPayMethod(tdSignedData);
        } else {
            oldPayMethod(tdSignedData);
        }
    }

    protected void repeatSendSMS(String tdSignedData) {
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(tdSignedData);

        // Risk-verify flows copy the risk-verify subset of pay info; other flows copy only the
        // necessary fields. getRepeatSendSmsParam then adds the channel, coupon info and sign
        // results.
        if (mSmsModel.isRiskVerify()) {
            payParam.clonPayParamForRiskVerify(mSmsModel.getPayInfo());
        } else {
            payParam.clonePayParamByPayInfoNecessary(mSmsModel.getPayInfo());
        }
        CPPayParam param = getRepeatSendSmsParam(payParam);

        // Resends take their biz data from the model rather than from fillParamAndGetBizData, so
        // no cert is filled here.
        PayBizData bizData = mSmsModel.getBizData();

        if (mPayData == null) return;

        BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " repeatSendSMS() start ");
        NetHelper.reSendSmsPay(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String errorCode, @Nullable ControlInfo controlInfo) {
                if (data == null) {
                    BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + "repeatSendSMS() onSuccess() data == null");
                    return;
                }

                // A password-check next step saves the response and sends the counter to the
                // password check. A ConfirmUpSMS step only refreshes the sign result.
                if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    mSmsModel.saveResponse(data);
                    BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " repeatSendSMS() onSuccess() Constants.JDP_CHECKPWD ");
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mPayInfo);
                }

                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    if (!TextUtils.isEmpty(data.getSignResult())) {
                        signResultFromServer = data.getSignResult();
                    }
                }
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String errorCode, @Nullable ControlInfo controlInfo) {
                // Same sign-result update as the ConfirmUpSMS step, for responses delivered
                // through onSMS.
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getSignResult())) {
                    signResultFromServer = data.getSignResult();
                }
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo controlInfo) {
                // As in the guided resend, a failure re-enables the tip and stops the timer so the
                // user can resend at once.
                ToastUtil.showText(errorCode);
                initRefreshTip();
                countDownCancel();
                BuryManager.getEllaRia().e("PayUPSMSPresenter_onFailure_ERROR", TAG + " onFailure 399  resultCode = " + resultCode + " errorCode = " + message + " message = " + errorCode + " control = " + controlInfo + " ");
            }

            @MainThread
            @Override
            public void onException(@NonNull String errorCode, @NonNull Throwable exception) {
                ToastUtil.showText(errorCode);
                initRefreshTip();
                countDownCancel();
                BuryManager.getEllaRia().e("PayUPSMSPresenter_onVerifyFailure_ERROR", TAG + " onVerifyFailure 414  msg=" + errorCode + " ");
            }

            @MainThread
            @Override
            public void showLoading() {
                // As in the guided path, the countdown begins as soon as loading starts.
                countDownStart();
            }

            @MainThread
            @Override
            public void dismissLoading() {

            }
        });
    }

    /**
     * Handles a network exception: back navigation is allowed again and the message is shown as a
     * toast.
     */
    protected void onRequestFailure(String errorMsg) {
        mPayData.setCanBack(true);
        ToastUtil.showText(errorMsg);
        BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " onRequestFailure() errorMsg = " + errorMsg + " ");
    }

    /**
     * With control info, showControlDialog decides between a dialog and a toast. Without it, a
     * toast is shown, and for the close-SDK code the pay is marked failed and the counter activity
     * is asked to close after a delay.
     */
    protected void onRequestVerifyFailure(String errorMsg, String errorCode, LocalControlInfo controlInfo) {
        mPayData.setCanBack(true);
        if (controlInfo != null) {
            showControlDialog(errorMsg, controlInfo);
        } else {
            ToastUtil.showText(errorMsg);
            if ("ERROR_CODE_CLOSE_SDK".equals(errorCode)) {
                mPayData.setPayStatusFail(errorCode,errorMsg);
                ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(errorCode);
            }
        }
        // 最后一步 放开返回键
        mPayData.setCanBack(true);
        BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " onRequestVerifyFailure                      () errorMsg = " + errorMsg + " errorCode = " + errorCode + " control = " + controlInfo + " ");
    }

    private void showControlDialog(String errorMsg, LocalControlInfo controlInfo) {
        // Control info with an empty list falls back to a toast, just as a null one does.
        if (controlInfo != null && !ListUtil.isEmpty(controlInfo.getControlList())) {
            mView.showErrorDialog(errorMsg, controlInfo);
        } else {
            ToastUtil.showText(errorMsg);
        }
        BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " showControlDialog() errorMsg = " + errorMsg + " control = " + controlInfo + " ");
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo mainBtn) {
        // Hands the button action to the control info along with the model-updated pay data, so
        // the control decides what happens next.
        control.onButtonClick(recordKey, mView.getBaseFragment(), mainBtn, mSmsModel.updatePayData(mPayData), mSmsModel.getPayInfo());
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_UP_SMS_PRESENTER_OPEN", PayUPSMSFragment.class);
    }

    /**
     * Coupon extra info is attached only when a channel exists and the pay info has extra info. A
     * channel whose isBtAll is true uses the coupon setter; every other channel uses the common
     * coupon setter. Both sign results are passed at the end.
     */
    public CPPayParam getRepeatSendSmsParam(CPPayParam payParam) {
        payParam.setPayChannelInfo(mCurrentChannel);
        if (mCurrentChannel != null && mPayInfo.hasExtraInfo()) {
            final CPPayInfo.ExtraInfo extraInfo = mPayInfo.getExtraInfo();
            if (mCurrentChannel.isBtAll()) {
                payParam.setCouponExtraInfo(extraInfo);
            } else {
                payParam.setCommonCouponExtraInfo(extraInfo);
            }
        }
        payParam.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
        return payParam;
    }

    protected void onRequestSuccess(LocalPayResponse cpPayResponse, @Nullable final LocalControlInfo controlInfo, String errorMessage, CPPayParam payParam, PayBizData bizData) {
        // A null response is only logged: the back state is untouched and no navigation happens.
        if (cpPayResponse == null) {
            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_SMS", "onRequestSuccess");
            BuryManager.getEllaRia().e("PAYUPSMSPRESENTER_ERROR", TAG + " onRequestSuccess() data == null ");
            return;
        }
        // Risk verification is checked first, so a next step that needs new risk never reaches the
        // password-check or guide branches.
        if (RiskVerifyManager.needNewRisk(cpPayResponse.getNextStep())) {
            toRiskVerify(cpPayResponse, payParam, bizData);
            return;
        }

        BaseActivity baseActivity = mView.getBaseActivity();

        if ("JDP_CHECKPWD".equals(cpPayResponse.getNextStep())) {
            mSmsModel.saveResponse(cpPayResponse);
            BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " onRequestSuccess() Constants.JDP_CHECKPWD.equals(((CPPayResponse) data).nextStep) ");
            ((CounterActivity) baseActivity).toPayCheck(mSmsModel.getPayInfo());
            return;
        }

        // Back navigation is blocked while moving to the guided fragment or finishing the pay, and
        // it is allowed again at the end of either branch.
        mPayData.setCanBack(false);
        if (mPayData.isGuideByServer()) {
            mSmsModel.saveResponse(cpPayResponse);
            guideByServer(cpPayResponse, controlInfo, errorMessage);
        } else {
            BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " onRequestSuccess() ((CounterActivity) baseActivity).finishPay((CPPayResponse) data) ");
            ((CounterActivity) baseActivity).finishPay(cpPayResponse);
            mPayData.setCanBack(true);
        }
        mPayData.setCanBack(true);
    }

    private void toRiskVerify(@NonNull LocalPayResponse response, CPPayParam cpPayParam, PayBizData bizData) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " " + TAG + " toRiskVerify() payData == null");
            return;
        }
        // The response is stored in the pay data and later in the model. RiskVerifyInfo carries
        // the original param and biz data into the verify flow.
        mPayData.setPayResponse(response);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, response, mSmsModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mCurrentChannel);
        riskVerifyInfo.setPayParam(cpPayParam);
        riskVerifyInfo.setBizData(bizData);
        riskVerifyInfo.setNoHistoryBgPage(true);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        mSmsModel.saveResponse(response);
    }

    protected void guideByServer(LocalPayResponse cpPayResponse, @Nullable LocalControlInfo controlInfo, String errorMessage) {
        BaseActivity mActivity = mView.getBaseActivity();
        // Bundles what the guide utility needs: model-updated pay data, next step, response,
        // control info and the fragment.
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mActivity);
        serverGuideInfo.setPayData(mSmsModel.updatePayData(mPayData));
        serverGuideInfo.setErrorMessage(errorMessage);
        serverGuideInfo.setNextStep(cpPayResponse.getNextStep());
        serverGuideInfo.setData(cpPayResponse);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        // The common tip is cleared before navigating. If this screen is shown again,
        // initDisplayData skips the empty tip.
        clearSmsTip();
        BuryManager.getEllaRia().i("PAYUPSMSPRESENTER_INFO", TAG + " guideByServer() toGuideFragment() ");
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mSmsModel.getPayInfo());
    }

    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam payParam) {
        // Pay info is copied first, then fillCert fills the param and a fresh biz data, then the
        // sign results are set. The caller sends the returned biz data.
        payParam.clonePayParamByPayInfo(mSmsModel.getPayInfo());
        PayBizData bizData = new PayBizData();

        PayUtil.fillCert(recordKey, mView.getBaseActivity(), payParam, bizData);
        payParam.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());

        return bizData;
    }
}
