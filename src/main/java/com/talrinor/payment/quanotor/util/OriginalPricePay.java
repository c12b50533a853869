/*
 * Sends a bind-card payment request flagged as original-price payment and routes the server's
 * answer into the counter screens. rePay is the entry point. When the channel needs a signed risk
 * string, getJDTDSecurityStringByType fetches one from RiskCodeManager and calls pay with it;
 * otherwise pay gets an empty string. pay builds a CPPayParam from the channel and payInfo and
 * sends it through NetHelper.bindCardPay. The callback toggles the progress view, reports failures
 * by toast or control dialog, opens the SMS fragment, or finishes or guides the payment. The
 * fields are set once and shared by every callback, and several callbacks cast the activity to
 * CounterActivity, so it must be one.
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
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

public class OriginalPricePay {

    private final int recordKey;
    @NonNull
    private final BaseFragment fragment;
    @NonNull
    private final BaseActivity baseActivity;
    /**
     * Stays null when payInfo is null, and rePay then returns without sending anything.
     */
    private LocalPayConfig.CPPayChannel payChannel;
    private final PayData payData;
    private final CPPayInfo payInfo;

    public OriginalPricePay(int recordKey, @NonNull BaseActivity activity, PayData payData, CPPayInfo payInfo, @NonNull BaseFragment fragment) {
        this.recordKey = recordKey;
        this.fragment = fragment;
        this.baseActivity = activity;
        if (payInfo != null) {
            this.payChannel = payInfo.getPayChannel();
        }
        this.payData = payData;
        this.payInfo = payInfo;
    }

    /**
     * Called only from onSuccess when payData is guide-by-server. It packs the response, its next
     * step, the control info, the message and the host fragment into a ServerGuideInfo and lets
     * GuideByServerUtil choose the next fragment.
     */
    private void guideByServer(LocalPayResponse combineResponse, @Nullable LocalControlInfo control, String errorMessage) {
        ServerGuideInfo info = new ServerGuideInfo(this.baseActivity);
        info.setPayData(this.payData);
        info.setErrorMessage(errorMessage);
        info.setNextStep(combineResponse.getNextStep());
        info.setData(combineResponse);
        info.setControlInfo(control);
        info.setFragment(this.fragment);
        GuideByServerUtil.toGuideFragment(recordKey, info, this.payInfo);
    }

    /**
     * The risk string arrives asynchronously in onFinal, so pay runs after this method has
     * returned, not inside it.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int taskGroup, String jdTDString) {
                pay(jdTDString);
            }
        });
    }

    /**
     * Precondition: payChannel must be non-null, because it is read directly here. rePay checks
     * it, but a direct caller must do so itself.
     */
    public void pay(String jdTDString) {
        CPPayParam request = new CPPayParam(recordKey);
        request.setPayChannelInfo(this.payChannel);
        request.setTdSignedData(jdTDString);
        if (StringUtils.isEmpty(this.payChannel.getBizMethod())) {
            request.setBizMethod(this.payChannel.getBizMethod());
        }
        request.clonePayParamByPayInfoNecessary(payInfo);
        PayBizData bizData = new PayBizData();
        bizData.setOriginalPricePay(true);
        NetHelper.bindCardPay(recordKey, request, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {

            @MainThread
            @Override
            public void showLoading() {
                baseActivity.showProcess();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @MainThread
            @Override
            public void onFinal() {
                // Clears the quick-pay status on the counter after each request, whatever its
                // outcome.
                super.onFinal();
                ((CounterActivity) baseActivity).notifyQuickPayStatus(false);
            }

            @MainThread
            @Override
            public void onFailure(int errorType, @Nullable String errorTitle, @Nullable String errorMessage,
                @Nullable ControlInfo controlInfo) {
                // Logged before the attachment check, so the failure is recorded even when no UI
                // is shown.
                BuryManager.getEllaRia().e("OriginalPricePay_onVerifyFailure_ERROR",
                        "OriginalPricePay onVerifyFailure 155" + "  " + "message=" + errorMessage + " " + "errorCode="
                                + errorTitle + " " + "control=" + controlInfo + " ");
                // Once the fragment is detached, no toast or dialog is shown for the failure.
                if (!fragment.isAdded()) {
                    return;
                }
                // Without a control list only the message is toasted. Otherwise a
                // PayNewErrorDialog is built whose main button hands off to control.onButtonClick
                // with this payment's payData and payInfo.
                if (controlInfo == null || ListUtil.isEmpty(controlInfo.getControlList())) {
                    ToastUtil.showText(errorMessage);
                } else {
                    final LocalControlInfo control = LocalControlInfo.from(controlInfo);
                    ((CounterActivity) baseActivity).initDialogBury(control);
                    PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey, baseActivity);
                    dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                            control.onButtonClick(recordKey, fragment, errorInfo, payData, payInfo);
                        }
                    });
                    ((CounterActivity) baseActivity).processErrorControl(errorMessage, control, dialog);
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String url, @NonNull Throwable throwable) {
                ToastUtil.showText(url);
                BuryManager.getEllaRia().e("OriginalPricePay_onFailure_ERROR",
                        "OriginalPricePay onFailure 197" + "  message=" + url + " ");
            }

            @MainThread
            @Override
            public void onSMS(@Nullable LocalPayResponse response, @Nullable String errorMessage,
                @Nullable ControlInfo controlInfo) {
                // A null SMS response is ignored, and no screen change happens.
                if (response != null) {
                    // This local fragment shadows the field: inside onSMS, fragment refers to the
                    // new SMS fragment, not the host fragment.
                    PaySMSFragment fragment = PaySMSFragment.create(recordKey, baseActivity);
                    SMSModel model = SMSModel.getSMSModel(payData, payInfo, response);
                    // Coming from the bank-card view selects the full-view layout and the
                    // bank-card presenter. The flag is set on both the control view util and the
                    // model so they agree.
                    if (payData.isComeFromBankCardView()) {
                        payData.getControlViewUtil().setUseFullView(true);
                        model.setUseFullView(true);
                        new PaySMSPresenterBankCard(recordKey, fragment, payData, model);
                    } else {
                        payData.getControlViewUtil().setUseFullView(false);
                        model.setUseFullView(false);
                        new PaySMSPresenter(recordKey, fragment, payData, model);
                    }
                    ((CounterActivity) baseActivity).toSMS(fragment);
                }
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalPayResponse response, @Nullable String successMessage,
                @Nullable ControlInfo controlInfo) {
                // A null success response is only recorded as an event and then dropped, leaving
                // the counter as it was.
                if (response == null) {
                    BuryWrapper.onEvent(
                        "EXCEPTION_SERVER_RETURN_NULL_ORIGINAL_PAY", "combindPay"
                    );
                    return;
                }
                if (payData.isGuideByServer()) {
                    // The response is stored on payData before guiding, so later guided steps can
                    // read it.
                    payData.setPayResponse(response);
                    guideByServer(response, LocalControlInfo.from(controlInfo), successMessage);
                } else {
                    ((CounterActivity) baseActivity).finishPay(response);
                }
            }
        });
    }

    public void rePay() {
        if (payChannel == null) {
            return;
        }
        // Signed channels go through the asynchronous risk-code path; other channels pay at once
        // with an empty signature.
        if (payChannel.isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            pay("");
        }
    }
}
