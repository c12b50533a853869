package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay's result as the calling app reads it (the result intent's jdpay_Result JSON): its status,
 * error, pay type, the verify result of a front verify, the real name check and what the caller
 * has to do next (refresh its cashier, show the success page).
 */
public class PayResultInfo {

    private String payStatus = "JDP_PAY_CANCEL";
    private String queryStatus;
    private String errorCode;
    private String errorMessage;
    private String payType;
    private String extraMsg;
    private String realNameStatus;
    private String authName;
    private boolean needRefreshCounter;
    private List<LocalPayResponse.PayInfoIsShowResult> payWayInfoList = new ArrayList<>();
    private String transInfo;
    private boolean needSuccessPage;
    private String successPageUrl;
    private LocalPayResponse.FrontVerifyResultInfo verifyResult;

    public PayResultInfo() {
    }

    /**
     * The result the server's last pay answer gave.
     */
    public PayResultInfo(@NonNull LocalPayResponse.CPPayResultInfo info) {
        payStatus = info.getPayStatus();
        queryStatus = info.getQueryStatus();
        errorCode = info.getErrorCode();
        errorMessage = info.getErrorMessage();
        payType = info.getPayType();
        extraMsg = info.getExtraMsg();
        realNameStatus = info.getRealNameStatus();
        authName = info.getAuthName();
        payWayInfoList = info.getPayWayInfoList();
        needSuccessPage = info.needSuccessPage;
        successPageUrl = info.getSuccessPageUrl();
        verifyResult = info.getVerifyResult();
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setNeedRefreshCounter(boolean needRefreshCounter) {
        this.needRefreshCounter = needRefreshCounter;
    }

    public void setPayWayInfoList(List<LocalPayResponse.PayInfoIsShowResult> payWayInfoList) {
        this.payWayInfoList = payWayInfoList;
    }

    public void setTransInfo(String transInfo) {
        this.transInfo = transInfo;
    }

    public void setVerifyResult(LocalPayResponse.FrontVerifyResultInfo verifyResult) {
        this.verifyResult = verifyResult;
    }
}
