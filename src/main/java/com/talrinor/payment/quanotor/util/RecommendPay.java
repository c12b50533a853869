/*
 * Drives one payment through a recommended channel at the cashier. recommendPay sets up the pay
 * info with the chosen channel and any default installment plan. It then either opens a
 * password-check screen or sends the payment request, first fetching a risk code when the channel
 * needs a signed value. The request's callbacks send the result to risk verification, a
 * server-guided screen, face-detect guidance, SMS entry, an error dialog or a toast, or finish the
 * pay on the activity. Every step shares the record at recordKey, the PayData and the stored pay
 * info, and the callbacks cast the activity to CounterActivity.
 */
package com.talrinor.payment.quanotor.util;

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
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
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
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * Each instance serves a single channel, and building one already changes the shared record, so
 * create it only when this payment path is actually taken.
 */
public class RecommendPay {

    private final BaseActivity baseActivity;
    private final CPPayInfo payInfo;
    private final PayData payData;
    private final LocalPayConfig.CPPayChannel payChannel;
    private final BaseFragment fragment;
    /**
     * Read once at construction, it decides whether later screens open as a new entrance on the
     * activity or through the fragment's own start.
     */
    private final boolean fromBindCard;
    /**
     * Key into RecordStore, passed on to every fragment, presenter and request created here so
     * they all work on the same record.
     */
    private final int recordKey;

    public RecommendPay(int key, @NonNull BaseActivity activity, @NonNull BaseFragment fragment, PayData payData, LocalPayConfig.CPPayChannel payChannel, CPPayInfo payInfo) {
        this.baseActivity = activity;
        this.recordKey = key;
        this.payData = payData;
        this.payChannel = payChannel;
        this.fragment = fragment;
        // Keeps the value returned by getPayInfoclearFace, not the argument itself; later
        // setExtraInfo and setPayChannel calls act on this stored value.
        this.payInfo = CPPayInfo.getPayInfoclearFace(payInfo);
        this.fromBindCard = RecordStore.getRecord(recordKey).isFromBindCard();
        // Sets the record's recommend-pay flag to "1" as soon as an instance exists, before any
        // screen or request is started.
        RecordStore.getRecord(recordKey).setRecommendPay("1");
    }

    /**
     * Packs the response, its next step, the server message and the optional control info into a
     * ServerGuideInfo, then lets GuideByServerUtil pick the guide screen; reached only from
     * onSuccess when payData is guide-by-server.
     */
    private void guideByServer(@NonNull LocalPayResponse localPayResponse, @Nullable LocalControlInfo localControlInfo,
                               String strMsg) {
        ServerGuideInfo guideInfo = new ServerGuideInfo(baseActivity);
        guideInfo.setPayData(payData);

        guideInfo.setErrorMessage(strMsg);
        guideInfo.setNextStep(localPayResponse.getNextStep());
        guideInfo.setData(localPayResponse);
        guideInfo.setControlInfo(localControlInfo);

        guideInfo.setFragment(fragment);
        guideInfo.setStartNewEntrance(fromBindCard);

        GuideByServerUtil.toGuideFragment(recordKey, guideInfo, payInfo);
    }


    /**
     * Opens the next screen in one of two ways, as a new entrance on the activity for the
     * bind-card flow or through the fragment's own start otherwise.
     */
    private void startFragment(@NonNull BaseFragment fragment) {
        if (fromBindCard) {
            baseActivity.startNewEntrance(fragment);
        } else {
            fragment.start();
        }
    }



    /**
     * Clears the selected pay type, then opens the password check with a presenter built from the
     * fragment, model and payData. When model.init returns false, no screen opens and only an
     * error event is logged, so the user stays where they are.
     */
    private void toCheckPwd() {
        payData.getControlViewUtil().clearPayType();
        PayCheckPasswordFragment passwordFragment = new PayCheckPasswordFragment(recordKey, baseActivity);

        PayCheckPasswordModel model = new PayCheckPasswordModel();
        boolean isRemain = model.init(payData, payInfo);
        if (isRemain) {
            new PayCheckPasswordPresenter(recordKey, passwordFragment, model, payData);
            startFragment(passwordFragment);
        } else {
            BuryManager.getEllaRia().e("RECOMMEND_PAY_TO_CHECK_PWD_E", "RecommendPay toCheckPwd 125 ");
        }
    }

