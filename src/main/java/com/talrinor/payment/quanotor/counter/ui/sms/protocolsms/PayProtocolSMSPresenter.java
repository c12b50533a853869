/*
 * Drives a payment page where the user confirms a payment with an SMS code. start() first checks
 * that the pay data has a counter processor, then sets up the view and fills it from the model's
 * display data. The confirm and resend buttons store which request they want in the shared
 * PAY_CODE field. If the current channel needs a risk signature, a risk code is fetched first and
 * its callback picks the request from that field; otherwise the request is sent at once with empty
 * signed data. Pay results go to risk verification, to the password check, or to a success
 * animation that finishes the payment.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.protocolsms;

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
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.NotReceiveSmsCodeDialog;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

import java.util.List;

/**
 * Presenter for the SMS confirmation page; the view forwards user actions here, and the network
 * results come back through BusinessCallback instances.
 */
public class PayProtocolSMSPresenter implements PayProtocolSMSContract.Presenter {

    /**
     * 保存点击确认支付后请求的code
     */
    private String PAY_CODE = null;
    /**
     * Latest sign result returned by a resend (risk-down SMS or voice step, or onSMS); null until
     * one arrives, and passed together with the model response's sign result to setSignResult in
     * both the pay and resend paths.
     */
    private String signResultFromServer = null;
    /**
     * 确认信息  标记
     */
    private String mConfirmRealNameTag;

    /**
     * Key for RecordStore and for every network, cert and risk call, so they all act on the same
     * payment record.
     */
    private final int recordKey;
    private final PayData mPayData;
    private final PayProtocolSMSMode mSmsModel;
    private final PayProtocolSMSContract.View mView;
    /**
     * Null until initViewData runs from start(); both request paths and the password switch read
     * this field and mPayInfo.
     */
    private LocalPayConfig.CPPayChannel mCurrentChannel;
    private CPPayInfo mPayInfo;
    /**
     * 人脸支付token
     **/
    private String mFaceToken;
    /**
     * 人脸支付businessId
     **/
    private String mFaceBusinessId;
    /**
     * 人脸支付requestId
     **/
    private String mFaceRequestId;

    /**
     * Constructor with face-verification values, which are copied into every pay and resend param;
     * it does not read the confirm-real-name tag.
     */
    public PayProtocolSMSPresenter(final int recordKey,
                                   @NonNull PayProtocolSMSContract.View view,
                                   @NonNull PayData payData,
                                   @NonNull PayProtocolSMSMode smsMode,
                                   String faceBusinessId,
                                   String faceToken,
                                   String faceRequestId) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mSmsModel = smsMode;
        mFaceBusinessId = faceBusinessId;
        mFaceToken = faceToken;
        mFaceRequestId = faceRequestId;

