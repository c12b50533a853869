/*
 * Presenter for the continue-to-pay screen. start() creates a new CPPayInfo, fills the view from
 * the combination response and selects the recommended channel. Channel clicks then retarget that
 * pay info. onPayClick either opens a short-password check or calls pay(), with or without first
 * fetching a risk code. pay() sends the request through NetHelper and routes on the response's
 * next step: risk verification, upstream or downstream SMS, face detection, a password check, a
 * server-guided screen or the success animation. mPayInfo is created in start() and changed by
 * later calls, so start() must run before any click or pay.
 */
package com.talrinor.payment.quanotor.counter.ui.continuetopay;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterCombine;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenterCombine;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * Keeps no state beyond its fields, and every downstream screen receives recordKey, mPayData and
 * the current mPayInfo from here.
 */
public class ContinuePaymentPresenter implements ContinuePaymentContract.Presenter {

    /**
     * Currently selected channel, set only by changeChannel. It stays null when the response has
     * no top channel, and then onPayClick logs and returns.
     */
    private LocalPayCombinationResponse.CombineChannelInfo mCombineChannelInfo;
    /**
     * Button text of the selected channel, kept so that failure paths can put it back on the
     * button after a request ends.
     */
    private String mContinuePayButtonText;
    private LocalPayCombinationResponse mCombinationResponse;
    /**
     * Request object for NetHelper.pay. initViewData replaces it, changeChannel sets its channel,
     * initPayParam reassigns it and pay sets its signed data.
     */
    private CPPayInfo mPayInfo;
    private final PayData mPayData;
    /**
     * Passed unchanged to every manager, fragment and presenter this class creates.
     */
    private final int recordKey;
    private final ContinuePaymentContract.View mView;
    /**
     * Top channel of the response, given to the view and to the password-check model.
     */
    private LocalPayCombinationResponse.CombineChannelInfo mTopChannel;

    /**
     * Only stores references and registers itself with the view. No view work happens until
     * start().
     */
    public ContinuePaymentPresenter(final int recordKey, PayData payData,
                                    LocalPayCombinationResponse combinationResponse,
                                    ContinuePaymentContract.View view) {
        this.recordKey = recordKey;
        this.mPayData = payData;
        this.mCombinationResponse = combinationResponse;
        this.mView = view;
        this.mView.setPresenter(this);
    }

    /**
     * Returns without changing anything when pay data or its config is missing, so
     * mCombineChannelInfo and the button text stay as they were.
     */
    private void changeChannel(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        if (mPayData == null || mPayData.isPayConfigEmpty()) {
            QuanoTorLog.e(QuanoTorLog.TAG, QuanoTorLog.JDPAY_EXCEPTION);
            BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                    "ContinuePaymentPresenter changeChannel() mPayData == null || mPayData.isPayConfigEmpty()");
            return;
        }
        // The default must be set before it is read back on the next line. Otherwise mPayInfo
        // would get the previously selected channel.
        mPayData.getPayConfig().setDefaultPayChannel(combineChannelInfo.getPid());
        mPayInfo.setPayChannel(mPayData.getPayConfig().getDefaultChannel());
        // When the config gives no channel for this pid, the channel object carried by the clicked
        // item is used instead.
        if (mPayInfo.getPayChannel() == null) {
            mPayInfo.setPayChannel(combineChannelInfo.getCPPayChannel());
        }
        mCombineChannelInfo = combineChannelInfo;

