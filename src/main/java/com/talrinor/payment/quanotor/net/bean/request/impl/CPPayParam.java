package com.talrinor.payment.quanotor.net.bean.request.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The pay request of a cashier flow: the pay channel (its id, pay enum, business method, sign and
 * token), the plan and coupon picked for it (extra info), the device's signed data, the server's
 * sign and risk info to send back, the face verification's ids and token, and the business data
 * (PayBizData: pay way, passwords, SMS code, card) that goes with it.
 */
public class CPPayParam extends SessionRequestParam {

    @Nullable
    private String payChannelId;
    @Nullable
    private String payEnum;
    @Nullable
    private String bizMethod;
    @Nullable
    private String channelSign;
    @Nullable
    private String token;
    @Nullable
    private String tdSignedData;
    // Whether the bound card becomes the default pay way.
    private boolean setDefaultPay;
    @Nullable
    private String signResult;
    @Nullable
    private String riskInfo;
    @Nullable
    private CPPayExtraInfo extraInfo;
    @Nullable
    private String faceVerifyToken;
    @Nullable
    private String faceBusinessId;
    @Nullable
    private String faceRequestId;
    @Nullable
    private String confirmRealNameTag;
    @Nullable
    private String extraCombinId;
    private boolean upMsgConfirm;
    @Nullable
    private String businessType;
    @Nullable
    private String provinceId;
    @Nullable
    private String cityId;
    @Nullable
    private String areaId;
    @Nullable
    private String birthDay;
    @Nullable
    private String activeCode;
    @Nullable
    private String bankCode;
    @Nullable
    private String pageEnum;
    @Nullable
    private PayBizData originBizData;

    public CPPayParam(int recordKey) {
        super(recordKey);
    }

    /**
     * The channel's own fields: id, pay enum, business method, sign and token. A null channel
     * leaves them as they are.
     */
    public void setPayChannelInfo(@Nullable LocalPayConfig.CPPayChannel payChannel) {
        if (payChannel == null) {
            return;
        }
        this.payChannelId = payChannel.getId();
        this.payEnum = payChannel.getPayEnum();
        this.bizMethod = payChannel.getBizMethod();
        this.channelSign = payChannel.getChannelSign();
        this.token = payChannel.getToken();
    }

    /**
     * Everything the pay info holds: its channel's fields, the plan and coupon picked for it, and
     * what its verification gave (signed data, face check, risk info, sign, business type, real-name
     * tag). It runs over the values set before; what is set after it wins.
     */
    public void clonePayParamByPayInfo(@Nullable CPPayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        setPayChannelInfo(payInfo.getPayChannel());
        setExtraInfo(payInfo.getExtraInfo());
        this.tdSignedData = payInfo.getTdSignedData();
        this.faceVerifyToken = payInfo.getFaceToken();
        this.faceBusinessId = payInfo.getFaceBusinessId();
        this.faceRequestId = payInfo.getFaceRequestId();
        this.riskInfo = payInfo.getRiskInfo();
        this.signResult = payInfo.getSignResult();
        this.businessType = payInfo.getBusinessType();
        this.confirmRealNameTag = payInfo.getConfirmRealNameTag();
    }

    /**
     * What a resent request needs from the pay info: the channel's id and sign, and the plan and
     * coupon picked for it; the business method and token set before stay.
     */
    public void clonePayParamByPayInfoNecessary(@Nullable CPPayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        LocalPayConfig.CPPayChannel channel = payInfo.getPayChannel();
        if (channel != null) {
            this.payChannelId = channel.getId();
            this.channelSign = channel.getChannelSign();
        }
        setExtraInfo(payInfo.getExtraInfo());
    }

    /**
     * What a risk verification's repeated pay needs from the pay info: the channel's id, pay enum
     * and business method, and the plan and coupon picked for it.
     */
    public void clonPayParamForRiskVerify(@Nullable CPPayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        LocalPayConfig.CPPayChannel channel = payInfo.getPayChannel();
        if (channel != null) {
            this.payChannelId = channel.getId();
            this.payEnum = channel.getPayEnum();
            this.bizMethod = channel.getBizMethod();
        }
        setExtraInfo(payInfo.getExtraInfo());
    }

    /**
     * The credit quick pay with a new card keeps the channel id set before and takes the plan and
     * coupon picked in the pay info.
     */
    public void clonePayParamForBTQuickNewCard(@Nullable CPPayInfo payInfo) {
        if (payInfo == null) {
            return;
        }
        setExtraInfo(payInfo.getExtraInfo());
    }

