package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The fetchCommonCoupon request: the coupon id, pay channel id, token.
 */
public class CPFetchCommonCouponParam extends SessionRequestParam {

    private String couponId;
    private String payChannelId;
    private String token;

    public CPFetchCommonCouponParam(int recordKey) {
        super(recordKey);
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
