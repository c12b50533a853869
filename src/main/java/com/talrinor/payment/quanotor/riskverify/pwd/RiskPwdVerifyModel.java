/*
 * Holds the inputs and selection state for a password re-verification step in a payment flow. The
 * pay data, the pay response and the pay info are fixed at construction, and the display alert is
 * taken from the response at that time. The top channel, combined channel info and current channel
 * start as null and are filled in later through setters. The presenter reads all of this to pick
 * which password box to show, to decide whether a risk code must be fetched, and to build the
 * payment request.
 */
package com.talrinor.payment.quanotor.riskverify.pwd;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class RiskPwdVerifyModel extends BaseDataModel {

    @NonNull
    private final PayData payData;
    @NonNull
    private final LocalPayResponse response;
    /**
     * Copied from the response once in the constructor and may be null, so callers check it before
     * reading the alert's texts or risk info.
     */
    private final LocalPayResponse.DisplayAlert displayAlert;
    @NonNull
    private final CPPayInfo payInfo;
    /**
     * Stays null until set; only used when the SMS step is for a combined payment.
     */
    private LocalPayCombinationResponse.CombineChannelInfo topChannel;
    private LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo;
    /**
     * While null, or when its signed flag is off, the presenter pays with an empty signed string
     * instead of fetching a risk code first.
     */
    private LocalPayConfig.CPPayChannel currentChannel;

    public RiskPwdVerifyModel(@NonNull final PayData payData, @NonNull final LocalPayResponse response,
                              final CPPayInfo payInfo) {
        this.payData = payData;
        this.response = response;
        this.payInfo = payInfo;
        // The field keeps the reference read here, so if the response's alert is replaced later,
        // this model still returns the old one.
        this.displayAlert = response.getDisplayAlert();
    }

    public LocalPayCombinationResponse.CombineChannelInfo getCombineChannelInfo() {
        return combineChannelInfo;
    }

    public LocalPayConfig.CPPayChannel getCurrentChannel() {
        return currentChannel;
    }

    public LocalPayResponse.DisplayAlert getDisplayAlert() {
        return this.displayAlert;
    }

    @NonNull
    public PayData getPayData() {
        return this.payData;
    }

    @NonNull
    @Override
    public CPPayInfo getPayInfo() {
        return this.payInfo;
    }

    @NonNull
    public LocalPayResponse getResponse() {
        return this.response;
    }

    public LocalPayCombinationResponse.CombineChannelInfo getTopChannel() {
        return topChannel;
    }

    /**
     * 是否具有支付密码： 手机支付密码
     */
    public boolean isHasMobilePwd() {
        // Walks pay data, then pay config, then account info, and returns false at the first null
        // link instead of throwing.
        return payData != null && payData.getPayConfig() != null && payData.getPayConfig().getAccountInfo() != null
                && payData.getPayConfig().getAccountInfo().isHasMobilePwd();
    }

    /**
     * 是否具有支付密码： PC端的支付密码（长密码）
     */
    public boolean isHasPcPwd() {
        // Checks the same chain as the mobile check but reads the long-password flag. Both can be
        // true, and every caller tests the mobile flag first, so the mobile password wins.
        return payData != null && payData.getPayConfig() != null && payData.getPayConfig().getAccountInfo() != null
                && payData.getPayConfig().getAccountInfo().isHasPcPwd();
    }

    public void setCombineChannelInfo(final LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo) {
        this.combineChannelInfo = combineChannelInfo;
    }

    public void setCurrentChannel(final LocalPayConfig.CPPayChannel currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setTopChannel(final LocalPayCombinationResponse.CombineChannelInfo topChannel) {
        this.topChannel = topChannel;
    }
}
