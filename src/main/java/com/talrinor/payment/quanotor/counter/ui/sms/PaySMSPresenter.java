/*
 * Drives a payment page where the user enters an SMS verification code: the presenter fills its
 * view from an SMS model, then sends the entered code or asks for a new code. A confirm click or a
 * non-guided resend click first records its intent in PAY_CODE. When the current channel needs a
 * risk signature, that signature arrives asynchronously and getTDSignRiskCodeSuccess carries out
 * whichever intent is recorded; otherwise the request goes out at once with an empty signature.
 * Both payment routes report to onRequestSuccess, onRequestVerifyFailure and onRequestFailure,
 * which lead to risk verification, a password check, a server-guided fragment or a finishing
 * animation. Sign results returned by resend requests are kept in signResultFromServer and added
 * to later pay and resend parameters.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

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
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * UI的基本控制
 */
public class PaySMSPresenter implements PaySMSContract.Presenter {

    /**
     * Key of the payment record; passed to every network call, every CPPayParam constructor and
     * the RecordStore lookup in setBottomLogo.
     */
    protected final int recordKey;
    protected SMSModel mSmsModel;
    protected final PaySMSContract.View mView;
    protected PayData mPayData;
    /**
     * Cached by initViewData together with mPayInfo, so both stay null until start() gets past the
     * counter-processor check.
     */
    protected LocalPayConfig.CPPayChannel mCurrentChannel;
    protected CPPayInfo mPayInfo;
    /**
     * The face-verification values below are copied once, in the constructor, and added to every
     * pay and resend parameter.
     */
    protected String mFaceBusinessId;
    protected String mFaceToken;
    protected String mFaceRequestId;
    /**
     * Real-name confirmation tag; repeatSendSMS adds it only when it is non-empty.
     */
    protected String mConfirmRealNameTag;
    private final String TAG = "PaySMSPresenter";
    /**
     * Action waiting for a risk signature: "JDPAY_COMMON_PAY" from the confirm button,
     * "JDPAY_REPEAT_SEND_SMS" from a non-guided resend. Whatever value is present when the
     * signature arrives decides what runs, and it is cleared after that dispatch and in
     * initViewData.
     */
    protected String PAY_CODE = null;
    /**
     * Latest sign result returned by a resend request. setSignResult receives it as the first
     * argument and the model's stored response value as the second.
     */
    protected String signResultFromServer = null;

