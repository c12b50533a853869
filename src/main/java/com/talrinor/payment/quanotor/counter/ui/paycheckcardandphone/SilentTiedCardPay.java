/*
 * Runs a card payment that needs no password, starting from toSilentTiedCardPay. If the channel
 * asks for it, a signed risk string is fetched first; then a CPPayParam is built from the pay info
 * and sent through NetHelper.bindCardPay. The callback routes the server reply by its next step:
 * to risk verification, uplink or downlink SMS screens, the password check, a server-guided
 * screen, or finishing the pay. Replies are stored in the shared PayData. Every failure sets the
 * pay status to JDP_PAY_FAIL and exits the counter. The activity must be a CounterActivity,
 * because the callbacks cast it without checking.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.up.PayUPSMSPresenter;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;

/**
 * 免密绑卡支付
 */
public class SilentTiedCardPay {
    /**
     * Shared with the counter screens; responses are stored here so that the next screen can read
     * them.
     */
    private final PayData mPayData;
    private final CPPayInfo payInfo;
    /**
     * May be null; it is only passed on to the server-guide info.
     */
    @Nullable
    private final BaseFragment mFragment;
    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Copied from payInfo when the object is built. It stays null when payInfo is null, and
     * toSilentTiedCardPay then logs and stops.
     */
    private LocalPayConfig.CPPayChannel payChannel;

    /**
     * Only stores its arguments and sends no request; call toSilentTiedCardPay to start the
     * payment.
     */
    public SilentTiedCardPay(int srcRecordKey, @NonNull BaseActivity activity,
            @Nullable BaseFragment fragment, PayData payData, CPPayInfo payInfo) {
        this.recordKey = srcRecordKey;
        this.baseActivity = activity;
        this.mFragment = fragment;
        if (payInfo != null) {
            this.payChannel = payInfo.getPayChannel();
        }
        this.mPayData = payData;
        this.payInfo = payInfo;
    }

    /**
     * Builds a new PayBizData with an empty BankCardInfo on every call, so the pay request, the
     * risk check and each SMS model each get their own instance.
     */
    private PayBizData getBizData() {
        PayBizData.BankCardInfo bankCardInfo = new PayBizData.BankCardInfo();
        PayBizData payBizData = new PayBizData();
        payBizData.setBankCard(bankCardInfo);
        return payBizData;
    }

