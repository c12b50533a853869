/*
 * Holds the inputs for one risk prompt. The display alert and sign result are read from the
 * response once, in the constructor. The pay param, business data, new-card channel, current
 * channel and pay info are set afterwards by whoever builds the screen, and they must be set
 * before confirm is pressed. A null pay param makes the presenter exit. A null new-card channel
 * skips signing and later aborts the SMS step.
 */
package com.talrinor.payment.quanotor.riskverify.noverify;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public class RiskNoVerifyModel extends BaseDataModel {
    private final LocalPayResponse.DisplayAlert displayAlert;
    private final PayData payData;
    private final LocalPayResponse response;
    private final String signResult;

    private PayBizData bizData;
    private CPPayInfo payInfo;
    private CPPayParam payParam;
    private LocalPayConfig.CPPayChannel addNewCard;
    private LocalPayConfig.CPPayChannel currentChannel;

    /**
     * The response is required non-null. Its alert and sign result are copied here, so later reads
     * return these first values.
     */
    public RiskNoVerifyModel(@NonNull PayData payData, @NonNull LocalPayResponse response) {
        this.payData = payData;
        this.response = response;
        this.signResult = response.getSignResult();
        this.displayAlert = response.getDisplayAlert();
    }

    /**
     * Returns false when the response is null, and otherwise defers to the response.
     */
    public boolean nextStepNeedConfirm() {
        return getResponse() != null && getResponse().nextStepNeedConfirm();
    }

    public LocalPayResponse.DisplayAlert getDisplayAlert() {
        return displayAlert;
    }

    public PayData getPayData() {
        return payData;
    }

    public LocalPayResponse getResponse() {
        return response;
    }

    public LocalPayConfig.CPPayChannel getAddNewCard() {
        return addNewCard;
    }

    public void setAddNewCard(LocalPayConfig.CPPayChannel addNewCard) {
        this.addNewCard = addNewCard;
    }

    public CPPayParam getPayParam() {
        return payParam;
    }

    /**
     * The presenter adds signing data and risk info to this object in place, and clears the risk
     * info after each request.
     */
    public void setPayParam(CPPayParam payParam) {
        this.payParam = payParam;
    }

    public String getSignResult() {
        return signResult;
    }

    public LocalPayConfig.CPPayChannel getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(LocalPayConfig.CPPayChannel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public PayBizData getBizData() {
        return bizData;
    }

    public void setBizData(PayBizData bizData) {
        this.bizData = bizData;
    }

    @Override
    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    @Override
    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
