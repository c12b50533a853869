/*
 * Holds the data the SMS risk step works with: the pay data, the pay response and values taken
 * from it, and face and real-name fields copied from payInfo. The constructor fixes displayAlert,
 * displayData and signResult from the first response, so a later saveResponse changes only
 * getResponse and what updatePayData and nextStepNeedPayConfirm see. Channels and bizData are
 * filled through setters and stay null until set.
 */
package com.talrinor.payment.quanotor.riskverify.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public class RiskSmsVerifyModel extends BaseDataModel {
    private final PayData payData;
    /**
     * Replaceable through saveResponse, unlike the values taken from it.
     */
    private LocalPayResponse response;

    private final LocalPayResponse.DisplayAlert displayAlert;
    private final LocalPayResponse.DisplayData displayData;

    private LocalPayCombinationResponse.CombineChannelInfo topChannel;
    private LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo;
    private LocalPayConfig.CPPayChannel currentChannel;
    private PayBizData bizData;

    private final String signResult;
    private final CPPayInfo payInfo;

    private String faceBusinessId;
    private String faceFaceRequestId;
    private String faceToken;
    protected String mConfirmRealNameTag;

    public RiskSmsVerifyModel(@NonNull final PayData payData, @NonNull final LocalPayResponse response, CPPayInfo payInfo) {
        this.payData = payData;
        this.payInfo = payInfo;
        // Stored through saveResponse, so the field is set the same way as any later replacement.
        saveResponse(response);

        displayAlert = response.getDisplayAlert();
        displayData = response.getDisplayData();
        signResult = response.getSignResult();
        // payInfo may be null; the face and real-name fields then keep their default null.
        if (payInfo != null) {
            faceBusinessId = payInfo.getFaceBusinessId();
            faceFaceRequestId = payInfo.getFaceRequestId();
            faceToken = payInfo.getFaceToken();
            mConfirmRealNameTag = payInfo.getConfirmRealNameTag();
        }
    }

    public void setTopChannel(final LocalPayCombinationResponse.CombineChannelInfo topChannel) {
        this.topChannel = topChannel;
    }

    public void setCombineChannelInfo(final LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        this.combineChannelInfo = combineChannelInfo;
    }

    public void setBizData(final PayBizData bizData) {
        this.bizData = bizData;
    }

    public void setCurrentChannel(final LocalPayConfig.CPPayChannel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getCombineChannelInfo() {
        return combineChannelInfo;
    }

    public PayBizData getBizData() {
        return bizData;
    }

    /**
     * Null until setCurrentChannel is called.
     */
    @Nullable
    public LocalPayConfig.CPPayChannel getCurrentChannel() {
        return currentChannel;
    }

    public PayData getPayData() {
        return payData;
    }

    public LocalPayResponse getResponse() {
        return response;
    }

    public LocalPayResponse.DisplayAlert getDisplayAlert() {
        return displayAlert;
    }

    public LocalPayResponse.DisplayData getDisplayData() {
        return displayData;
    }

    public String getSignResult() {
        return signResult;
    }

    @Override
    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public boolean nextStepNeedPayConfirm() {
        // False when no response is stored; otherwise the response's nextStepNeedConfirm decides.
        return getResponse() != null && getResponse().nextStepNeedConfirm();
    }

    /**
     * Passing null makes nextStepNeedPayConfirm return false and updatePayData store null.
     */
    public void saveResponse(final LocalPayResponse response) {
        this.response = response;
    }

    public PayData updatePayData(PayData payData) {
        // Copies the current response into the given PayData and returns that same object; a null
        // argument comes back as null. It writes to the argument, not to the payData field, unless
        // the caller passes getPayData().
        if (payData != null) {
            payData.setPayResponse(getResponse());
        }
        return payData;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getTopChannel() {
        return topChannel;
    }

    public String getmConfirmRealNameTag() {
        return mConfirmRealNameTag;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceFaceRequestId() {
        return faceFaceRequestId;
    }

    public String getFaceToken() {
        return faceToken;
    }
}
