package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.google.gson.JsonObject;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The fetchPlanInfo request: the coupon id, coupon pay info, plan id, sdk cashier style, token,
 * trade map.
 */
public class CPFetchPlanInfoParam extends SessionRequestParam {

    private String couponId;
    private String couponPayInfo;
    private String planId;
    private String sdkCashierStyle;
    private String token;
    private JsonObject tradeMap;

    public CPFetchPlanInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPayInfo(String couponPayInfo) {
        this.couponPayInfo = couponPayInfo;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setSdkCashierStyle(String sdkCashierStyle) {
        this.sdkCashierStyle = sdkCashierStyle;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTradeMap(JsonObject tradeMap) {
        this.tradeMap = tradeMap;
    }
}
