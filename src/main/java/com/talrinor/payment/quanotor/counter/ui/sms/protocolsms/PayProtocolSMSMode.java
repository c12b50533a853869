/*
 * Holds the values one payment step needs, gathered at construction from order pay data, the
 * chosen pay info and a local pay response. The constructor copies the pay channel, order
 * parameter and response unconditionally, and copies the display data, bottom description and
 * rebind card type only when the inputs carry them. The sign result is never filled by the
 * constructor and stays null until setSignResult is called.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.protocolsms;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayProtocolSMSMode extends BaseDataModel {
    private LocalPayConfig.CPPayChannel currentPayChannel;
    private LocalPayResponse.DisplayData displayData;
    private CPOrderPayParam mOrderPayParam;
    private String payBottomDesc;
    private String reBindCardType;
    private LocalPayResponse response;
    /**
     * Null until setSignResult is called.
     */
    private String signResult;

    public PayProtocolSMSMode(@NonNull PayData payData, @NonNull CPPayInfo payInfo, @NonNull LocalPayResponse localPayResponse) {
        // Stored first because the business-type step below reads it back through getPayInfo().
        setPayInfo(payInfo);
        setCurrentPayChannel(payInfo.getPayChannel());
        setOrderPayParam(payData.getOrderPayParam());
        setResponse(localPayResponse);
        // An empty or null business type is skipped, so the pay info keeps whatever business type
        // it already held.
        if (!TextUtils.isEmpty(payData.getBusinessType())) {
            getPayInfo().setBusinessTypeToPayParam(payData.getBusinessType());
        }
        // When the response has no display data, the field keeps its default of null.
        if (localPayResponse.getDisplayData() != null) {
            setDisplayData(localPayResponse.getDisplayData());
        }
        // The text comes from the pay config's new bottom description, and only when payData
        // reports it as non-empty; otherwise the field stays null.
        if (payData.isPayBottomDescNonEmpty()) {
            setPayBottomDesc(payData.getPayConfig().getNewBottomDesc());
        }
        // Both null and empty strings leave the field null, so callers never see an empty rebind
        // type.
        if (!TextUtils.isEmpty(localPayResponse.getReBindCardType())) {
            setReBindCardType(localPayResponse.getReBindCardType());
        }
    }

    public LocalPayConfig.CPPayChannel getCurrentPayChannel() {
        return this.currentPayChannel;
    }

    public LocalPayResponse.DisplayData getDisplayData() {
        return this.displayData;
    }

    /**
     * Overrides the base model's accessor so base-class code reads this class's field.
     */
    @Override
    public CPOrderPayParam getOrderPayParam() {
        return this.mOrderPayParam;
    }

    public String getPayBottomDesc() {
        return this.payBottomDesc;
    }

    public String getReBindCardType() {
        return this.reBindCardType;
    }

    public LocalPayResponse getResponse() {
        return this.response;
    }

    public String getSignResult() {
        return this.signResult;
    }

    public void setCurrentPayChannel(LocalPayConfig.CPPayChannel payChannel) {
        this.currentPayChannel = payChannel;
    }

    public void setDisplayData(LocalPayResponse.DisplayData displayData) {
        this.displayData = displayData;
    }

    @Override
    public void setOrderPayParam(CPOrderPayParam orderPayParam) {
        this.mOrderPayParam = orderPayParam;
    }

    public void setPayBottomDesc(String payBottomDesc) {
        this.payBottomDesc = payBottomDesc;
    }

    public void setReBindCardType(String reBindCardType) {
        this.reBindCardType = reBindCardType;
    }

    public void setResponse(LocalPayResponse localPayResponse) {
        this.response = localPayResponse;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
