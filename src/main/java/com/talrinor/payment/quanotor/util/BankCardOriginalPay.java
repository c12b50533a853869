/*
 * Runs an original-price payment with a newly bound bank card and sends the server's answer to the
 * next screen. bankCardOriginalPay is the entry point: when the channel taken from payInfo needs a
 * signed risk string, it first fetches one through RiskCodeManager, and either way it ends in
 * originalPay. originalPay builds CPPayParam and PayBizData from payData and the chosen channel
 * and sends them with NetHelper.bindCardPay. The callbacks show a toast or an error dialog on
 * failure, open the SMS fragment on onSMS, and on success hand off to risk verification, server
 * guidance, a face-pay guide or finishPay. The casts in these callbacks require baseActivity to be
 * a CounterActivity.
 */
package com.talrinor.payment.quanotor.util;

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
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BindCardPayGuideVerifyFacePresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

public class BankCardOriginalPay {

    /**
     * Key of the payment record. It is passed to RecordStore and to every downstream helper,
     * fragment and request built here.
     */
    private final int recordKey;
    @NonNull
    private final BaseActivity baseActivity;
    @NonNull
    private final BaseFragment fragment;
    /**
     * Taken from payInfo at construction. It stays null when payInfo is null, and
     * bankCardOriginalPay then returns without doing anything.
     */
    private LocalPayConfig.CPPayChannel payChannel;
    private final PayData payData;
    private final CPPayInfo payInfo;


    /**
     * payData and payInfo may be null. Only payChannel is guarded here, and the remaining null
     * checks happen when a payment is started.
     */
    public BankCardOriginalPay(int recordKey, @NonNull BaseActivity baseActivity, @NonNull BaseFragment fragment, PayData payData, CPPayInfo payInfo) {
        this.recordKey = recordKey;
        this.baseActivity = baseActivity;
        this.fragment = fragment;
        if (payInfo != null){
            this.payChannel = payInfo.getPayChannel();
        }
        this.payData = payData;
        this.payInfo = payInfo;
    }

    /**
     * When the record's isNoRefreshPreparePayGuideBindCard flag is false, the channel is looked up
     * in payData's pay config by the common bank card channel id. Otherwise the channel from
     * payInfo is reused. The result is null when payData or its config is missing, which
     * originalPay treats as a data error.
     */
    private LocalPayConfig.CPPayChannel getAddNewCardPayChannel() {
        LocalPayConfig.CPPayChannel currentChannel;
        if (!RecordStore.getRecord(recordKey).isNoRefreshPreparePayGuideBindCard()){
            currentChannel = payData != null && payData.getPayConfig() != null?
                    payData.getPayConfig().getPayChannel(payData.getComBankCardChannelid()):null;
        }else{
            currentChannel = payChannel;
        }
        return currentChannel;
    }

    /**
     * Bundles the response, error text, control info, payData and fragment into a ServerGuideInfo
     * and lets GuideByServerUtil choose the next fragment. It is only reached after netResponse
     * has been checked for null.
     */
    private void guideByServer(LocalPayResponse netResponse, @Nullable LocalControlInfo control,String errorText) {
        ServerGuideInfo serverGuideInfo = new ServerGuideInfo(baseActivity);
        serverGuideInfo.setPayData(payData);
        serverGuideInfo.setErrorMessage(errorText);
        serverGuideInfo.setNextStep(netResponse.getNextStep());
        serverGuideInfo.setData(netResponse);
        serverGuideInfo.setControlInfo(control);
        serverGuideInfo.setFragment(fragment);
        GuideByServerUtil.toGuideFragment(recordKey,serverGuideInfo, payInfo);

    }

