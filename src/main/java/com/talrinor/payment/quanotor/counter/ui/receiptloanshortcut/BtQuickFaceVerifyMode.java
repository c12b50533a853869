/*
 * Holds the inputs for one face-verified quick credit payment. Pay data, the quick-pay response
 * and pay info are given at construction, and card, face and user fields are set afterwards
 * through setters. BtQuickFaceVerify reads these fields when it starts face identity and when it
 * builds each request, so the setters should run before goIdentityFace.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class BtQuickFaceVerifyMode extends BaseDataModel {

    private PayData payData;
    private LocalBtFastResultDataResponse btFastResponse;
    private PayBizData.BankCardInfo bankCardInfo;
    /**
     * Card given to the SMS model. It is separate from bankCardInfo, which goes into the SMS
     * request and the SMS presenter.
     */
    private LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo;
    private String faceBusinessId;
    /**
     * Token handed to face identity as input; the token that verification returns is passed on to
     * the payment separately.
     */
    private String faceToken;
    private String faceRequestId;
    /**
     * When true, BtQuickFaceVerify requests an SMS code after face verification instead of
     * confirming directly. It is false unless set.
     */
    private boolean isFaceSMS;
    private String vocation;
    private String income;

    public BtQuickFaceVerifyMode(@NonNull PayData payData, @NonNull CPPayInfo payInfo, @NonNull LocalBtFastResultDataResponse response) {
        this.payData = payData;
        // Pay info is kept by BaseDataModel through its setter, not in a field of this class.
        setPayInfo(payInfo);
        this.btFastResponse = response;
    }

    public PayData getPayData() {
        return payData;
    }

    public LocalBtFastResultDataResponse getBtFastResponse() {
        return btFastResponse;
    }

    public PayBizData.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(PayBizData.BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultCardInfo() {
        return defaultCardInfo;
    }

    public void setDefaultCardInfo(LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo) {
        this.defaultCardInfo = defaultCardInfo;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public boolean isFaceSMS() {
        return isFaceSMS;
    }

    public void setFaceSMS(boolean faceSMS) {
        isFaceSMS = faceSMS;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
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

    /**
     * Logs and returns true when the pay data or the quick-pay response is null, and returns false
     * otherwise.
     */
    public boolean isCheckBtFastFail () {
        if (payData == null || btFastResponse == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "BtQuickFaceVerifyMode isCheckBtFastFail() response data is null ");
            BuryManager.getEllaRia().e("BtQuickFaceVerifyMode_isCheckBtFastFail_response_data_ERROR", "BtQuickFaceVerifyMode isCheckBtFastFail() response data is null");
            return true;
        }
        return false;
    }


}