    /**
     * Face values and the real-name tag are copied only when both the model and its pay info are
     * non-null; otherwise they stay null.
     */
    public PaySMSPresenter(final int recordKey, @NonNull PaySMSContract.View view, @NonNull PayData payData, @NonNull SMSModel smsModel) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mSmsModel = smsModel;
        if (null != mSmsModel && null != mSmsModel.getPayInfo()) {
            mFaceBusinessId = mSmsModel.getPayInfo().getFaceBusinessId();
            mFaceToken = mSmsModel.getPayInfo().getFaceToken();
            mFaceRequestId = mSmsModel.getPayInfo().getFaceRequestId();
            mConfirmRealNameTag = mSmsModel.getPayInfo().getConfirmRealNameTag();

        }
        // Registers with the view only after every field above is assigned.
        view.setPresenter(this);
    }

    private void initCommonTips() {
        // The tip is shown only when display data exists and its common tip is non-empty; onBack
        // empties this tip, so it is skipped on a later initialisation.
        if (mSmsModel.getDisplayData() != null && !TextUtils.isEmpty(mSmsModel.getDisplayData().getCommonTip())) {
            mView.initCommonTips(mSmsModel.getDisplayData().getCommonTip());
        }
    }

    private void initInputBoxHint() {
        mView.setInputBoxHint(mSmsModel.getSmsHintByServer());
    }

    private boolean initPayDataFail() {
        // True when the pay data has no counter processor; start() then returns before the view is
        // initialised.
        return null == mPayData.getCounterProcessor();
    }

    private void initReceiveSmsCode() {
        // The event is recorded and hideNotReceiveSmsCode is called only when the model reports
        // isDownSMSvoice.
        if (null != mSmsModel && mSmsModel.isDownSMSvoice()) {// 收不到短信验证码可用
            BuryWrapper.onEvent("HALF_MESSAGE10");
            mView.hideNotReceiveSmsCode();
        }
    }

    /**
     * Caches the channel and pay info that later confirm and resend calls read. It then fills the
     * view and clears PAY_CODE, so an intent recorded before this call is not dispatched.
     */
    private void initViewData() {
        mCurrentChannel = mSmsModel.getCurrentPayChannel();
        mPayInfo = mSmsModel.getPayInfo();
        initCommonTips();
        setBottomLogo();
        initDisplayData();
        mView.initSMSWidget();
        initReceiveSmsCode();
        initInputBoxHint();
        PAY_CODE = null;
        mView.waitingForCloseLoadingDialog();
    }

    /**
     * Pay-confirm route, used by useConfirm for server-guided flows. A null mPayData is logged and
     * no request is sent.
     */
    private void newPayMethod(String signedData) {
        if (null == mPayData) {
            BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter newPayMethod() mPayData == null");
            return;
        }
        final CPPayParam param = new CPPayParam(recordKey);
        param.setTdSignedData(signedData);
        param.setPayChannelInfo(mCurrentChannel);

        // The channel's biz method is left off the parameter when the model reports
        // isExterBtQuick; oldPayMethod always sets it.
        if (null != mSmsModel && !mSmsModel.isExterBtQuick()) {
            param.setBizMethod(mCurrentChannel.getBizMethod());
        }
        final PayBizData bizData = fillParamAndGetBizData(param);

        // showLoading disables the sure button and starts the animation. dismissLoading only
        // re-enables the button. The three result callbacks go to the shared handlers, each paired
        // with a log.
        NetHelper.payConfirm(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.setSureButtonEnabled();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorMsg, @NonNull Throwable cause) {
                onRequestFailure(errorMsg);
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "下行短信 onFailure() ", "local_001", errorMsg);
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String jdStatusCode, @Nullable String todo, @Nullable ControlInfo control) {
                onRequestVerifyFailure(todo, jdStatusCode, LocalControlInfo.from(control));
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "下行短信 onVerifyFailure() ", jdStatusCode, todo);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String todo, @Nullable ControlInfo control) {
                onRequestSuccess(data, LocalControlInfo.from(control), todo, param, bizData);
                BuryManager.getEllaRia().onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "下行短信 onSuccess() ");
            }
        });
    }

    /**
     * Classic pay route. Unlike newPayMethod, it always adds an empty extra-info object and the
     * channel's biz method, and its dismissLoading also clears the typed SMS code.
     */
    private void oldPayMethod(String signedData) {
        final CPPayParam param = new CPPayParam(recordKey);
        param.setExtraInfo(new CPPayParam.CPPayExtraInfo());
        param.setTdSignedData(signedData);
        param.setPayChannelInfo(mCurrentChannel);
        param.setBizMethod(mCurrentChannel.getBizMethod());
        final PayBizData bizData = fillParamAndGetBizData(param);

        NetHelper.pay(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mView.setSureButtonEnabled();
                mView.clearSMSInput();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorMsg, @NonNull Throwable cause) {
                onRequestFailure(errorMsg);
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "onFailure() ", "local_001", errorMsg);
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String jdStatusCode, @Nullable String todo, @Nullable ControlInfo control) {
                onRequestVerifyFailure(todo, jdStatusCode, LocalControlInfo.from(control));
                BuryManager.getEllaRia().onMethodFail("PAY_MESSAGE_PAGE_FALE", "onVerifyFailure() ", jdStatusCode, todo);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String todo, @Nullable ControlInfo control) {
                onRequestSuccess(data, LocalControlInfo.from(control), todo, param, bizData);
                BuryManager.getEllaRia().onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "onSuccess() ");
            }
        });
    }

    private void showControlDialog(String errorMsg, LocalControlInfo control) {
        // A dialog is used only when the control info carries a non-empty control list; otherwise
        // the message is shown as a toast. The message is logged in both cases.
        if (control != null && !ListUtil.isEmpty(control.getControlList())) {
            mView.showErrorDialog(errorMsg, control);
        } else {
            ToastUtil.showText(errorMsg);
        }
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter showControlDialog() errorMsg = " + errorMsg + " control=" + control + " ");
    }

    /**
     * Hands a response that needs new risk verification to RiskVerifyManager. The original param
     * and biz data travel with it, and the flow is set to half-screen without a bank-card check.
     * The response is saved to the model after the hand-off, and the loading animation stops.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam payParam, PayBizData bizData) {
        if (null == mPayData) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PaySMSPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        RiskVerifyInfo info = new RiskVerifyInfo(mPayData, data, mSmsModel.getPayInfo());
        info.setUseFullView(false);
        info.setBankCardVerify(false);
        info.setCurrentChannel(mCurrentChannel);

        info.setPayParam(payParam);
        info.setBizData(bizData);
        info.setNoHistoryBgPage(true);

        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), info);
        mSmsModel.saveResponse(data);
        mView.stopLoadingAnimation();
    }

    private void useConfirm(String signedData) {
        // The pay-confirm route needs both conditions: a server-guided flow whose next step does
        // not need pay confirmation still takes oldPayMethod.
        if (mSmsModel.isGuideByServer() && mSmsModel.nextStepNeedPayConfirm()) {
            newPayMethod(signedData);
        } else {
            oldPayMethod(signedData);
        }
    }

    /**
     * Copies the model's pay info into the param and then adds the face values. The biz data
     * carries the address and the code typed in the view, and PayUtil.fillCert adds certificate
     * data to both. This is shared by both payment routes.
     */
    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        param.clonePayParamByPayInfo(mSmsModel.getPayInfo());
        param.setFaceVerifyToken(mFaceToken);
        param.setFaceBusinessId(mFaceBusinessId);
        param.setFaceRequestId(mFaceRequestId);


        PayBizData bizData = new PayBizData();
        bizData.setAddressInfo(mSmsModel.getAddressInfo());
        bizData.setActiveCode(mView.getCheckCode());

        PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
        // getResponse() is dereferenced, so the model must already hold a response or a
        // NullPointerException is thrown.
        param.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
        return bizData;
    }

    /**
     * Adds the channel and any coupon extra info to a resend param and always returns null;
     * repeatSendSMS replaces that null with the model's biz data when the model has one.
     */
    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        param.setPayChannelInfo(mCurrentChannel);
        // 卡头优惠标签
        if (mCurrentChannel != null && mPayInfo.hasExtraInfo()) {
            CPPayInfo.ExtraInfo extraInfo = mPayInfo.getExtraInfo();
            if (mCurrentChannel.isBtAll()) {
                param.setCouponExtraInfo(extraInfo);
            } else {
                param.setCommonCouponExtraInfo(extraInfo);
            }
        }
        return null;
    }

    @Override
    public void getTDSignRiskCodeSuccess(String tdSignedData) {
        // Any other PAY_CODE value, including null, runs nothing, but the code is still cleared
        // below.
        if ("JDPAY_REPEAT_SEND_SMS".equals(PAY_CODE)) {
            BuryManager.getEllaRia().i("PAYSMSPRESENTER_INFO", "PaySMSPresenter getTDSignRiskCodeSuccess() JDPAY_REPEAT_SEND_SMS");
            repeatSendSMS(tdSignedData);
        } else if ("JDPAY_COMMON_PAY".equals(PAY_CODE)) {
            BuryManager.getEllaRia().i("PAYSMSPRESENTER_INFO", "PaySMSPresenter getTDSignRiskCodeSuccess() JDPAY_COMMON_PAY");
            useConfirm(tdSignedData);
        }
        PAY_CODE = null;
    }

    /**
     * Builds the navigation data from the pay data refreshed by the model, the server's error
     * text, the next step, the response and the control info. The common tip is then cleared
     * through onBack before control passes to GuideByServerUtil.
     */
    protected void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo controlInfo, String todoString) {
        ServerGuideInfo guideInfo = new ServerGuideInfo(mView.getBaseActivity());
        guideInfo.setPayData(mSmsModel.updatePayData(mPayData));
        guideInfo.setErrorMessage(todoString);
        guideInfo.setNextStep(data.getNextStep());
        guideInfo.setData(data);
        guideInfo.setControlInfo(controlInfo);
        guideInfo.setFragment(mView.getBaseFragment());

        onBack();

        GuideByServerUtil.toGuideFragment(recordKey, guideInfo, mSmsModel.getPayInfo());
    }

    protected void initDisplayData() {

        // Amount, order description, should-pay and discount are set only in full view; the title
        // is set in both modes whenever it is non-empty.
        if (mSmsModel.getDisplayData() != null) {

            if (isUseFullView() && !StringUtils.isEmpty(mSmsModel.getDisplayData().getAmount())) {
                mView.setPayAccount(mSmsModel.getDisplayData().getAmount());
            }
            if (isUseFullView() && !StringUtils.isEmpty(mSmsModel.getDisplayData().getOrderPayDesc())) {
                mView.setPayTargetDesc(mSmsModel.getDisplayData().getOrderPayDesc());
                mView.hideOrderPayDesc();
            }
            if (isUseFullView() && !StringUtils.isEmpty(mSmsModel.getDisplayData().getShouldPay())) {
                mView.setShouldPay(mSmsModel.getDisplayData().getShouldPay());
            }
            // In full view hideShouldPay runs whether or not a should-pay value was set just
            // above.
            if (isUseFullView()) {
                mView.hideShouldPay();
            }
            if (isUseFullView() && !StringUtils.isEmpty(mSmsModel.getDisplayData().getDiscountDesc())) {
                mView.setShouldPayDesc(mSmsModel.getDisplayData().getDiscountDesc());
            }

            if (!StringUtils.isEmpty(mSmsModel.getDisplayData().getTitle())) {
                mView.setTitle(mSmsModel.getDisplayData().getTitle());
            }
        }
    }

    @Override
    public boolean isUseFullView() {

        return mSmsModel.isUseFullView();
    }

    /**
     * Casts the host activity, so the page must be hosted by a CounterActivity or a
     * ClassCastException is thrown.
     */
    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        ((CounterActivity) mView.getBaseActivity()).payCancel();
    }

    @Override
    public void onBack() {
        if (mSmsModel != null && mSmsModel.getDisplayData() != null) {
            mSmsModel.getDisplayData().setCommonTip("");
        }
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_PAGE_OPEN", PaySMSFragment.class, true);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_PAGE_CLOSE", PaySMSFragment.class);
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo jsInfo) {
        // Lets the control info handle the dialog button, passing pay data freshly merged by the
        // model and the model's pay info.
        controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), jsInfo, mSmsModel.updatePayData(mPayData), mSmsModel.getPayInfo());
    }

    @Override
    public void onInput() {
        BuryManager.getEllaRia().onClick("PAY_MESSAGE_PAGE_INPUT", PaySMSFragment.class);
    }

    @Override
    public void onNotReceiveSmsCodeListenerClick() {
        // Copies the rebind-card type from the stored response into the model before the dialog
        // reads it; a missing response throws here.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setSmsModel(mSmsModel);
        dialog.show();
    }

    /**
     * Requests a new SMS code. Server-guided flows call repeatActiveCode with the stored repeat
     * parameter. There, showLoading starts the countdown, success only updates
     * signResultFromServer, and every failure path shows a toast and resets the input. Other flows
     * go through PAY_CODE and repeatSendSMS.
     */
    @Override
    public void onReSendSmsListenerClick() {
        BuryManager.getEllaRia().onClick("PAY_MESSAGE_PAGE_REGAIN", PaySMSFragment.class);
        mView.clearSMSInput();
        if (mSmsModel.isGuideByServer()) {
            NetHelper.repeatActiveCode(recordKey, "", mSmsModel.getResponse().getRepeatParam(), new BusinessCallback<LocalPayResponse, ControlInfo>() {
                @Override
                @MainThread
                public void showLoading() {
                    mView.startCountDown();
                }

                @Override
                @MainThread
                public void dismissLoading() {
                }

                @Override
                @MainThread
                public void onException(@NonNull String errorMsg, @NonNull Throwable cause) {
                    ToastUtil.showText(errorMsg);
                    mView.initSMSInput();
                    BuryManager.getEllaRia().e("PaySMSPresenter_onVerifyFailure_ERROR", "PaySMSPresenter onVerifyFailure 271" + "  msg=" + errorMsg + " ");
                }

                @Override
                @MainThread
                public void onRefuse() {
                    ToastUtil.showText("网络异常");
                    mView.initSMSInput();
                }

                @Override
                @MainThread
                public void onFailure(int resultCode, @Nullable String jdStatusCode, @Nullable String todo, @Nullable ControlInfo control) {
                    // Only this failure path marks the payment as failed without error info; the
                    // exception and refusal paths only show a message.
                    mPayData.setPayStatusFailNoErrorInfo();
                    ToastUtil.showText(todo);
                    mView.initSMSInput();
                    BuryManager.getEllaRia().e("PaySMSPresenter_onFailure_ERROR", "PaySMSPresenter onFailure 253" + "  code=" + resultCode + " msg=" + todo
                            + " errorCode=" + jdStatusCode + " ctrl=" + control + " ");
                }

                @Override
                @MainThread
                public void onSuccess(@Nullable LocalPayResponse data, @Nullable String todo, @Nullable ControlInfo control) {
                    if (data != null && !TextUtils.isEmpty(data.getSignResult())) {
                        signResultFromServer = data.getSignResult();
                    }
                }
            });

        } else {
            // Set before the channel check, so with a null channel the method returns with the
            // code still recorded until the next dispatch or initViewData.
            PAY_CODE = "JDPAY_REPEAT_SEND_SMS";
            if (mCurrentChannel == null) {
                return;
            }
            // Channels that need a risk signature fetch it first and resend from
            // getTDSignRiskCodeSuccess; other channels resend at once with an empty signature.
            if (mCurrentChannel.isNeedTdSigned()) {
                riskTdSigned();
            } else {
                repeatSendSMS("");
            }
        }
    }

    /**
     * Transport-level failure: stops the animation, allows back navigation again and shows the
     * message.
     */
    protected void onRequestFailure(String errorMsg) {
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        ToastUtil.showText(errorMsg);
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter onRequestFailure() errorMsg = " + errorMsg + " ");
    }

    /**
     * Checks in order: null data stops the animation; a step that needs new risk verification goes
     * to toRiskVerify; "JDP_CHECKPWD" saves the response and opens the password check. Only after
     * these does a result count as paid, going either to the server-guided fragment or to the
     * success animation.
     */
    protected void onRequestSuccess(final LocalPayResponse data, @Nullable LocalControlInfo controlInfo, String todoString, final CPPayParam param, PayBizData bizData) {
        if (null == data) {
            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_SMS", "onRequestSuccess");
            BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter onRequestSuccess() data == null ");
            mView.stopLoadingAnimation();
            return;
        }
        if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
            toRiskVerify(data, param, bizData);
            return;
        }
        final BaseActivity baseActivity = mView.getBaseActivity();
        if ("JDP_CHECKPWD".equals(data.getNextStep())) {
            mSmsModel.saveResponse(data);
            mView.stopLoadingAnimation();
            BuryManager.getEllaRia().i("PAYSMSPRESENTER_INFO", "PaySMSPresenter onRequestSuccess() data == null ");
            ((CounterActivity) baseActivity).toPayCheck(mSmsModel.getPayInfo());
            return;
        }

        // Back navigation is blocked while the result is handled and allowed again at the end of
        // this method; in the animation path the listener sets it once more after finishPay.
        mPayData.setCanBack(false);
        if (mSmsModel.isGuideByServer()) {
            mView.stopLoadingAnimation();
            mSmsModel.saveResponse(data);
            guideByServer(data, controlInfo, todoString);
        } else {
            mView.startAnimationOk();
            // finishPay runs only when the success animation reports it has finished, whatever its
            // resultSuccess flag says.
            mView.setCircleFinishListener(new IJdPayCircleListener() {
                @Override
                public void isFinished(boolean resultSuccess) {
                    ((CounterActivity) baseActivity).finishPay(data);
                    mPayData.setCanBack(true);
                }
            });
        }
        mPayData.setCanBack(true);
    }

    /**
     * Server-rejected request: with control info the message goes to showControlDialog. Without
     * it, a toast is shown, and the status code "ERROR_CODE_CLOSE_SDK" also marks the payment
     * failed and asks the activity to close the SDK after a delay.
     */
    protected void onRequestVerifyFailure(String errorMsg, String jdStatusCode, LocalControlInfo controlInfo) {
        mView.stopLoadingAnimation();
        mPayData.setCanBack(true);
        if (controlInfo != null) {
            showControlDialog(errorMsg, controlInfo);
        } else {
            ToastUtil.showText(errorMsg);
            if ("ERROR_CODE_CLOSE_SDK".equals(jdStatusCode)) {
                mPayData.setPayStatusFail(jdStatusCode, errorMsg);
                ((CounterActivity) mView.getBaseActivity()).delayCloseSdk(jdStatusCode);
            }
        }
        BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter onRequestVerifyFailure() errorMsg = " + errorMsg + " errorCode=" + jdStatusCode + " control=" + controlInfo + " ");
    }

    /**
     * Confirm button. In half view an open custom keyboard is hidden first. A missing counter
     * processor or channel is logged and nothing is sent. The channel decides between fetching a
     * risk signature and confirming at once.
     */
    @Override
    public void onSureButtonListenerClick() {
        BuryManager.getEllaRia().onClick("PAY_MESSAGE_PAGE_PAY", PaySMSFragment.class, true);
        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();
        }
        if (mPayData.getCounterProcessor() == null) {
            BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter onSureButtonListenerClick() mPayData.counterProcessor == null");
            return;
        }
        // Recorded before the channel check, matching the resend path, so the intent is present if
        // a signature callback arrives later.
        PAY_CODE = "JDPAY_COMMON_PAY";
        if (mCurrentChannel == null) {
            BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenter onSureButtonListenerClick() mCurrentChannel == null");
            return;
        }
        if (mCurrentChannel.isNeedTdSigned()) {
            riskTdSigned();
        } else {
            useConfirm("");
        }
    }

    /**
     * Builds a resend parameter. In risk-verify mode it uses the risk-verify copy of the pay info,
     * otherwise only the necessary fields. It adds the stored sign result, the face values and the
     * real-name tag. The model's biz data overrides the null returned by
     * fillReSmsParamAndGetBizData.
     */
    protected void repeatSendSMS(String signedData) {
        CPPayParam param = new CPPayParam(recordKey);
        param.setTdSignedData(signedData);
        if (mSmsModel.isRiskVerify()) {
            param.clonPayParamForRiskVerify(mSmsModel.getPayInfo());
        } else {
            param.clonePayParamByPayInfoNecessary(mSmsModel.getPayInfo());
        }
        param.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
        param.setFaceVerifyToken(mFaceToken);
        param.setFaceBusinessId(mFaceBusinessId);
        param.setFaceRequestId(mFaceRequestId);

        //确认实名标记
        if (!TextUtils.isEmpty(mConfirmRealNameTag)) {
            param.setConfirmRealNameTag(mConfirmRealNameTag);
        }
        PayBizData bizData = fillReSmsParamAndGetBizData(param);
        if (mSmsModel.getBizData() != null) {
            bizData = mSmsModel.getBizData();
        }


        // Checked only after the param is built; with a null mPayData no request is sent.
        if (null == mPayData) {
            return;
        }
        NetHelper.reSendSmsPay(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                // showLoading starts the check-code view state, and dismissLoading deliberately
                // does nothing.
                mView.startCheckSMSCode();
            }

            @Override
            @MainThread
            public void dismissLoading() {
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorMsg, @NonNull Throwable cause) {
                ToastUtil.showText(errorMsg);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PaySMSPresenter_onFailure_ERROR", "PaySMSPresenter onFailure 485" + "  msg=" + errorMsg + " ");
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String jdStatusCode, @Nullable String todo, @Nullable ControlInfo control) {
                ToastUtil.showText(todo);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PaySMSPresenter_onFailure_ERROR", "PaySMSPresenter onFailure 469" + "  resultCode=" + resultCode + " message=" + todo + " errorCode=" + jdStatusCode + " ");
            }

            /**
             * 处理后台传过来的短信验证码接口数据
             */
            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String todo, @Nullable ControlInfo control) {
                // The onSMS callback is one of two places that store a new sign result; the next
                // pay or resend param picks it up through setSignResult.
                if (data != null && !TextUtils.isEmpty(data.getSignResult())) {
                    signResultFromServer = data.getSignResult();
                    BuryManager.getEllaRia().i("PAYSMSPRESENTER_INFO", "PaySMSPresenter reSendSmsPay() onSMS() signResultFromServer  ");
                }
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String todo, @Nullable ControlInfo control) {
                if (null == data) {
                    BuryManager.getEllaRia().e("PAYSMSPRESENTER_ERROR", "PaySMSPresenterrepeatSendSMS() onSuccess() data == null");
                    return;
                }
                // A password-check step hands over to the activity with the cached mPayInfo, not
                // the model's pay info.
                if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    mSmsModel.saveResponse(data);
                    mView.stopLoadingAnimation();
                    BuryManager.getEllaRia().i("PAYSMSPRESENTER_INFO", "PaySMSPresenter reSendSmsPay() onSuccess() 免密降级  Constants.JDP_CHECKPWD");
                    ((CounterActivity) mView.getBaseActivity()).toPayCheck(mPayInfo);
                }
                // For the risk down-SMS and down-voice steps, a non-empty sign result from this
                // response replaces the stored one.
                if ("InputRiskDownSMS".equals(data.getNextStep()) || "InputRiskDownVoice".equals(data.getNextStep())) {
                    if (!TextUtils.isEmpty(data.getSignResult())) {
                        signResultFromServer = data.getSignResult();
                    }
                }
            }
        });
    }

    /**
     * 获取风控 TD 签名数据，完成后回调 getTDSignRiskCodeSuccess
     */
    void riskTdSigned() {
        // Fetches the risk signature asynchronously. riskCode is not read; the returned data is
        // passed as the signature to getTDSignRiskCodeSuccess, which dispatches on PAY_CODE.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int riskCode, String data) {
                getTDSignRiskCodeSuccess(data);
            }
        });
    }

    public void setBottomLogo() {
        // Both checks run independently: the brand can be hidden and a bottom description can
        // still be set.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    @Override
    public void start() {
        /**
         *初始化数据失败，直接return
         */
        if (initPayDataFail()) {
            return;
        }
        // Order matters: the view is built in the requested mode, then filled with data and the
        // cached channel and pay info, and initListener runs last.
        mView.initView(isUseFullView());
        initViewData();
        mView.initListener();
    }
}