    /**
     * tdSignedData may be null or empty when no risk string was needed or none was obtained.
     */
    private void originalPay(String tdSignedData) {

        LocalPayConfig.CPPayChannel currentChannel = getAddNewCardPayChannel();
        // Any missing piece stops the payment with a toast and an error report before a request is
        // built. Because of this check, every callback below can use payData and currentChannel
        // without null checks.
        if (payData == null || currentChannel == null || payData.getOrderPayParam() == null || payData.getCardBinInfo() == null) {
            ToastUtil.showText("数据错误");
            BuryManager.getEllaRia().e("BankCardOriginalPay_originalPay_ERROR","BankCardOriginalPay originalPay 94 数据错误");
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
            return;
        }

        final CPPayParam mPayParam = new CPPayParam(recordKey);


        
        // Both null and the empty string passed by bankCardOriginalPay end up as null in the
        // parameter.
        if(!TextUtils.isEmpty(tdSignedData)){
            mPayParam.setTdSignedData(tdSignedData);
        }else{
            mPayParam.setTdSignedData(null);
        }

        // The channel id comes from payData, while the sign and business method come from
        // currentChannel and the token from the card bin info. The values from payInfo are then
        // copied in by clonePayParamByPayInfo.
        mPayParam.setPayChannelId(payData.getComBankCardChannelid());
        mPayParam.setChannelSign(currentChannel.getChannelSign());
        mPayParam.setToken(payData.getCardBinInfo().getToken());
        mPayParam.setBizMethod(currentChannel.getBizMethod());
        mPayParam.clonePayParamByPayInfo(payInfo);

        PayBizData mBizData = new PayBizData();
        mBizData.setBankCard(payData.getBankCardInfo());
        // Marks the request as an original-price payment. The SMS model below is flagged the same
        // way, so a follow-up SMS step keeps this mode.
        mBizData.setOriginalPricePay(true);

        PayUtil.fillCert(recordKey,baseActivity, mPayParam, mBizData);
        // mPayParam, mBizData and currentChannel are captured by the callback and reused for risk
        // verification and the face-pay guide, so those steps continue with the same request data.
        NetHelper.bindCardPay(recordKey, mPayParam, mBizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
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
            public void onException(@NonNull String errorText, @NonNull Throwable exception) {
                BuryManager.getEllaRia().e("BankCardOriginalPay_onFailure_ERROR","BankCardOriginalPay onFailure 260  message="+errorText+" ");
                // The failure is reported even when the fragment is detached. The toast is shown
                // only while it is still attached.
                if (!fragment.isAdded()) {
                    return;
                }
                ToastUtil.showText(errorText);
            }

            @Override
            @MainThread
            public void onFailure(int status, @Nullable String errorCode, @Nullable String errorText, @Nullable ControlInfo dialogInfo) {

                BuryManager.getEllaRia().e("BankCardOriginalPay_onVerifyFailure_ERROR","BankCardOriginalPay onVerifyFailure 215  message="+errorText+" errorCode="+errorCode+" control="+dialogInfo+" ");
                if (!fragment.isAdded()) {
                    return;
                }
                // With a non-empty control list, the error goes to processErrorControl with a
                // PayNewErrorDialog whose main button forwards to control.onButtonClick. A null
                // dialogInfo or an empty list falls back to a plain toast.
                if (dialogInfo != null && !ListUtil.isEmpty(dialogInfo.getControlList())) {
                    final LocalControlInfo control = LocalControlInfo.from(dialogInfo);
                    ((CounterActivity) baseActivity).initDialogBury(control);
                    PayNewErrorDialog dialog = new PayNewErrorDialog(recordKey,baseActivity);

                    dialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onMainClick(LocalControlInfo.ErrorInfo info) {
                            control.onButtonClick(recordKey,fragment, info, payData, payInfo);
                        }
                    });
                    ((CounterActivity) baseActivity).processErrorControl(errorText, control, dialog);
                } else {
                    ToastUtil.showText(errorText);
                }
            }

