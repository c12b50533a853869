package com.talrinor.payment.quanotor.riskverify;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

/**
 * What a risk check page needs of the pay that the server stopped for it: the flow's pay data, the
 * server's answer, the pay info of the attempt and how the page shows.
 */
public class RiskVerifyInfo {

    @NonNull
    private final PayData payData;
    @NonNull
    private final LocalPayResponse response;
    private final CPPayInfo payInfo;
    // Whether the page covers the whole screen (the bind card pages) instead of floating.
    private boolean useFullView;
    // Whether the pay came from binding a card, whose risk pages pay through the bind card call.
    private boolean bankCardVerify;
    // Whether no page stays behind the risk page.
    private boolean noHistoryBgPage;
    private LocalPayConfig.CPPayChannel currentChannel;
    private LocalPayConfig.CPPayChannel addNewCard;
    private CPPayParam payParam;
    private PayBizData bizData;
    private LocalPayCombinationResponse.CombineChannelInfo topChannel;
    private LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo;

    public RiskVerifyInfo(@NonNull PayData payData, @NonNull LocalPayResponse response, CPPayInfo payInfo) {
        this.payData = payData;
        this.response = response;
        this.payInfo = payInfo;
    }

    @NonNull
    public PayData getPayData() {
        return payData;
    }

    @NonNull
    public LocalPayResponse getResponse() {
        return response;
    }

    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public boolean isUseFullView() {
        return useFullView;
    }

    public void setUseFullView(boolean useFullView) {
        this.useFullView = useFullView;
    }

    public boolean isBankCardVerify() {
        return bankCardVerify;
    }

    public void setBankCardVerify(boolean bankCardVerify) {
        this.bankCardVerify = bankCardVerify;
    }

    public boolean isNoHistoryBgPage() {
        return noHistoryBgPage;
    }

    public void setNoHistoryBgPage(boolean noHistoryBgPage) {
        this.noHistoryBgPage = noHistoryBgPage;
    }

    public LocalPayConfig.CPPayChannel getCurrentChannel() {
        return currentChannel;
    }

    public void setCurrentChannel(LocalPayConfig.CPPayChannel currentChannel) {
        this.currentChannel = currentChannel;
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

    public void setPayParam(CPPayParam payParam) {
        this.payParam = payParam;
    }

    public PayBizData getBizData() {
        return bizData;
    }

    public void setBizData(PayBizData bizData) {
        this.bizData = bizData;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getTopChannel() {
        return topChannel;
    }

    public void setTopChannel(LocalPayCombinationResponse.CombineChannelInfo topChannel) {
        this.topChannel = topChannel;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getCombineChannelInfo() {
        return combineChannelInfo;
    }

    public void setCombineChannelInfo(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        this.combineChannelInfo = combineChannelInfo;
    }
}
