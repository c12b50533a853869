/*
 * Holds the state of one SMS verification step in a payment flow. The static factory fills it from
 * a PayData, a CPPayInfo and an optional LocalPayResponse. The saved response is shared state:
 * nextStepNeedPayConfirm, isRiskVerify and isDownSMSvoice read its next step, and updatePayData
 * copies it back into a PayData. Most other members only store and return values set by callers.
 * setCombineChannelInfo also replaces the current channel, so the order of calls decides which
 * channel getCurrentPayChannel returns.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTQuickSendSMSResponse;
import com.talrinor.payment.quanotor.util.StringUtils;

public class SMSModel extends BaseDataModel {
    private PayBizData bizData;
    private LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo;
    private LocalPayConfig.CPPayChannel currentPayChannel;
    private LocalPayResponse.DisplayData displayData;
    private String income;
    private LocalPayCombinationResponse.CombineChannelInfo topChannel;
    private CPOrderPayParam orderPayParam;
    private CPPayInfo payInfo;
    private String reBindCardType;
    /**
     * Last pay response saved by the factory or by saveResponse; every next-step check and
     * updatePayData read it, and it may be null.
     */
    private LocalPayResponse response;
    private String vocation;
    private boolean isOriginalPricePay;

    private PayBizData.AddressInfo addressInfo;

    private String authFlowNo;

    private String payBottomDesc;

    private String localMarkChannelId;

    private StaticResource.Data shading;
    private LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse bankCardInfoQueryBtFastResponse;

    private boolean exterBtQuick;
    private BTQuickSendSMSResponse mQuickSendSMSResponse;

    /**
     * refer must not be null, because its pay channel is read directly. setPayInfo runs first
     * because the business type is then written through getPayInfo onto the model's own CPPayInfo.
     * A null response is still saved, and it leaves displayData and reBindCardType null.
     */
    public static SMSModel getSMSModel(@NonNull PayData payData, CPPayInfo refer, LocalPayResponse response) {
        SMSModel model = new SMSModel();
        model.setPayInfo(refer);
        // The business type is copied only when the pay config exists and the type is non-empty,
        // so an empty type keeps whatever the pay info already carries.
        if (payData.getPayConfig() != null && !StringUtils.isEmpty(payData.getBusinessType())) {
            model.getPayInfo().setBusinessTypeToPayParam(payData.getBusinessType());
        }
        model.setCurrentPayChannel(refer.getPayChannel());
        model.setOrderPayParam(payData.getOrderPayParam());
        if (response != null && response.getDisplayData() != null) {
            model.setDisplayData(response.getDisplayData());
        }
        // The bottom description comes from the pay config's new bottom text, and only when
        // PayData reports it as non-empty; otherwise the field stays null.
        if (payData.isPayBottomDescNonEmpty()) {
            model.setPayBottomDesc(payData.getPayConfig().getNewBottomDesc());
        }
        model.setGuideByServer(payData.isGuideByServer());
        model.setUseFullView(payData.getControlViewUtil().isUseFullView());
        model.saveResponse(response);
        if (response != null) {
            String reBindType = response.getReBindCardType();
            // Only a non-empty rebind type is kept, so getReBindCardType returns null rather than
            // an empty string.
            if (!StringUtils.isEmpty(reBindType)) {
                model.setReBindCardType(reBindType);
            }
        }

        return model;
    }

    @Override
    public CPOrderPayParam getOrderPayParam() {
        return this.orderPayParam;
    }

    @Override
    public void setOrderPayParam(CPOrderPayParam orderPayParam) {
        this.orderPayParam = orderPayParam;
    }


    @Override
    public CPPayInfo getPayInfo() {
        return this.payInfo;
    }

    @Override
    public void setPayInfo(CPPayInfo payInfo) {
        // Stores a new CPPayInfo built from the argument instead of the caller's instance, so
        // later setters called through getPayInfo act on the model's object.
        this.payInfo = new CPPayInfo(payInfo);
    }

    public LocalPayResponse.DisplayData getDisplayData() {
        return this.displayData;
    }

    public void setDisplayData(LocalPayResponse.DisplayData displayData) {
        this.displayData = displayData;
    }

    /**
     * Mutates and returns the same PayData instance. The stored response, possibly null, is set on
     * it as is.
     */
    public PayData updatePayData(PayData payData) {
        payData.setPayResponse(getResponse());
        return payData;
    }


    /**
     * Returns false when no response has been saved; otherwise the response decides.
     */
    public boolean nextStepNeedPayConfirm() {
        return this.response != null && this.response.nextStepNeedConfirm();
    }

    /**
     * True only for three exact next-step values. For example, a next step of "ConfirmUpSMS" gives
     * true here but false in isDownSMSvoice, and "InputRiskDownVoice" gives true in both. A null
     * or empty next step gives false.
     */
    public boolean isRiskVerify() {
        LocalPayResponse response = getResponse();
        if (response != null && !TextUtils.isEmpty(response.getNextStep())) {
            return "ConfirmUpSMS".equals(response.getNextStep())
                    || "InputRiskDownVoice".equals(response.getNextStep())
                    || "InputRiskDownSMS".equals(response.getNextStep());
        }
        return false;
    }

    /**
     * Matches only the voice variant of the down risk step, which is a subset of what isRiskVerify
     * accepts.
     */
    public boolean isDownSMSvoice() {
        LocalPayResponse response = getResponse();
        if (response != null && !TextUtils.isEmpty(response.getNextStep())) {
            return "InputRiskDownVoice".equals(response.getNextStep());
        }
        return false;
    }

    public void saveResponse(LocalPayResponse response) {
        this.response = response;
    }

    public LocalPayResponse getResponse() {
        return this.response;
    }

    public LocalPayConfig.CPPayChannel getCurrentPayChannel() {
        return currentPayChannel;
    }

    public void setCurrentPayChannel(LocalPayConfig.CPPayChannel currentPayChannel) {
        this.currentPayChannel = currentPayChannel;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getCombineChannelInfo() {
        return combineChannelInfo;
    }

    /**
     * The argument must not be null, because its channel is read at once. This call overwrites the
     * channel the factory took from the pay info, so a later setCurrentPayChannel call would in
     * turn replace this one.
     */
    public void setCombineChannelInfo(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        this.combineChannelInfo = combineChannelInfo;
        this.currentPayChannel = combineChannelInfo.getCPPayChannel();
    }

    /**
     * Never returns null: it gives an empty string when there is no display data or when its input
     * box text is empty, so callers can test for an empty string.
     */
    public String getSmsHintByServer() {
        if ((getDisplayData() == null || TextUtils.isEmpty(getDisplayData().getInputBoxDesc()))) {
            return "";
        }
        return getDisplayData().getInputBoxDesc();
    }

    /**
     * Plain flag stored for callers; no logic in this class reads it.
     */
    public void setOriginalPricePay(boolean isOriginalPricePay) {
        this.isOriginalPricePay = isOriginalPricePay;
    }

    public boolean isOriginalPricePay() {
        return isOriginalPricePay;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getTopChannel() {
        return this.topChannel;
    }

    public void setTopChannel(LocalPayCombinationResponse.CombineChannelInfo topChannel) {
        this.topChannel = topChannel;
    }

    public PayBizData getBizData() {
        return bizData;
    }

    public void setBizData(PayBizData bizData) {
        this.bizData = bizData;
    }

    public PayBizData.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(PayBizData.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAuthFlowNo() {
        return authFlowNo;
    }

    public void setAuthFlowNo(String authFlowNo) {
        this.authFlowNo = authFlowNo;
    }

    public String getPayBottomDesc() {
        return payBottomDesc;
    }

    public void setPayBottomDesc(String payBottomDesc) {
        this.payBottomDesc = payBottomDesc;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getLocalMarkChannelId() {
        return localMarkChannelId;
    }

    public void setLocalMarkChannelId(String localMarkChannelId) {
        this.localMarkChannelId = localMarkChannelId;
    }

    public StaticResource.Data getShading() {
        return shading;
    }

    public void setShading(StaticResource.Data shading) {
        this.shading = shading;
    }

    public String getReBindCardType() {
        return reBindCardType;
    }

    public void setReBindCardType(String reBindCardType) {
        this.reBindCardType = reBindCardType;
    }

    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getBankCardInfoQueryBtFastResponse() {
        return bankCardInfoQueryBtFastResponse;
    }

    public void setBankCardInfoQueryBtFastResponse(LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse bankCardInfoQueryBtFastResponse) {
        this.bankCardInfoQueryBtFastResponse = bankCardInfoQueryBtFastResponse;
    }

    public boolean isExterBtQuick() {
        return exterBtQuick;
    }

    /**
     * Flag only stored and returned here; nothing in this class branches on it.
     */
    public void setExterBtQuick(boolean exterBtQuick) {
        this.exterBtQuick = exterBtQuick;
    }

    public BTQuickSendSMSResponse getQuickSendSMSResponse() {
        return mQuickSendSMSResponse;
    }

    /**
     * Keeps the send-SMS result for a later read through getQuickSendSMSResponse; the field is
     * null until this is called.
     */
    public void setQuickSendSMSResponse(BTQuickSendSMSResponse quickSendSMSResponse) {
        mQuickSendSMSResponse = quickSendSMSResponse;
    }
}