            @Override
            @MainThread
            public void onSMS(@Nullable LocalPayResponse response, @Nullable String errorText, @Nullable ControlInfo dialogInfo) {
                // Nothing happens when the fragment is detached or when response is null.
                if (!fragment.isAdded()) {
                    return;
                }
                if (response != null) {

                    // The SMS step runs in the full view, and payData records that it came from
                    // the bank card view.
                    payData.getControlViewUtil().setUseFullView(true);

                    payData.setComeFromBankCardView(true);
                    // The SMS model uses a pay info derived from currentChannel, not the payInfo
                    // held by this object.
                    SMSModel smsModel = SMSModel.getSMSModel(payData, CPPayInfo.getPayInfoFromPayChannel(payData, currentChannel), response);
                    smsModel.setOriginalPricePay(true);

                    PaySMSFragment smsFragment = PaySMSFragment.create(recordKey,baseActivity);
                    new PaySMSPresenterBankCard(recordKey,smsFragment, payData, smsModel);
                    ((CounterActivity) baseActivity).toSMS(smsFragment);
                }
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayResponse netResponse, @Nullable String errorText, @Nullable ControlInfo control) {
                // A null response is reported and dropped before the attachment check, so this
                // report is made even for a detached fragment.
                if (netResponse == null) {
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
                    return;
                }
                if (!fragment.isAdded()) {
                    return;
                }
                // The branches are checked in a fixed order: a step that needs the new risk flow
                // comes first, then server guidance when payData asks for it, then a "FaceDetect"
                // next step, and otherwise the payment is finished with the response.
                if (RiskVerifyManager.needNewRisk(netResponse.getNextStep())) {
                    //走认证流程，走风控通用入口
                    toRiskVerify(netResponse, mPayParam, mBizData, currentChannel);

                } else {
                    if (payData.isGuideByServer()) {
                        payData.setPayResponse(netResponse);
                        payData.setComeFromBankCardView(true);
                        guideByServer(netResponse,LocalControlInfo.from(control),errorText);
                    } else {
                        if ("FaceDetect".equals(netResponse.getNextStep())) {
                            payData.setPayResponse(netResponse);
                            GuideOpenFacePayFragment faceFragment = GuideOpenFacePayFragment.create(recordKey,baseActivity,false);
                            new BindCardPayGuideVerifyFacePresenter(recordKey,faceFragment, mPayParam, mBizData, payData, currentChannel);
                            // The face-pay guide is reached from the bind-card payment, so the
                            // pay-guide flag is cleared before the fragment starts.
                            payData.getControlViewUtil().setComePayGuide(false);
                            faceFragment.start();
                        } else {
                            ((CounterActivity) baseActivity).finishPay(netResponse);
                        }
                    }
                }

            }
        });
    }

    /**
     * Returns early with a report when payData is null. Otherwise it stores the response in
     * payData and fills a RiskVerifyInfo with the full-view and bank-card flags, the channel and
     * the original request objects, so verification can continue this same payment.
     */
    private void toRiskVerify(@NonNull LocalPayResponse response, CPPayParam payParam, PayBizData bizData, LocalPayConfig.CPPayChannel currentChannel) {

        if(payData == null){
            BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE"," BankCardOriginalPay toRiskVerify() payData == null");
            return;
        }

        payData.setPayResponse(response);
        final RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(payData, response, payInfo);


        //全屏view
        riskVerifyInfo.setUseFullView(true);
        riskVerifyInfo.setBankCardVerify(true);
        riskVerifyInfo.setCurrentChannel(currentChannel);

        //payParam
        riskVerifyInfo.setPayParam(payParam);
        riskVerifyInfo.setBizData(bizData);
        riskVerifyInfo.setAddNewCard(currentChannel);

        RiskVerifyManager.toRiskVerify(recordKey, baseActivity, riskVerifyInfo);

    }

    /**
     * Does nothing when payInfo supplied no channel. Otherwise the channel's isNeedTdSigned flag
     * decides whether a risk string is fetched first or the payment starts at once with an empty
     * one.
     */
    public void bankCardOriginalPay() {

        if(this.payChannel == null){
            return;
        }
        //获取风控数据，进行原价支付
        if(this.payChannel.isNeedTdSigned()){ //风控认证点
            getJDTDSecurityStringByType();
        }else{
            originalPay("");
        }


    }


    /**
     * The result code from onFinal is not checked. originalPay runs with whatever tdSignMsg is
     * delivered, and a null or empty value is stored as null. This method is public and skips the
     * payChannel check, but originalPay still validates its data.
     */
    public void getJDTDSecurityStringByType() {
        RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY",new RiskCodeCallback(){

            @Override
            protected void onFinal(int resultCode, final String tdSignMsg) {
                originalPay(tdSignMsg);
            }
        });
    }


}