    private void setExtraInfo(@Nullable CPPayInfo.ExtraInfo info) {
        if (info == null) {
            return;
        }
        CPPayExtraInfo extra = new CPPayExtraInfo();
        extra.planId = info.getPlanId();
        extra.planPayInfo = info.getPlanPayInfo();
        extra.couponId = info.getCouponId();
        extra.couponPayInfo = info.getCouponPayInfo();
        extra.combinId = info.getCombinId();
        this.extraInfo = extra;
    }

    public void setExtraInfo(@Nullable CPPayExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The credit channel's coupon: the coupon picked, with its pay info.
     */
    public void setCouponExtraInfo(@Nullable CPPayInfo.ExtraInfo info) {
        if (info == null) {
            return;
        }
        CPPayExtraInfo extra = extraInfo == null ? new CPPayExtraInfo() : extraInfo;
        extra.couponId = info.getCouponId();
        extra.couponPayInfo = info.getCouponPayInfo();
        extra.planId = info.getPlanId();
        extra.planPayInfo = info.getPlanPayInfo();
        this.extraInfo = extra;
    }

    /**
     * Another channel's coupon: the coupon picked, with its pay info, and no plan.
     */
    public void setCommonCouponExtraInfo(@Nullable CPPayInfo.ExtraInfo info) {
        if (info == null) {
            return;
        }
        CPPayExtraInfo extra = extraInfo == null ? new CPPayExtraInfo() : extraInfo;
        extra.couponId = info.getCouponId();
        extra.couponPayInfo = info.getCouponPayInfo();
        this.extraInfo = extra;
    }

    public void setPayChannelId(@Nullable String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setPayEnum(@Nullable String payEnum) {
        this.payEnum = payEnum;
    }

    public void setBizMethod(@Nullable String bizMethod) {
        this.bizMethod = bizMethod;
    }

    public void setChannelSign(@Nullable String channelSign) {
        this.channelSign = channelSign;
    }

    public void setToken(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public String getTdSignedData() {
        return tdSignedData;
    }

    public void setSetDefaultPay(boolean setDefaultPay) {
        this.setDefaultPay = setDefaultPay;
    }

    public void setTdSignedData(@Nullable String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public void setSignResult(@Nullable String signResult) {
        this.signResult = signResult;
    }

    /**
     * The sign the server just sent wins; without one, the flow's earlier sign is sent back.
     */
    public void setSignResult(@Nullable String signResultFromServer, @Nullable String signResult) {
        this.signResult = TextUtils.isEmpty(signResultFromServer) ? signResult : signResultFromServer;
    }

    public void setRiskInfo(@Nullable String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public void setFaceVerifyToken(@Nullable String faceVerifyToken) {
        this.faceVerifyToken = faceVerifyToken;
    }

    public void setFaceBusinessId(@Nullable String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public void setFaceRequestId(@Nullable String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public void setConfirmRealNameTag(@Nullable String confirmRealNameTag) {
        this.confirmRealNameTag = confirmRealNameTag;
    }

    public void setExtraCombinId(@Nullable String extraCombinId) {
        this.extraCombinId = extraCombinId;
    }

    public void setUpMsgConfirm(boolean upMsgConfirm) {
        this.upMsgConfirm = upMsgConfirm;
    }

    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessTypeToPayParam(@Nullable String businessType) {
        this.businessType = businessType;
    }

    public void setProvinceId(@Nullable String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(@Nullable String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(@Nullable String areaId) {
        this.areaId = areaId;
    }

    public void setBirthDay(@Nullable String birthDay) {
        this.birthDay = birthDay;
    }

    public void setActiveCode(@Nullable String activeCode) {
        this.activeCode = activeCode;
    }

    public void setBankCode(@Nullable String bankCode) {
        this.bankCode = bankCode;
    }

    public void setPageEnum(@Nullable String pageEnum) {
        this.pageEnum = pageEnum;
    }

    public void setOriginBizData(@Nullable PayBizData originBizData) {
        this.originBizData = originBizData;
    }

    /**
     * The plan and coupon sent with a pay.
     */
    public static class CPPayExtraInfo {
        @Nullable
        private String planId;
        @Nullable
        private String planPayInfo;
        @Nullable
        private String couponId;
        @Nullable
        private String couponPayInfo;
        @Nullable
        private String combinId;
    }

    /**
     * Reads what the param keeps to itself, for the request layer (the record's pay channel).
     */
    public static final class DangerAccess {
        private DangerAccess() {
        }

        @Nullable
        public static String getPayChannelId(@NonNull CPPayParam payParam) {
            return payParam.payChannelId;
        }

        @Nullable
        public static String getBusinessType(@NonNull CPPayParam payParam) {
            return payParam.businessType;
        }
    }
}