    /**
     * Asks RiskCodeManager for a signed string for this record key. onFinal goes on to pay
     * whatever errorCode it gets.
     */
    private void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(baseActivity).getRiskCode(this.recordKey,
                "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int errorCode, String jdSignedData) {
                        silentTiedCardPay(jdSignedData);
                    }
                });
    }

    /**
     * Packs the reply, its next step, the error message, the control info and the fragment into a
     * ServerGuideInfo, then hands it to GuideByServerUtil.
     */
    private void guideByServer(LocalPayResponse data, @Nullable LocalControlInfo controlInfo,
            String message) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(baseActivity);
        serverGuideInfo.setPayData(mPayData);
        serverGuideInfo.setErrorMessage(message);
        serverGuideInfo.setNextStep(data.getNextStep());
        serverGuideInfo.setData(data);
        serverGuideInfo.setControlInfo(controlInfo);
        serverGuideInfo.setFragment(mFragment);
        GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, payInfo);
    }

    /**
     * jdSignedData is the signed risk string, or an empty string when the channel needs no
     * signing. payParam is final because the callback passes it on to toRiskVerify.
     */
    private void silentTiedCardPay(String jdSignedData) {
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(jdSignedData);
        payParam.clonePayParamByPayInfo(payInfo);
        // The channel and its biz method are set after cloning, so the request carries this
        // channel's values whatever the clone copied.
        payParam.setPayChannelInfo(payInfo.getPayChannel());
        payParam.setBizMethod(payInfo.getPayChannel().getBizMethod());
        PayBizData payBizData = getBizData();
        NetHelper.bindCardPay(recordKey, payParam, payBizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @Override
            @MainThread
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                // Transport or parsing errors have no server code, so the fixed code local_001 is
                // logged and passed to exit.
                BuryManager.getEllaRia()
                        .e("SILENTTIEDCARDPAY_ERROR",
                                "SilentTiedCardPay silentTiedCardPay() onFailure() message=" + message
                                        + " errorCode=local_001 ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) baseActivity).exit(mPayData.getPayStatus(), "local_001", message);
            }

            @MainThread
            @Override
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            @MainThread
            public void onFailure(int resultCode, @Nullable String msgCode, @Nullable String message,
                    @Nullable ControlInfo control) {
                // A business failure reported by the server; the server's msgCode is forwarded to
                // exit unchanged.
                BuryManager.getEllaRia()
                        .e("SILENTTIEDCARDPAY_ERROR",
                                "SilentTiedCardPay silentTiedCardPay() onVerifyFailure() message=" + message
                                        + " errorCode="
                                        + msgCode + " control=" + control + " ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
                ((CounterActivity) baseActivity).exit(mPayData.getPayStatus(), msgCode, message);
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse data, @Nullable String msgCode, @Nullable ControlInfo controlInfo) {
                // Goes straight to the downlink SMS screen; toSMS does nothing when data is null.
                toSMS(data);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String message, @Nullable ControlInfo control) {
                // A null reply is only logged. The counter stays open and no status is set.
                if (data == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
                    BuryManager.getEllaRia().e("SILENTTIEDCARDPAY_ERROR",
                            "SilentTiedCardPay silentTiedCardPay() onSuccess() data == null");
                    return;
                }
                // The new risk flow is checked first and takes priority over every other next
                // step. It receives the same payParam that this request used.
                if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
                    toRiskVerify(data, payParam);
                    return;
                }
                // In server-guided mode an SMS-type reply is stored before branching, so the SMS
                // flow can read it from PayData.
                if (mPayData.isGuideByServer() && LocalPayResponse.smsVerify(data
                        .getNextStep())) {
                    mPayData.setPayResponse(data);
                }
                // Branches on the next step: "ConfirmUpSMS" goes to the uplink SMS screen;
                // "InputRiskDownSMS" or "InputRiskDownVoice" goes to the downlink screen;
                // "JDP_CHECKPWD" stores the reply and opens the password check. Any other value is
                // treated as the end of the pay.
                if ("ConfirmUpSMS".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("SILENTTIEDCARDPAY_INFO",
                            "SilentTiedCardPay onSuccess() UNION_CONTROL_CONFIRMUPSMS 上行短信");
                    toUPSMS(data);
                } else if ("InputRiskDownSMS".equals(data.getNextStep())
                        || "InputRiskDownVoice".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("SILENTTIEDCARDPAY_INFO",
                            "SilentTiedCardPay onSuccess() UNION_CONTROL_RISKDOWNSMS||UNION_CONTROL_RISKDOWNVOICE 下行短信");
                    toSMS(data);
                } else if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                    BuryManager.getEllaRia().i("SILENTTIEDCARDPAY_INFO",
                            "SilentTiedCardPay onSuccess() JDP_CHECKPWD 降级短密");
                    mPayData.setPayResponse(data);
                    ((CounterActivity) baseActivity).toPayCheck(payInfo);
                } else {
                    // Back navigation is blocked while the guide screen or finishPay runs, and
                    // enabled again once they return.
                    mPayData.setCanBack(false);

                    if (mPayData.isGuideByServer()) {
                        mPayData.setPayResponse(data);
                        guideByServer(data, LocalControlInfo.from(control), message);
                    } else {
                        ((CounterActivity) baseActivity).finishPay(data);
                    }

                    mPayData.setCanBack(true);
                }
            }
        });
    }

    private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam payParam) {
        // Without PayData the risk flow has nowhere to store its state, so it logs and returns.
        if (mPayData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE",
                    " SilentTiedCardPay toRiskVerify() payData == null");
            return;
        }
        mPayData.setPayResponse(data);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data, payInfo);
        // The risk screen is shown in the non-full view without bank card checks. The channel used
        // is the one captured in the constructor.
        riskVerifyInfo.setUseFullView(false);
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(payChannel);
        riskVerifyInfo.setPayParam(payParam);
        riskVerifyInfo.setBizData(getBizData());
        RiskVerifyManager.toRiskVerify(recordKey, baseActivity, riskVerifyInfo);
    }

    /**
     * Does nothing for null data. Otherwise it switches the control views to the non-full view,
     * builds the SMS model and presenter for a new fragment, and hands the fragment to the
     * counter.
     */
    private void toSMS(LocalPayResponse data) {
        if (data != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            final PaySMSFragment smsFragment = PaySMSFragment.create(recordKey, baseActivity);
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, data);
            smsModel.setUseFullView(false);
            smsModel.setBizData(getBizData());
            new PaySMSPresenter(recordKey, smsFragment, mPayData, smsModel);
            ((CounterActivity) baseActivity).toSMS(smsFragment);
        }
    }

    /**
     * Works like toSMS, but uses the uplink SMS fragment and presenter. Unlike toSMS, it does not
     * call setUseFullView on the model.
     */
    private void toUPSMS(LocalPayResponse data) {
        if (data != null) {
            mPayData.getControlViewUtil().setUseFullView(false);
            final PayUPSMSFragment upSmsFragment = PayUPSMSFragment.create(recordKey, baseActivity);
            SMSModel smsModel = SMSModel.getSMSModel(mPayData, payInfo, data);
            smsModel.setBizData(getBizData());
            new PayUPSMSPresenter(recordKey, upSmsFragment, mPayData, smsModel);
            ((CounterActivity) baseActivity).toSMS(upSmsFragment);
        }
    }

    public void toSilentTiedCardPay() {
        // Missing channel info only logs; the counter is neither exited nor told of the stop.
        if (payChannel==null) {
            BuryManager.getEllaRia().e("SILENTTIEDCARDPAY_ERROR",
                    "SilentTiedCardPay toSilentTiedCardPay() payChannel == null");
            return;
        }
        // Channels that need a signature wait for the asynchronous risk code before paying. All
        // others pay at once with an empty string.
        if(payChannel.isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        }else {
            silentTiedCardPay("");
        }
    }


}