        // Registers with the view last, after all fields are assigned.
        mView.setPresenter(this);
    }

    /**
     * Constructor without face values, so the face token, business id and request id stay null in
     * every param; the real-name tag is taken from the model's pay info when one exists.
     */
    public PayProtocolSMSPresenter(final int recordKey,
                                   @NonNull PayProtocolSMSContract.View view,
                                   @NonNull PayData payData,
                                   @NonNull PayProtocolSMSMode smsMode) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mSmsModel = smsMode;
        if (mSmsModel.getPayInfo() != null){
            mConfirmRealNameTag = mSmsModel.getPayInfo().getConfirmRealNameTag();
        }
        mView.setPresenter(this);
    }

    /**
     * Builds the pay request from three sources: the full pay info, the face values and the code
     * the user typed, which becomes the active code. PayUtil adds cert data to both the param and
     * the biz data. The returned biz data goes to NetHelper.pay and, if the server asks for it, to
     * risk verification.
     */
    private PayBizData fillParamAndGetBizData(CPPayParam param) {
        //1.渲染Param字段
        param.clonePayParamByPayInfo(mPayInfo);

        param.setFaceVerifyToken(mFaceToken);
        param.setFaceBusinessId(mFaceBusinessId);
        param.setFaceRequestId(mFaceRequestId);
        //2.Biz相关字段
        PayBizData bizData = new PayBizData();
        bizData.setActiveCode(mView.getCheckCode());
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);

        // Uses the model's response, so that response must be present whenever a payment is sent.
        param.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());

        return bizData;
    }

    /**
     * Target of the risk-code callback. It runs the request named by PAY_CODE and then clears the
     * marker, so a repeated callback sends nothing. Example: a resend tap sets the resend marker,
     * the signature arrives, repeatSendSMS runs with it, and PAY_CODE becomes null.
     */
    private void getTDSignRiskCodeSuccess(String tdSignedData) {
        if ("JDPAY_REPEAT_SEND_SMS".equals(PAY_CODE)) {
            repeatSendSMS(tdSignedData);
        }
        if ("JDPAY_COMMON_PAY".equals(PAY_CODE)) {
            smsConfirmPay(tdSignedData);
        }
        PAY_CODE = null;
    }

    /**
     * Shows the tip only when display data exists and the tip is non-empty; after clearSmsTip, a
     * later call shows nothing.
     */
    private void initCommonTips() {
        if (!isValidData() || TextUtils.isEmpty(mSmsModel.getDisplayData().getCommonTip())) {
            return;
        }
        mView.initCommonTips(mSmsModel.getDisplayData().getCommonTip());
    }

    /**
     * True when the pay data has no counter processor; start() and onSureButtonListener stop early
     * in that case.
     */
    private boolean initPayDataFail() {
        return mPayData.getCounterProcessor() == null;
    }

    /**
     * A non-empty protocol list is shown; a null list, an empty list or missing display data all
     * hide the protocol area.
     */
    private void initProtocol() {
        if (isValidData()) {
            List<LocalPayResponse.JPProtocol> protocols = mSmsModel.getDisplayData().getSzumsProtocols();
            if (protocols != null && !protocols.isEmpty()) {
                mView.initProtocol(protocols);
                return;
            }
        }
        mView.hideProcotol();
    }

    private void initSMSWidget() {
        if (!isValidData()) {
            return;
        }
        mView.initSMSWidget();

        if (!TextUtils.isEmpty(mSmsModel.getDisplayData().getInputBoxDesc())) {
            mView.setInputBoxHint(mSmsModel.getDisplayData().getInputBoxDesc());
        }
    }

    private void initSureBtnTxt() {
        if (!isValidData() || TextUtils.isEmpty(mSmsModel.getDisplayData().getConfirmPayBtnDesc())) {
            return;
        }
        mView.setSureButtonText(mSmsModel.getDisplayData().getConfirmPayBtnDesc());
    }

    /**
     * Unlike the other init steps, missing data or empty text here actively hides the password-pay
     * entry instead of leaving the view as it is.
     */
    private void initUsePwdPay() {
        if (!isValidData() || TextUtils.isEmpty(mSmsModel.getDisplayData().getTurnToPasswordDesc())) {
            mView.hidePwdPay();
            return;
        }
        mView.showPwdPay(mSmsModel.getDisplayData().getTurnToPasswordDesc());
    }

    /**
     * Channel and pay info are cached before the view setters run, because the later request paths
     * read these fields.
     */
    private void initViewData() {
        //设置支付渠道
        mCurrentChannel = mSmsModel.getCurrentPayChannel();
        //设置支付信息
        mPayInfo = mSmsModel.getPayInfo();
        //设置控件内容
        setTitle();
        setPayAmountDesc();
        initCommonTips();
        initSMSWidget();
        initUsePwdPay();
        initSureBtnTxt();
        initProtocol();

        // Runs even without display data, since the bottom description is read from the model
        // itself.
        setBottomLogo();
    }

    private boolean isValidData() {
        return mSmsModel != null && mSmsModel.getDisplayData() != null;
    }

    /**
     * Resend request. It clones only the necessary pay info fields, not the full clone used for
     * paying, and adds the face values, the optional real-name tag, the channel and any coupon
     * extra info. It is sent with null biz data, so no typed code goes with it.
     */
    private void repeatSendSMS(String tdSignedData) {
        if (mPayData == null) {
            return;
        }
        CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(tdSignedData);

        payParam.clonePayParamByPayInfoNecessary(mPayInfo);
        payParam.setFaceVerifyToken(mFaceToken);
        payParam.setFaceBusinessId(mFaceBusinessId);
        payParam.setFaceRequestId(mFaceRequestId);

        if(!TextUtils.isEmpty(mConfirmRealNameTag)){
            payParam.setConfirmRealNameTag(mConfirmRealNameTag);
        }
        payParam.setPayChannelInfo(mCurrentChannel);
        // Coupon extra info is attached only when a channel is set and the pay info reports that
        // it has extra info.
        if (mCurrentChannel != null && mPayInfo.hasExtraInfo()) {
            payParam.setCommonCouponExtraInfo(mPayInfo.getExtraInfo());
        }

        payParam.setSignResult(signResultFromServer, mSmsModel.getResponse().getSignResult());
        NetHelper.reSendSmsPay(recordKey, payParam, null, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @MainThread
            @Override
            public void showLoading() {
                mView.startCheckSMSCode();
            }

            @MainThread
            @Override
            public void dismissLoading() {

            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse response,
                                  @Nullable String message,
                                  @Nullable ControlInfo control) {
                if (response == null) {
                    BuryManager.getEllaRia().e("PAYPROTOCOLSMSPRESENTER_ERROR","PayProtocolSMSPresenter repeatSendSMS() onSuccess() data == null");
                    return;
                }
                // A password-check next step stores the response in the pay data, stops the
                // animation and hands the same pay info to the activity's password check.
                if ("JDP_CHECKPWD".equals(response.getNextStep())) {
                    mPayData.setPayResponse(response);
                    mView.stopLoadingAnimation();
                    ((CounterActivity)mView.getBaseActivity()).toPayCheck(mPayInfo);
                }
                // When the server moves to risk-down SMS or voice input and returns a sign result,
                // it is kept for the next confirm or resend.
                if (("InputRiskDownSMS".equals(response.getNextStep())
                        || "InputRiskDownVoice".equals(response.getNextStep()))
                        && !TextUtils.isEmpty(response.getSignResult())) {
                    signResultFromServer = response.getSignResult();
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                // On a network exception the message is shown as a toast and the SMS input is
                // reset so the user can enter a code again.
                ToastUtil.showText(message);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PayProtocolSMSPresenter_onVerifyFailure_ERROR",
                        "PayProtocolSMSPresenter onFailure 451  msg=" + message + " ");
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse response,
                              @Nullable String message,
                              @Nullable ControlInfo control) {
                // An SMS callback with a non-empty sign result also replaces the stored value.
                if (response != null && !TextUtils.isEmpty(response.getSignResult())) { //风控返回短信验签
                    signResultFromServer = response.getSignResult();
                }
            }

            @MainThread
            @Override
            public void onFailure(int resultCode,
                                  @Nullable String errorCode,
                                  @Nullable String message,
                                  @Nullable ControlInfo control) {
                // Any resend failure gets the same handling: a toast, an input reset and a logged
                // error that includes the codes and the control info.
                ToastUtil.showText(message);
                mView.initSMSInput();
                BuryManager.getEllaRia().e("PayProtocolSMSPresenter_onFailure_ERROR",
                        "PayProtocolSMSPresenter onFailure 451  resultCode=" + resultCode + " errorCode=" + errorCode + " message=" + message + " control=" + control + " ");
            }
        });
    }

    /**
     * 风控签名  TDSDK_TYPE_NOTHING_PAYWAY
     */
    private void riskTdSigned() {
        // Fetches an asynchronous risk code of the no-payway type for this record; onFinal hands
        // the signed data to getTDSignRiskCodeSuccess.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int id, String tdSignedData) {
                getTDSignRiskCodeSuccess(tdSignedData);
            }
        });
    }

    private void setBottomLogo() {
        // The two checks are independent: direct-mode records hide the logo, yet a non-empty
        // bottom description is still set afterwards.
        if (RecordStore.getRecord(recordKey).isKtrDirect()) {
            mView.hideBottomLogo();
        }

        if (!TextUtils.isEmpty(mSmsModel.getPayBottomDesc())) {
            mView.setBottomLogo(mSmsModel.getPayBottomDesc());
        }
    }

    //设置支付金额
    private void setPayAmountDesc() {
        // Each amount text is set only when it is non-empty, so one can be set while the other
        // keeps the view's default.
        if (!isValidData()) {
            return;
        }
            if (!TextUtils.isEmpty(mSmsModel.getDisplayData().getShouldPayDesc())) {
                mView.setShouldPayDesc(mSmsModel.getDisplayData().getShouldPayDesc());
            }
            if (!TextUtils.isEmpty(mSmsModel.getDisplayData().getDiscountDesc())) {
                mView.setRealPayDesc(mSmsModel.getDisplayData().getDiscountDesc());
            }
    }

    //设置标题栏
    private void setTitle() {
        if (!isValidData() || TextUtils.isEmpty(mSmsModel.getDisplayData().getTitle())) {
            return;
        }
        mView.setTitle(mSmsModel.getDisplayData().getTitle());
    }

    /**
     * Shows a dialog only when the control info has at least one entry; null or empty control info
     * falls back to a toast. An error is logged in both cases.
     */
    private void showControlDialog(String message, LocalControlInfo control) {
        if (null != control && !ListUtil.isEmpty(control.getControlList())) {
            mView.showErrorDialog(message, control);
        } else {
            ToastUtil.showText(message);
        }
        BuryManager.getEllaRia().e("PaySMSPresenter_showControlDialog_ERROR",
                "PayProtocolSMSPresenter showControlDialog 738  message=" + message + " control=" + control + " ");
    }

    /**
     * Confirm-pay request. It starts with an empty extra info, adds the signed data, the channel
     * and its biz method, then fills in the rest. The same param and biz data objects go to risk
     * verification if the server asks for it.
     */
    private void smsConfirmPay(String tdSignedData) {
        CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setExtraInfo(new CPPayParam.CPPayExtraInfo());
        payParam.setTdSignedData(tdSignedData);

        payParam.setPayChannelInfo(mCurrentChannel);
        if (mCurrentChannel != null) {
            payParam.setBizMethod(mCurrentChannel.getBizMethod());
        }

        PayBizData bizData = fillParamAndGetBizData(payParam);
        NetHelper.pay(recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @MainThread
            @Override
            public void showLoading() {
                // While the request runs, the button is disabled, loading is shown and back is
                // blocked; dismissLoading undoes these and clears the entered code.
                mView.setSureButtonDisabled();
                mView.startLoadingAnimation();
                mPayData.setCanBack(false);
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.setSureButtonEnabled();
                mView.clearSMSInput();
                mPayData.setCanBack(true);
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable final LocalPayResponse data,
                                  @Nullable String message,
                                  @Nullable ControlInfo control) {

                // The success event is logged before the null check, so an empty response still
                // records it.
                BuryManager.getEllaRia().onMethodSuccess("PAY_MESSAGE_PAGE_SUCC", "\u6df1\u94f6\u8054\u77ed\u4fe1");
                mView.stopLoadingAnimation();
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_SMS", "onRequestSuccess");
                    return;
                }
                // Routing order: new-risk steps first, then the password check; any other next
                // step counts as done and plays the OK animation.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data, payParam, bizData);
                } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    mPayData.setPayResponse(data);
                    ((CounterActivity)mView.getBaseActivity()).toPayCheck(mPayInfo);
                } else {
                    mView.startOkAnimation(data);
                    // Payment finishes when the circle animation ends, whatever isCircle reports.
                    mView.setCircleFinishListener(new IJdPayCircleListener() {
                        @Override
                        public void isFinished(boolean isCircle) {
                            ((CounterActivity)mView.getBaseActivity()).finishPay(data);
                        }
                    });
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable tr) {
                mView.stopLoadingAnimation();
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("PaySMSPresenter_onRequestFailure_ERROR",
                        "PayProtocolSMSPresenter onRequestFailure  message=" + message + " ");
            }

            @MainThread
            @Override
            public void onFailure(int resultCode,
                                  @Nullable String errorCode,
                                  @Nullable String message,
                                  @Nullable ControlInfo control) {
                mView.stopLoadingAnimation();
                // Back is re-enabled here as well as in dismissLoading.
                mPayData.setCanBack(true);
                if (control != null) {
                    // The control info is converted to its local form, and showControlDialog then
                    // picks a dialog or a toast by whether it has entries.
                    showControlDialog(message, LocalControlInfo.from(control));
                } else {
                    ToastUtil.showText(message);
                }
                BuryManager.getEllaRia().e("PaySMSPresenter_onRequestVerifyFailure_ERROR",
                        "PayProtocolSMSPresenter onRequestVerifyFailure  message=" + message + " errorCode=" + errorCode + " control=" + control + " ");
            }

        });
    }

    /**
     * Stores the response in the pay data, then builds the verify info from the pay data, the
     * response and the pay info. It sets a non-full view, no bank-card check, the current channel
     * and the original param and biz data, then starts risk verification for this record.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam param, PayBizData bizData) {
        if (null == mPayData) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayProtocolSMSPresenter toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, mPayInfo);
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(mCurrentChannel);
        riskVerifyInfo.setPayParam(param);
        riskVerifyInfo.setBizData(bizData);
        RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
    }

    @Override
    public boolean canBack() {
        // Back is allowed only when pay data exists and its flag is set; a confirm request clears
        // the flag while it runs.
        return mPayData != null && mPayData.isCanBack();
    }

    @Override
    public void clearSmsTip() {
        if (isValidData()) {
            // Empties the tip in the model itself, so it is gone for later reads as well as for
            // the current view.
            mSmsModel.getDisplayData().setCommonTip("");
        }
    }

    @Override
    public void finishPay(LocalPayResponse data) {
        ((CounterActivity)mView.getBaseActivity()).finishPay(data);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_SUNIONPAY_MESS_PAGE_OPEN", PayProtocolSMSFragment.class);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onPage("PAY_SUNIONPAY_MESS_PAGE_BACK", PayProtocolSMSFragment.class);
    }

    @Override
    public void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo mainButton) {
        // Passes the button click to the control info with this record, fragment, pay data and pay
        // info.
        control.onButtonClick(recordKey,mView.getBaseFragment(),mainButton,mPayData,mPayInfo);
    }

    @Override
    public void onInput() {
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_INPUT", PayProtocolSMSFragment.class);
    }

    @Override
    public void onNotReceiveSmsCodeListener() {
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_HELP", PayProtocolSMSFragment.class);
        // Copies the rebind-card type from the response into the model before the dialog receives
        // the model.
        mSmsModel.setReBindCardType(mSmsModel.getResponse().getReBindCardType());
        NotReceiveSmsCodeDialog dialog = new NotReceiveSmsCodeDialog(mView.getBaseActivity(), mView.getPageHeight());
        dialog.setNewSmsMode(mSmsModel);
        dialog.show();
    }

    @Override
    public void onProtocolListener() {
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_AGREEMENT", PayProtocolSMSFragment.class);
    }

    @Override
    public void onReSendSmsListener() {
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_REGAIN",PayProtocolSMSFragment.class);
        // The entered code is cleared and the marker set before the channel check; with no channel
        // nothing is sent.
        mView.clearSMSInput();
        PAY_CODE = "JDPAY_REPEAT_SEND_SMS";
        if(mCurrentChannel == null) {
            return;
        }
        // Channels that need a risk signature resend later from the risk callback; other channels
        // resend now with empty signed data.
        if (mCurrentChannel.isNeedTdSigned()) {
            riskTdSigned();
        }else {
            repeatSendSMS("");
        }
    }

    @Override
    public void onSureButtonListener() {
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_OKANDPAY",PayProtocolSMSFragment.class);
        // The custom keyboard is hidden only in the non-full-view mode and only when one is
        // showing.
        if (!mSmsModel.isUseFullView() && mView.hasKeyBoard()) {
            mView.hideCustomKeyboard();//隐藏软键盘
        }
        if(mPayData.getCounterProcessor() == null){
            return;
        }
        // The marker is set before the channel check, so getTDSignRiskCodeSuccess can later pick
        // the confirm path.
        PAY_CODE = "JDPAY_COMMON_PAY";
        if(mCurrentChannel == null){
            return;
        }
        // Same split as resend: sign first when the channel needs it, otherwise pay at once with
        // empty signed data.
        if(mCurrentChannel.isNeedTdSigned()){
            riskTdSigned();
        }else {
            smsConfirmPay("");
        }
    }

    @Override
    public void onUsePwdPayListener() {
        // Switches to the password check with the current pay info; no request is sent from here.
        BuryManager.getEllaRia().onClick("PAY_SUNIONPAY_MESS_PAGE_USEDPASSWORD",PayProtocolSMSFragment.class);
        ((CounterActivity)mView.getBaseActivity()).toPayCheck(mPayInfo);
    }

    @Override
    public void setCanBack(boolean canBack) {
        if (mPayData != null) {
            mPayData.setCanBack(canBack);
        }
    }

    @Override
    public void start() {//初始化流程
        // Without a counter processor the page is left uninitialised and the fields read by the
        // request paths stay null.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e("PAYPROTOCOLSMSPRESENTER_ERROR","PayProtocolSMSPresenter start() data is exception");
            return;
        }
        // The view is set up before initViewData fills it from the model.
        mView.initView();
        mView.initTitleBar();
        mView.initListener();
        mView.initNotReceiveSmsCode();
        initViewData();
    }
}