    /**
     * Hands verification to RiskVerifyManager with the response, the same param object that was
     * sent, and the current channel. Bank-card verify is fixed to false, full view follows
     * isComeFromBankCardView, and the only caller here passes a null bizData.
     */
    private void toRiskVerify(@NonNull LocalPayResponse localPayResponse, CPPayParam payParam, PayBizData bizData) {
        // A null payData is logged and ends the call, because every step below reads it or writes
        // to it.
        if (payData == null) {
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE", " RecommendPay toRiskVerify() payData == null");
            return;
        }
        payData.setPayResponse(localPayResponse);
        RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(payData, localPayResponse, payInfo);
        riskVerifyInfo.setUseFullView(payData.isComeFromBankCardView());
        riskVerifyInfo.setBankCardVerify(false);
        riskVerifyInfo.setCurrentChannel(payChannel);
        riskVerifyInfo.setPayParam(payParam);
        riskVerifyInfo.setBizData(bizData);
        RiskVerifyManager.toRiskVerify(recordKey, baseActivity, riskVerifyInfo);
    }

    /**
     * Fetches a risk code for this record without blocking, then continues into pay with the
     * returned sign for any result code.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String tdSign) {
                pay(tdSign);
            }
        });
    }

    /**
     * Builds the request from the channel and pay info and sends it through NetHelper.bindCardPay
     * with a null third argument. jdTdSign is stored as given, and it is empty when the channel
     * needs no signing.
     */
    public void pay(String jdTdSign) {
        // 生成支付参数
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setTdSignedData(jdTdSign);

        payParam.setPayChannelInfo(payChannel);
        payParam.clonePayParamByPayInfo(payInfo);
        // The biz method is set after clonePayParamByPayInfo, so the param ends up holding the
        // channel's value.
        payParam.setBizMethod(payChannel.getBizMethod());
        // 调用支付接口
        NetHelper.bindCardPay(recordKey, payParam, null, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("RecommendPay_onFailure_ERROR", "RecommendPay onFailure 248  message=" + message + " ");
            }

            @Override
            @MainThread
            public void onFinal() {
                // Tells the activity that quick pay is no longer running; the cast needs
                // baseActivity to be a CounterActivity.
                super.onFinal();
                ((CounterActivity) baseActivity).notifyQuickPayStatus(false);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String msg, @Nullable ControlInfo ignore) {
                // A null response is only recorded as an event; no screen changes and nothing is
                // shown to the user.
                if (response == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_RECOMMAND_PAY", "combindPay");
                    return;
                }
                // The risk check comes first, so a risk next step wins even when payData is
                // guide-by-server.
                if (RiskVerifyManager.needNewRisk(response.getNextStep())) {
                    toRiskVerify(response, payParam, null);
                    return;
                }
                if (payData.isGuideByServer()) {
                    payData.setPayResponse(response);
                    guideByServer(response, LocalControlInfo.from(ignore), msg);
                } else if ("FaceDetect".equals(response.getNextStep())) {
                    payData.setPayResponse(response);
                    GuideOpenFacePayFragment guideFragment = GuideOpenFacePayFragment.create(recordKey, baseActivity, false);
                    new GuideVerifyFacePayPresenter(recordKey, guideFragment, payInfo, payData);
                    payData.getControlViewUtil().setComePayGuide(false);
                    startFragment(guideFragment);
                } else {
                    ((CounterActivity) baseActivity).finishPay(response);
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse ignore, @Nullable String sms, @Nullable ControlInfo ignore2) {
                // Without a response, no SMS screen opens. A bank-card origin gives full view with
                // PaySMSPresenterBankCard, and any other origin gives the non-full view with
                // PaySMSPresenter; the control view and the model always get the same flag.
                if (ignore == null) {
                    return;
                }
                PaySMSFragment fragment = PaySMSFragment.create(recordKey, baseActivity);
                SMSModel model = SMSModel.getSMSModel(payData, payInfo, ignore);
                if (payData.isComeFromBankCardView()) {
                    payData.getControlViewUtil().setUseFullView(true);
                    model.setUseFullView(true);
                    new PaySMSPresenterBankCard(recordKey, fragment, payData, model);
                } else {
                    payData.getControlViewUtil().setUseFullView(false);
                    model.setUseFullView(false);
                    new PaySMSPresenter(recordKey, fragment, payData, model);
                }
                payData.setSmsCommonTip();
                startFragment(fragment);
            }

            @Override
            @MainThread
            public void onFailure(int type, @Nullable String exceptionCode, @Nullable String message, @Nullable ControlInfo control) {
                // A control with a non-empty list builds a PayNewErrorDialog whose main button
                // hands off to the control info, and passes it with the message to
                // processErrorControl. A null or empty control only toasts the message. Both
                // branches log the failure.
                if (control != null && !ListUtil.isEmpty(control.getControlList())) {
                    final LocalControlInfo controlInfo = LocalControlInfo.from(control);
                    final PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, baseActivity);
                    ((CounterActivity) baseActivity).initDialogBury(controlInfo);
                    dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                            controlInfo.onButtonClick(recordKey, fragment, errorInfo, payData, payInfo);
                        }

                        @Override
                        public void onDismiss() {
                        }

                    });
                    ((CounterActivity) baseActivity).processErrorControl(message, controlInfo, dialog);
                } else {
                    ToastUtil.showText(message);
                }
                BuryManager.getEllaRia().e("RecommendPay_onVerifyFailure_ERROR", "RecommendPay onVerifyFailure 231  message=" + message + " errorCode=" + exceptionCode + " control=" + control + " ");
            }
        });
    }

    /**
     * Entry point. It resets bind-card info, makes this channel the default, and replaces the pay
     * info's extra info with a fresh one that keeps only the business type.
     */
    public void recommendPay() {
        payData.clearBindCardInfo();
        payData.getPayConfig().setDefaultPayChannel(payChannel.getId());
        CPPayInfo.ExtraInfo extraInfo = new CPPayInfo.ExtraInfo();
        CPPayInfo.ExtraInfo tempInfo = payInfo.getExtraInfo();
        if (tempInfo != null) {
            extraInfo.setBusinessType(tempInfo.getBusinessType());
        }
        payInfo.setExtraInfo(extraInfo);
        //赋予默认分期
        LocalPayConfig.PlaneInfo planeInfo = payChannel.getPlanInfo();
        // When the plan info is valid and its default plan id maps to an installment, that plan
        // and the channel's default coupon are applied. A missing installment leaves both plan and
        // coupon unset.
        if (!planeInfo.isInvalid()) {
            String targetId = planeInfo.getDefaultPlanId();
            LocalPayConfig.ChannelInstallment channelInstallment = payChannel.getChannelInstallment(targetId);
            if (channelInstallment != null) {
                extraInfo.setPlanId(channelInstallment.getPid());
                extraInfo.setPlanPayInfo(channelInstallment.getPlanPayInfo());
                extraInfo.setCouponId(payChannel.getCouponInfo().getDefaultCouponId());
            }
        }
        payInfo.setPayChannel(payChannel);
        // A password or bank-card check takes precedence and returns before any request is sent
        // from here.
        if (payChannel.isNeedVerifyPwd() || payChannel.needCheckBankCardInfo()) {
            toCheckPwd();
            return;
        }
        // Only channels that need a signed value wait for the risk code; all others pay at once
        // with an empty sign.
        if (payChannel.isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            pay("");
        }
    }
}
