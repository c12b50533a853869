/*
 * Holds the data for a face-verification payment step: the pay data and the fast-result response
 * passed in at construction, and the card, address, default card and three face-verification
 * strings that callers fill in later through setters. The constructor hands the CPPayInfo to the
 * base model's setPayInfo, so the base class stores it, not this class. Callers can use
 * isCheckBtFastFail to confirm that both the pay data and the response are present before reading
 * them. Each getter returns the current field, which stays null until its setter runs.
 */
package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class VerifyFacePayMode extends BaseDataModel {
    private PayData mPayData;
    private LocalBtFastResultDataResponse mBtFastResponse;
    private LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse mDefaultCardInfo;
    private PayBizData.AddressInfo mAddressInfo;
    private PayBizData.BankCardInfo mBankCardInfo;
    /**
     * The three face-verification strings start null and change only through their setters.
     */
    private String faceRequestId;
    private String     faceBusinessId;
    private String     faceToken;

    public VerifyFacePayMode(@NonNull PayData payData, CPPayInfo cpPayInfo, LocalBtFastResultDataResponse btFastResponse) {
        this.mPayData = payData;
        this.mBtFastResponse = btFastResponse;
        setPayInfo(cpPayInfo);
    }

    public PayData getPayData() {
        return mPayData;
    }

    public PayBizData.AddressInfo getAddressInfo() {
        return mAddressInfo;
    }

    public PayBizData.BankCardInfo getBankCardInfo() {
        return mBankCardInfo;
    }

    public LocalBtFastResultDataResponse getBtFastResponse() {
        return mBtFastResponse;
    }

    public LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse getDefaultCardInfo() {
        return mDefaultCardInfo;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public String getFaceToken() {
        return faceToken;
    }

    /**
     * Returns true when either the pay data or the fast-result response is null, after writing an
     * exception log and a tracking error. Returns false when both are present, without looking at
     * their contents.
     */
    public boolean isCheckBtFastFail() {
        // The empty branch makes a complete pair count as success, so control falls through to
        // return false.
        if (mPayData != null && mBtFastResponse != null) {

        } else {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "快捷接口返回数据异常");
            BuryManager.getEllaRia().e("VerifyFacePayMode_isCheckBtFastFail", "VerifyFacePayMode isCheckBtFastFail() 快捷接口返回数据异常");
            return true;
        }
        return false;
    }

    public void setAddressInfo(PayBizData.AddressInfo addressInfo) {
        mAddressInfo = addressInfo;
    }

    public void setBankCardInfo(PayBizData.BankCardInfo bankCardInfo) {
        mBankCardInfo = bankCardInfo;
    }

    public void setBtFastResponse(LocalBtFastResultDataResponse btFastResponse) {
        mBtFastResponse = btFastResponse;
    }

    public void setDefaultCardInfo(LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse defaultCardInfo) {
        mDefaultCardInfo = defaultCardInfo;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public void setPayData(PayData payData) {
        mPayData = payData;
    }
}
