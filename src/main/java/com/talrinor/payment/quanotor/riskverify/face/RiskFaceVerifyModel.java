/*
 * Holds the data one face-verification risk step needs. The constructor takes the pay data and the
 * server response, and reads the face request id, business id, token, sign result and display
 * alert from that response once. Callers fill in the card channel, business data, pay info and pay
 * parameters later through the setters. The confirm check is passed on to the stored response.
 */
package com.talrinor.payment.quanotor.riskverify.face;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public class RiskFaceVerifyModel extends BaseDataModel {

    /**
     * These four fields are mutable and start as null. Their getters return null until the
     * matching setter has run.
     */
    private LocalPayConfig.CPPayChannel addNewCard;
    private PayBizData bizData;
    private final LocalPayResponse.DisplayAlert displayAlert;
    private final String finalFaceRequestId;
    private final String finalBusinessId;
    private CPPayInfo payInfo;
    private final PayData payData;
    private CPPayParam payParam;
    private final LocalPayResponse response;
    private final String token;
    private final  String signResult;

    /**
     * Each face-related value is read from the response only here. If the response's fields are
     * reassigned later, the getters below still return what was captured at construction.
     */
    public RiskFaceVerifyModel(@NonNull PayData payData, @NonNull LocalPayResponse response) {
        this.payData = payData;
        this.response = response;
        this.finalFaceRequestId = response.getFaceRequestId();
        this.finalBusinessId = response.getFaceBusinessId();
        this.token = response.getFaceToken();
        this.signResult = response.getSignResult();
        this.displayAlert = response.getDisplayAlert();
    }

    public LocalPayConfig.CPPayChannel getAddNewCard() {
        return this.addNewCard;
    }

    public PayBizData getBizData() {
        return this.bizData;
    }

    public LocalPayResponse.DisplayAlert getDisplayAlert() {
        return this.displayAlert;
    }

    public String getFinalBusinessId() {
        return this.finalBusinessId;
    }

    public String getFinalFaceRequestId() {
        return this.finalFaceRequestId;
    }

    public PayData getPayData() {
        return this.payData;
    }

    @Override
    public CPPayInfo getPayInfo() {
        return this.payInfo;
    }

    public CPPayParam getPayParam() {
        return this.payParam;
    }

    public LocalPayResponse getResponse() {
        return this.response;
    }

    public String getSignResult() {
        return this.signResult;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Returns the response's own nextStepNeedConfirm answer. It falls back to false when no
     * response is held, so callers get a plain boolean.
     */
    public boolean nextStepNeedPayConfirm() {
        LocalPayResponse localPayResponse = this.response;
        return localPayResponse != null && localPayResponse.nextStepNeedConfirm();
    }

    public void setAddNewCard(LocalPayConfig.CPPayChannel addNewCard) {
        this.addNewCard = addNewCard;
    }

    public void setBizData(PayBizData bizData) {
        this.bizData = bizData;
    }

    /**
     * Overrides the base model's setter. The base type's getPayInfo, overridden above, returns
     * whatever was last stored here, or null before any call.
     */
    @Override
    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setPayParam(CPPayParam payParam) {
        this.payParam = payParam;
    }
}