        // Cached text and button text are set together, so a later failure restores the text of
        // the channel that was actually chosen.
        mContinuePayButtonText = combineChannelInfo.getPayBtnText();
        mView.setPayButtonText(combineChannelInfo.getPayBtnText());
    }

    /**
     * Hands the whole pay outcome (response, next step, control info, message, pay info and host
     * fragment) to GuideByServerUtil, which decides the next screen.
     */
    private void guideByServer(final LocalPayResponse localPayResponse,
                               @Nullable final LocalControlInfo localControlInfo,
                               final String message) {
        final ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(message);
        serverGuideInfo.setNextStep(localPayResponse.getNextStep());
        serverGuideInfo.setData(localPayResponse);
        serverGuideInfo.setControlInfo(localControlInfo);
        serverGuideInfo.setCPPayInfo(mPayInfo);
        serverGuideInfo.setFragment(mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mPayInfo);
    }

    /**
     * start() uses this to skip all view setup when no combination response was passed in.
     */
    private boolean initPayDataFail() {
        return mCombinationResponse == null;
    }

    /**
     * The pay way type is cleared to null in the non-small-free case so that a value left by an
     * earlier selection does not carry over.
     */
    private void initPayParam() {
        if (mCombineChannelInfo.isCombineSmallFree()) {
            mPayInfo.setPayWayType("freepassword");
        } else {
            mPayInfo.setPayWayType(null);
        }
        // mPayInfo is reassigned to the return value, so every later step uses whatever
        // setCombinePayParam produced.
        mPayInfo = mCombinationResponse.setCombinePayParam(mPayInfo);
    }

    /**
     * A fresh CPPayInfo is created on every start(), before the early return. This way
     * changeChannel and pay never see a null pay info after start().
     */
    private void initViewData() {
        mPayInfo = new CPPayInfo();
        mTopChannel = mCombinationResponse.getTopChannel();
        // Without a top channel the screen keeps only its initial state: no channel is selected,
        // no list is built and no pay button listener is set.
        if (mTopChannel == null) {
            return;
        }
        mView.updateTopChannelInfo(mTopChannel);
        if (mCombinationResponse.getDesc() != null) {
            mView.setContinuePayDesc(mCombinationResponse.getDesc());
        }
        // Selects the recommended channel before the list is built, so the button text is already
        // in place when the list appears.
        changeChannel(mCombinationResponse.getCommendChannelInfo());
        mView.initPayChannelList(mCombinationResponse, mPayData);
        mView.setPayButtonOnClickListener();
    }

    /**
     * Stores the response on pay data, then opens verification in non-full-screen mode with bank
     * card verification off. It passes the selected channel and the response's recommended and top
     * channels when present.
     */
    private void toRiskVerify(@NonNull final LocalPayResponse localPayResponse) {
        if (mPayData == null) {
            BuryManager
                    .getEllaRia()
                    .e(
                            "RISK_VERIFY_ENTRANCE_DATA_ERROE",
                            " ContinuePaymentPresenter toRiskVerify() payData == null"
                    );
            return;
        }
        mPayData.setPayResponse(localPayResponse);
        final RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, localPayResponse, mPayInfo);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        if (mCombineChannelInfo != null) {
            riskVerifyInfo.setCurrentChannel(mCombineChannelInfo.getCPPayChannel());
        }
        if (mCombinationResponse != null) {
            riskVerifyInfo.setCombineChannelInfo(mCombinationResponse.getCommendChannelInfo());
            riskVerifyInfo.setTopChannel(mCombinationResponse.getTopChannel());
        }
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
        // The loading animation stops only after verification has been launched.
        mView.stopLoadingAnimation();
    }

    /**
     * Loading stops first, so a null response just ends the spinner with no further navigation.
     */
    private void toSMS(final LocalPayResponse localPayResponse) {
        mView.stopLoadingAnimation();
        if (localPayResponse != null) {
            final PaySMSFragment fragment = PaySMSFragment.create(recordKey, mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfo, localPayResponse);
            // Both the shared control view util and this model are switched to non-full-screen
            // before the SMS screen opens.
            mPayData.getControlViewUtil().setUseFullView(false);
            smsModel.setUseFullView(false);
            smsModel.setCombineChannelInfo(mCombinationResponse.getCommendChannelInfo());
            smsModel.setTopChannel(mCombinationResponse.getTopChannel());
            // The presenter instance is not stored; it is built around the fragment before that
            // fragment is shown.
            new PaySMSPresenterCombine(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
        }
    }

    /**
     * Same flow as toSMS with the upstream-SMS fragment and presenter, except that the SMS model's
     * own full-view flag is not set here.
     */
    private void toUPSMS(final LocalPayResponse localPayResponse) {
        mView.stopLoadingAnimation();
        if (localPayResponse != null) {
            final PayUPSMSFragment fragment = PayUPSMSFragment.create(recordKey, mView.getBaseActivity());
            final SMSModel smsModel = SMSModel.getSMSModel(mPayData, mPayInfo, localPayResponse);
            mPayData.getControlViewUtil().setUseFullView(false);
            smsModel.setCombineChannelInfo(mCombinationResponse.getCommendChannelInfo());
            smsModel.setTopChannel(mCombinationResponse.getTopChannel());
            new PayUPSMSPresenterCombine(recordKey, fragment, mPayData, smsModel);
            ((CounterActivity) mView.getBaseActivity()).toSMS(fragment);
        }
    }

    /**
     * Delegates the button action of an error dialog to the control info, with the current pay
     * data and pay info.
     */
    @Override
    public void controlBtnClick(final LocalControlInfo localControlInfo, final LocalControlInfo.ErrorInfo errorInfo) {
        localControlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData, mPayInfo);
    }

    /**
     * 获取风险控制字符串
     */
    public void getJDTDSecurityStringByType() {
        // The callback passes the risk code JSON to pay() whatever the result code is, so payment
        // continues once the code request finishes.
        RiskCodeManager
                .getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(final int code, final String riskCodeJson) {
                        pay(riskCodeJson);
                    }
                });
    }

    /**
     * Marks the payment as partially successful and closes the counter with null result arguments.
     */
    @Override
    public void onAbandonPayDialogCancelListenerClick() {
        mPayData.setPayStatusPartialSuccess();
        ((CounterActivity) mView.getBaseActivity()).payStatusFinish(null, null);
    }

    /**
     * Clicks on unusable channels are logged and ignored. Otherwise the response's recommended
     * channel is updated first, so that getCommendChannelInfo, used later by the SMS and risk
     * flows, returns the clicked channel.
     */
    @Override
    public void onPayChannelItemClick(final LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        if (!combineChannelInfo.isCanUse()) {
            BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                    "ContinuePaymentPresenter onPayChannelItemClick() !combineChannelInfo.canUse");
            return;
        }
        mCombinationResponse.setCommendChannel(combineChannelInfo.getPid());
        changeChannel(combineChannelInfo);
    }

    /**
     * Needs a selected channel. initPayParam runs before branching, so the password screen and the
     * direct payment both see the final pay way type.
     */
    @Override
    public void onPayClick() {
        if (mCombineChannelInfo == null) {
            BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                    "ContinuePaymentPresenter onPayClick() mCombineChannelInfo == null");
            return;
        }
        initPayParam();
        final LocalPayConfig.CPPayChannel cpPayChannel = mCombineChannelInfo.getCPPayChannel();

        // Channels that need a check go to the short-password screen, and nothing is sent here. If
        // the model fails to initialise from the pay data, the click is only logged.
        if (cpPayChannel.needCheck()) {
            PayCheckPasswordModel payCheckPasswordModel = new PayCheckPasswordModel();
            payCheckPasswordModel.setCombineChannelInfo(mCombineChannelInfo);
            payCheckPasswordModel.setTopChannel(mTopChannel);
            if (payCheckPasswordModel.init(mPayData, mPayInfo)) {
                final PayCheckPasswordFragment checkPasswordFragment = new PayCheckPasswordFragment(recordKey, mView.getBaseActivity());
                new PayCheckPasswordPresenter(recordKey, checkPasswordFragment, payCheckPasswordModel, mPayData);
                checkPasswordFragment.start();
                BuryManager.getEllaRia().i("CONTINUEPAYMENTPRESENTER_INFO",
                        "ContinuePaymentPresenter onPayClick() PayCheckPasswordFragment 短密验证");
            } else {
                BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                        "ContinuePaymentPresenter onPayClick() data is null");
            }
        } else {
            // Signed channels fetch the risk code asynchronously and reach pay() from its
            // callback. Others pay right away with an empty signature.
            if (cpPayChannel.isNeedTdSigned()) {
                getJDTDSecurityStringByType();
            } else {
                pay("");
            }
        }
    }

    /**
     * Also called by the password-check flow through the contract. It stores the signature on
     * mPayInfo and sends the request; the view is updated only in the callbacks.
     */
    @Override
    public void pay(String riskTdSigned) {

        if (mPayData == null) {
            BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                    "ContinuePaymentPresenter pay() mPayData == null");
            return;
        }
        mPayInfo.setTdSignedData(riskTdSigned);
        NetHelper.pay(recordKey, mView.getBaseActivity(), mPayInfo,
                new BusinessCallback<LocalPayResponse, ControlInfo>() {

                    // Network exception: stops loading, restores the button text, shows the
                    // message as a toast and marks the payment partially successful.
                    @Override
                    @MainThread
                    public void onException(@NonNull final String message, @NonNull final Throwable throwable) {
                        mView.stopLoadingAnimation();
                        mView.setPayButtonText(mContinuePayButtonText);
                        ToastUtil.showText(message);
                        BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                                "ContinuePaymentPresenter pay() onFailure() message=" + message + " ");
                        mPayData.setPayStatusPartialSuccess();
                    }

                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.startLoadingAnimation();
                    }

                    // Left empty because each branch below stops the loading animation itself when
                    // the next screen needs it stopped.
                    @MainThread
                    @Override
                    public void dismissLoading() {
                    }

                    // If the view is no longer attached, nothing on it is touched. Otherwise, with
                    // control info the dialog gets the converted LocalControlInfo; without it the
                    // button text is restored and a plain dialog is shown.
                    @Override
                    @MainThread
                    public void onFailure(final int i, @Nullable final String errorCode,
                                          @Nullable final String message, @Nullable final ControlInfo control) {
                        BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                                "ContinuePaymentPresenter pay() onVerifyFailure() message=" + message + " "
                                        + "errorCode=" + errorCode + " control=" + control + " ");
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CONTINUEPAYMENTPRESENTER_ERROR",
                                    "ContinuePaymentPresenter pay() onVerifyFailure() !mView.isViewAdded()");
                            return;
                        }
                        mView.stopLoadingAnimation();
                        if (control != null) {
                            mView.showErrorDialog(message, LocalControlInfo.from(control));
                        } else {
                            mView.setPayButtonText(mContinuePayButtonText);
                            mView.showErrorDialog(message, null);
                        }
                    }

                    // toSMS handles a null response by only stopping the loading animation.
                    @Override
                    @MainThread
                    public void onSMS(@Nullable final LocalPayResponse data, @Nullable final String message, @Nullable final ControlInfo control) {
                        toSMS(data);
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable final LocalPayResponse data, @Nullable final String message,
                                          @Nullable final ControlInfo controlInfo) {
                        // A null response is treated like a failure: logged, loading stopped,
                        // button text restored.
                        if (data == null) {
                            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "pay");
                            BuryManager.getEllaRia().e("CONTINUEPAYMENTPRESENTER_ERROR",
                                    "ContinuePaymentPresenter pay() onSuccess() data == null");
                            mView.stopLoadingAnimation();
                            mView.setPayButtonText(mContinuePayButtonText);
                            return;
                        }
                        if (!mView.isAdded()) {
                            BuryManager.getEllaRia().w("CONTINUEPAYMENTPRESENTER_ERROR",
                                    "ContinuePaymentPresenter pay() onSuccess() !mView.isViewAdded()");
                            return;
                        }

                        // The new risk check takes priority over every next-step branch below.
                        if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                            toRiskVerify(data);
                            return;
                        }

                        // For server-guided payments the response is stored up front when the next
                        // step is SMS verification.
                        if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                            mPayData.setPayResponse(data);
                        }
                        // Routes on the next step, for example "ConfirmUpSMS" to upstream SMS,
                        // "InputRiskDownSMS" or "InputRiskDownVoice" to downstream SMS,
                        // "FaceDetect" to face verification and "JDP_CHECKPWD" to the counter's
                        // password check.
                        if ("ConfirmUpSMS".equals(data.getNextStep())) {
                            BuryManager.getEllaRia().i("CONTINUEPAYMENTPRESENTER_INFO",
                                    "ContinuePaymentPresenter pay() onSuccess() UNION_CONTROL_CONFIRMUPSMS 上行短信");
                            toUPSMS(data);
                        } else if ("InputRiskDownSMS".equals(data.getNextStep())
                                || "InputRiskDownVoice".equals(data.getNextStep())) {
                            BuryManager.getEllaRia().i("CONTINUEPAYMENTPRESENTER_INFO",
                                    "ContinuePaymentPresenter pay() onSuccess() UNION_CONTROL_RISKDOWNSMS||UNION_CONTROL_RISKDOWNVOICE 下行短信");
                            toSMS(data);
                        } else if ("FaceDetect".equals(data.getNextStep())) {
                            BuryManager.getEllaRia().i("CONTINUEPAYMENTPRESENTER_INFO",
                                    "ContinuePaymentPresenter pay() onSuccess() UNION_CONTROL_FACEDETECT 人脸验证");
                            mPayData.setPayResponse(data);
                            // The face screen is created with the false flag, and the pay-guide
                            // flag on the control view util is cleared before the screen starts.
                            final GuideOpenFacePayFragment guideOpenFacePayFragment =
                                    GuideOpenFacePayFragment.create(recordKey, mView.getBaseActivity(), false);
                            new GuideVerifyFacePayPresenter(recordKey, guideOpenFacePayFragment, mPayInfo, mPayData);
                            mPayData.getControlViewUtil().setComePayGuide(false);
                            guideOpenFacePayFragment.start();
                        } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                            mPayData.setPayResponse(data);
                            mView.stopLoadingAnimation();
                            BuryManager.getEllaRia().i("CONTINUEPAYMENTPRESENTER_INFO",
                                    "ContinuePaymentPresenter pay() onSuccess() JDP_CHECKPWD 免密降级方案");
                            ((CounterActivity) mView.getBaseActivity()).toPayCheck(mPayInfo);
                        } else {
                            // Any other next step counts as finished. Server-guided payments go to
                            // the guide screen; otherwise the success animation plays.
                            if (mPayData.isGuideByServer()) {
                                mView.stopLoadingAnimation();
                                mPayData.setPayResponse(data);
                                guideByServer(data, LocalControlInfo.from(controlInfo), message);
                            } else {
                                mView.startAnimationOk();
                                // The listener ignores the flag: once the animation ends it
                                // records success and finishes the counter with the response.
                                mView.setCircleFinishListener(new IJdPayCircleListener() {
                                    @Override
                                    public void isFinished(boolean isFinishFlag) {
                                        mPayData.setPayStatus("JDP_PAY_SUCCESS");
                                        ((CounterActivity) mView.getBaseActivity()).finishPay(data);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing when the combination response is null, so the view then stays uninitialised.
     */
    @Override
    public void start() {
        if (initPayDataFail()) {
            return;
        }
        initViewData();
    }
}
