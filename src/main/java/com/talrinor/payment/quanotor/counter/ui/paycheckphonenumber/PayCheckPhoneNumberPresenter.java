/*
 * Drives the phone-number step: start prepares the view and the brand text, and pay sends a
 * bind-card payment request that carries the typed phone number. When the pay channel needs a
 * signed token, pay first asks RiskCodeManager for a code and sends the request from its callback;
 * otherwise it sends at once with an empty token. The request callback disables the confirm button
 * while loading and routes the response by its next step to protocol SMS, risk verification, SMS,
 * face detection, password check, server-guided pages or finishing the payment. Most of these
 * hand-offs first store the response in the shared PayData.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckphonenumber;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideVerifyFacePayPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSMode;
import com.talrinor.payment.quanotor.counter.ui.sms.protocolsms.PayProtocolSMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;

public class PayCheckPhoneNumberPresenter implements PayCheckPhoneNumberContract.Presenter {

    /**
     * Key of the payment record in RecordStore; every screen and request created here receives it.
     */
    private final int recordKey;
    protected final PayCheckPhoneNumberContract.View mView;
    protected final PayData mPayData;
    protected final PayCheckPhoneNumberModel mModel;

    /**
     * Registers itself with the view straight away, so the view's onResume and click handlers can
     * reach it.
     */
    public PayCheckPhoneNumberPresenter(int recordKey, @NonNull PayCheckPhoneNumberContract.View view, @NonNull PayData mPayData,
                                          @NonNull PayCheckPhoneNumberModel mModel) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mPayData = mPayData;
        this.mModel = mModel;
        this.mView.setPresenter(this);
    }

    /**
     * Builds the request from the model's pay info: channel info and biz method both come from its
     * pay channel, so the pay info and its channel must be non-null here. The only user input
     * added is the phone number, placed in the bank-card part of the biz data, and
     * PayUtil.fillCert gets both objects before sending. payParam and bizData are final because
     * onSuccess passes these same objects on to risk verification.
     */
    private void doAction(String tdSignedData) {
        final CPPayParam payParam = new CPPayParam(this.recordKey);
        payParam.setTdSignedData(tdSignedData);
        payParam.clonePayParamByPayInfo(this.mModel.getPayInfo());
        payParam.setPayChannelInfo(this.mModel.getPayInfo().getPayChannel());
        payParam.setBizMethod(this.mModel.getPayInfo().getPayChannel().getBizMethod());

        PayBizData.BankCardInfo bankCard = new PayBizData.BankCardInfo();
        bankCard.setTelephone(this.mView.getPhoneNumber());
        final PayBizData bizData = new PayBizData();
        bizData.setBankCard(bankCard);
        PayUtil.fillCert(this.recordKey, this.mView.getBaseActivity(), payParam, bizData);

        NetHelper.bindCardPay(this.recordKey, payParam, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @MainThread
            @Override
            public void dismissLoading() {
                // Re-enables the button that showLoading disabled, so repeat taps are blocked only
                // while the request is in flight.
                PayCheckPhoneNumberPresenter.this.mView.dismissProgress();
                PayCheckPhoneNumberPresenter.this.mView.setSureButtonEnable(true);
            }

            @MainThread
            @Override
            public void onException(@NonNull String msg, @NonNull Throwable t) {
                // Passes a null control, so the fragment can only show the message as a toast.
                PayCheckPhoneNumberPresenter.this.mView.showErrorDialog(msg, null);
            }

            @MainThread
            @Override
            public void showLoading() {
                PayCheckPhoneNumberPresenter.this.mView.setSureButtonEnable(false);
                PayCheckPhoneNumberPresenter.this.mView.showProgress();
            }

            @MainThread
            @Override
            public void onFailure(int what, @Nullable String json, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // Converts the server's control info; if it has a control list the fragment shows
                // a dialog, otherwise a toast.
                PayCheckPhoneNumberPresenter.this.mView.showErrorDialog(msg, LocalControlInfo.from(controlInfo));
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // A null response is dropped. An isSYL response goes to the protocol SMS screen,
                // and any other response goes to the plain SMS screen through toSMS.
                if (data != null) {
                    if (data.isSYL()) {
                        PayProtocolSMSFragment fragment = new PayProtocolSMSFragment(PayCheckPhoneNumberPresenter.this.recordKey, PayCheckPhoneNumberPresenter.this.mView.getBaseActivity(), true);
                        new PayProtocolSMSPresenter(PayCheckPhoneNumberPresenter.this.recordKey, fragment, PayCheckPhoneNumberPresenter.this.mPayData, new PayProtocolSMSMode(PayCheckPhoneNumberPresenter.this.mPayData, PayCheckPhoneNumberPresenter.this.mModel.getPayInfo(), data));
                        ((CounterActivity) PayCheckPhoneNumberPresenter.this.mView.getBaseActivity()).toSMS(fragment);
                        return;
                    }
                    PayCheckPhoneNumberPresenter.this.toSMS(data);
                }
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String msg, @Nullable ControlInfo controlInfo) {
                // Checks run in a fixed order: null data is only logged; isSYL goes to protocol
                // SMS before any next-step test; then the new risk flow if
                // RiskVerifyManager.needNewRisk accepts the next step; then the named next steps;
                // anything else ends the step. For example, with nextStep "FaceDetect" and neither
                // earlier case matching, the code stores the response, opens the face guide screen
                // and clears the come-pay-guide flag.
                if (data == null) {
                    BuryManager.getEllaRia().e("PayCheckPhoneNumberPresenter_onSuccess_ERROR", "PayCheckPhoneNumberPresenter onSuccess 150  data == null");
                } else if (data.isSYL()) {
                    PayProtocolSMSFragment fragment = new PayProtocolSMSFragment(PayCheckPhoneNumberPresenter.this.recordKey, PayCheckPhoneNumberPresenter.this.mView.getBaseActivity(), true);
                    new PayProtocolSMSPresenter(PayCheckPhoneNumberPresenter.this.recordKey, fragment, PayCheckPhoneNumberPresenter.this.mPayData, new PayProtocolSMSMode(PayCheckPhoneNumberPresenter.this.mPayData, PayCheckPhoneNumberPresenter.this.mModel.getPayInfo(), data));
                    ((CounterActivity) PayCheckPhoneNumberPresenter.this.mView.getBaseActivity()).toSMS(fragment);
                } else if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    PayCheckPhoneNumberPresenter.this.toRiskVerify(data, payParam, bizData);
                } else {
                    // With server guidance on, SMS-type next steps are saved to PayData here,
                    // because toSMS and toUPSMS do not save the response themselves.
                    if (PayCheckPhoneNumberPresenter.this.mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data.getNextStep())) {
                        PayCheckPhoneNumberPresenter.this.mPayData.setPayResponse(data);
                    }
                    if ("ConfirmUpSMS".equals(data.getNextStep())) {
                        PayCheckPhoneNumberPresenter.this.toUPSMS(data);
                    } else if ("InputRiskDownSMS".equals(data.getNextStep()) || "InputRiskDownVoice".equals(data.getNextStep())) {
                        PayCheckPhoneNumberPresenter.this.toSMS(data);
                    } else if ("FaceDetect".equals(data.getNextStep())) {
                        PayCheckPhoneNumberPresenter.this.mPayData.setPayResponse(data);
                        GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(PayCheckPhoneNumberPresenter.this.recordKey, PayCheckPhoneNumberPresenter.this.mView.getBaseActivity(), false);
                        new GuideVerifyFacePayPresenter(PayCheckPhoneNumberPresenter.this.recordKey, fragment, PayCheckPhoneNumberPresenter.this.mModel.getPayInfo(), PayCheckPhoneNumberPresenter.this.mPayData);
                        PayCheckPhoneNumberPresenter.this.mPayData.getControlViewUtil().setComePayGuide(false);
                        fragment.start();
                    } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                        PayCheckPhoneNumberPresenter.this.mPayData.setPayResponse(data);
                        ((CounterActivity) PayCheckPhoneNumberPresenter.this.mView.getBaseActivity()).toPayCheck(PayCheckPhoneNumberPresenter.this.mModel.getPayInfo());
                    } else {
                        // Back stays blocked only while the guide or finish call runs on this
                        // thread, and is allowed again right after it returns.
                        PayCheckPhoneNumberPresenter.this.mPayData.setCanBack(false);
                        if (PayCheckPhoneNumberPresenter.this.mPayData.isGuideByServer()) {
                            PayCheckPhoneNumberPresenter.this.mPayData.setPayResponse(data);
                            PayCheckPhoneNumberPresenter.this.guideByServer(data, LocalControlInfo.from(controlInfo), msg);
                        } else {
                            ((CounterActivity) PayCheckPhoneNumberPresenter.this.mView.getBaseActivity()).finishPay(data);
                        }
                        PayCheckPhoneNumberPresenter.this.mPayData.setCanBack(true);
                    }
                }
            }
        });
    }

    /**
     * Packs the response, next step, failure message, control info (which may be null) and current
     * fragment into a ServerGuideInfo, and hands it to GuideByServerUtil together with the model's
     * pay info.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo controlInfo, String failMsg) {
        ServerGuideInfo guideByServerInfo = new ServerGuideInfo(this.mView.getBaseActivity());
        guideByServerInfo.setPayData(this.mPayData);
        guideByServerInfo.setErrorMessage(failMsg);
        guideByServerInfo.setNextStep(data.getNextStep());
        guideByServerInfo.setData(data);
        guideByServerInfo.setControlInfo(controlInfo);
        guideByServerInfo.setFragment(this.mView.getBaseFragment());
        GuideByServerUtil.toGuideFragment(this.recordKey, guideByServerInfo, this.mModel.getPayInfo());
    }

    /**
     * When the record asks to hide the brand, the view hides it, yet the description is still set,
     * so the text changes but stays invisible; an empty description leaves the view's default
     * text.
     */
    private void setBottomLogo() {
        if (RecordStore.getRecord(this.recordKey).isHideBrand()) {
            this.mView.hideBottomLogo();
        }
        this.mView.setBottomLogo(this.mModel.getBottomDesc());
    }

    /**
     * Saves the response in PayData, then sets up a risk check that is neither full view nor
     * bank-card verification and carries the original payParam and bizData.
     */
    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam payParam, PayBizData bizData) {
        if (this.mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " PayCheckPhoneNumberPresenter toRiskVerify() payData == null");
            return;
        }
        this.mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(this.mPayData, data, this.mModel.getPayInfo());
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        // The current channel is set only when pay info exists; a null pay info leaves it unset.
        if (this.mModel.getPayInfo() != null) {
            riskVerifyInfo.setCurrentChannel(this.mModel.getPayInfo().getPayChannel());
        }
        riskVerifyInfo.setPayParam(payParam);
        riskVerifyInfo.setBizData(bizData);
        riskVerifyInfo.setNoHistoryBgPage(true);
        RiskVerifyManager.toRiskVerify(this.recordKey, this.mView.getBaseActivity(), riskVerifyInfo);
    }

    /**
     * Turns off full view on both the shared control-view helper and the SMS model, then shows the
     * SMS fragment through CounterActivity; a null response does nothing.
     */
    private void toSMS(LocalPayResponse data) {
        if (data != null) {
            this.mPayData.getControlViewUtil().setUseFullView(false);
            PaySMSFragment smsFragment = PaySMSFragment.create(this.recordKey, this.mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(this.mPayData, this.mModel.getPayInfo(), data);
            smsModel.setUseFullView(false);
            new PaySMSPresenter(this.recordKey, smsFragment, this.mPayData, smsModel);
            ((CounterActivity) this.mView.getBaseActivity()).toSMS(smsFragment);
        }
    }

    /**
     * Works like toSMS for the up-SMS screen, except that only the control-view helper has full
     * view turned off and the model is used as built.
     */
    private void toUPSMS(LocalPayResponse data) {
        if (data != null) {
            this.mPayData.getControlViewUtil().setUseFullView(false);
            PayUPSMSFragment upsmsFragment = PayUPSMSFragment.create(this.recordKey, this.mView.getBaseActivity());
            SMSModel smsModel = SMSModel.getSMSModel(this.mPayData, this.mModel.getPayInfo(), data);
            new PayUPSMSPresenter(this.recordKey, upsmsFragment, this.mPayData, smsModel);
            ((CounterActivity) this.mView.getBaseActivity()).toSMS(upsmsFragment);
        }
    }

    public void getJDTDSecurityStringByType() {
        // onFinal sends the request with whatever code it receives, whatever the value of ret.
        RiskCodeManager.getInstance(this.mView.getBaseActivity()).getRiskCode(this.recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            protected void onFinal(int ret, String code) {
                PayCheckPhoneNumberPresenter.this.doAction(code);
            }
        });
    }

    /**
     * Lets the control handle its own button, giving it this step's fragment, the pay data and the
     * pay info as context.
     */
    public void onControlButtonClick(LocalControlInfo control, LocalControlInfo.ErrorInfo info) {
        control.onButtonClick(this.recordKey, this.mView.getBaseFragment(), info, this.mPayData, this.mModel.getPayInfo());
    }

    /**
     * Example: a channel whose isNeedTdSigned is true sends only after the risk-code callback
     * fires; any other channel sends at once with an empty token.
     */
    public void pay() {
        if (this.mModel.getPayInfo().getPayChannel().isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            doAction("");
        }
    }

    /**
     * Runs on every resume of the fragment. initView must come before setBottomLogo because the
     * brand view is looked up there; without it the view's null checks would skip the logo.
     */
    public void start() {
        this.mView.initView();
        this.mView.initTitleBar();
        setBottomLogo();
    }
}
