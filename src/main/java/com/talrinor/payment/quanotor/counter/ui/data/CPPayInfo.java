package com.talrinor.payment.quanotor.counter.ui.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

/**
 * What one pay attempt pays with: the chosen pay channel and its plan and coupon choices.
 */
public class CPPayInfo {

    private LocalPayConfig.CPPayChannel payChannel;

    private final ExtraInfo extraInfo = new ExtraInfo();

    // How this attempt is verified and what it sends with the pay: the pay way, the device's and
    // the fingerprint's signed data, the face check's token and ids, the passwords, the server's
    // risk info and sign, the business type, the real-name tag and the card entered.
    private String payWayType;
    private String tdSignedData;
    private String faceToken;
    private String faceBusinessId;
    private String faceRequestId;
    private String fidoSignedData;
    private String mobilePayPwd;
    private String pcPwd;
    private String riskInfo;
    private String signResult;
    private String businessType;
    private String confirmRealNameTag;
    private String verifyPwdFaceStatus;
    private String externalRiskCheck;
    private PayBizData.BankCardInfo bankCardInfo;
    private PayBizData.AddressInfo addressInfo;
    private String cardInfo;
    private boolean raiseAndPay;
    private boolean bizMethodNoSplice;

    public CPPayInfo() {
    }

    /**
     * A copy of another attempt's pay info, to change without touching the original.
     */
    public CPPayInfo(@NonNull CPPayInfo other) {
        this.payChannel = other.payChannel;
        setExtraInfo(other.extraInfo);
        this.payWayType = other.payWayType;
        this.tdSignedData = other.tdSignedData;
        this.faceToken = other.faceToken;
        this.faceBusinessId = other.faceBusinessId;
        this.faceRequestId = other.faceRequestId;
        this.fidoSignedData = other.fidoSignedData;
        this.mobilePayPwd = other.mobilePayPwd;
        this.pcPwd = other.pcPwd;
        this.riskInfo = other.riskInfo;
        this.signResult = other.signResult;
        this.businessType = other.businessType;
        this.confirmRealNameTag = other.confirmRealNameTag;
        this.verifyPwdFaceStatus = other.verifyPwdFaceStatus;
        this.externalRiskCheck = other.externalRiskCheck;
        this.bankCardInfo = other.bankCardInfo;
        this.addressInfo = other.addressInfo;
        this.cardInfo = other.cardInfo;
        this.raiseAndPay = other.raiseAndPay;
        this.bizMethodNoSplice = other.bizMethodNoSplice;
    }

    /**
     * The pay info of a channel's defaults (its default plan and coupon); an empty one without a
     * channel.
     */
    @NonNull
    public static CPPayInfo getPayInfoFromPayChannel(@Nullable PayData payData, @Nullable LocalPayConfig.CPPayChannel channel) {
        return channel != null ? channel.getDefaultPayInfo() : new CPPayInfo();
    }

    /**
     * A copy of the pay info without the face check of an earlier attempt (its token, business and
     * request ids); an empty one without a pay info.
     */
    @NonNull
    public static CPPayInfo getPayInfoclearFace(@Nullable CPPayInfo payInfo) {
        if (payInfo == null) {
            return new CPPayInfo();
        }
        CPPayInfo copy = new CPPayInfo(payInfo);
        copy.faceToken = null;
        copy.faceBusinessId = null;
        copy.faceRequestId = null;
        return copy;
    }

    /**
     * The pay info of the flow's default channel.
     */
    @NonNull
    public static CPPayInfo getPayInfoWithDefaultPayChannel(@Nullable PayData payData) {
        LocalPayConfig config = payData != null ? payData.getPayConfig() : null;
        return getPayInfoFromPayChannel(payData, config != null ? config.getDefaultChannel() : null);
    }

    public LocalPayConfig.CPPayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(LocalPayConfig.CPPayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public boolean isPayChannelNonEmpty() {
        return payChannel != null;
    }

    /**
     * Whether a plan, coupon or combination was picked.
     */
    public boolean hasExtraInfo() {
        return !TextUtils.isEmpty(extraInfo.planId) || !TextUtils.isEmpty(extraInfo.planPayInfo)
                || !TextUtils.isEmpty(extraInfo.couponId) || !TextUtils.isEmpty(extraInfo.couponPayInfo)
                || !TextUtils.isEmpty(extraInfo.combinId);
    }

    public void setExtraInfo(ExtraInfo info) {
        if (info == null) {
            return;
        }
        extraInfo.planId = info.planId;
        extraInfo.planPayInfo = info.planPayInfo;
        extraInfo.couponId = info.couponId;
        extraInfo.couponPayInfo = info.couponPayInfo;
        extraInfo.combinId = info.combinId;
        extraInfo.businessType = info.businessType;
    }

    /**
     * The pay is made right after the bank limit was raised.
     */
    public void markRaiseAndPay() {
        raiseAndPay = true;
    }

    public boolean isRaiseAndPay() {
        return raiseAndPay;
    }

    public void setBusinessTypeToPayParam(String businessType) {
        this.businessType = businessType;
    }

    /**
     * A pay of a business type (an aggregated pay) sends that type and the channel's default common
     * coupon, when the channel labels one that is available and not put off.
     */
    public void setCouponPayInfoForBusinessType(@Nullable LocalPayConfig.CPPayChannel channel, @Nullable String businessType) {
        if (channel == null || TextUtils.isEmpty(businessType)) {
            return;
        }
        extraInfo.setBusinessType(businessType);
        if (channel.hasDiscountOffInfo() && channel.getDiscountOffInfo().hasCouponLabel()) {
            LocalPayConfig.CommonCouponInfo commonCouponInfo = channel.getDiscountOffInfo();
            if (commonCouponInfo.hasAvailableDefaultCouponId() && !commonCouponInfo.isDoNotUseNow()) {
                extraInfo.setCouponPayInfo(commonCouponInfo.getDefaultCouponPayInfo());
            }
        }
    }

    public void setBizMethodNoSplice(boolean bizMethodNoSplice) {
        this.bizMethodNoSplice = bizMethodNoSplice;
    }

    public String getPayWayType() {
        return payWayType;
    }

    public void setPayWayType(String payWayType) {
        this.payWayType = payWayType;
    }

    public String getTdSignedData() {
        return tdSignedData;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public void setFaceToken(String faceToken) {
        this.faceToken = faceToken;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public void setFaceBusinessId(String faceBusinessId) {
        this.faceBusinessId = faceBusinessId;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public void setFaceRequestId(String faceRequestId) {
        this.faceRequestId = faceRequestId;
    }

    public String getFidoSignedData() {
        return fidoSignedData;
    }

    public void setFidoSignedData(String fidoSignedData) {
        this.fidoSignedData = fidoSignedData;
    }

    /**
     * Which password the attempt carries, for the event log: 1 the six-digit pay password, 2 the
     * long password, 0 neither.
     */
    public int getVerifyType() {
        if (!TextUtils.isEmpty(mobilePayPwd)) {
            return 1;
        }
        if (!TextUtils.isEmpty(pcPwd)) {
            return 2;
        }
        return 0;
    }

    public String getMobilePayPwd() {
        return mobilePayPwd;
    }

    public void setMobilePayPwd(String mobilePayPwd) {
        this.mobilePayPwd = mobilePayPwd;
    }

    public String getPcPwd() {
        return pcPwd;
    }

    public void setPcPwd(String pcPwd) {
        this.pcPwd = pcPwd;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getConfirmRealNameTag() {
        return confirmRealNameTag;
    }

    public void setConfirmRealNameTag(String confirmRealNameTag) {
        this.confirmRealNameTag = confirmRealNameTag;
    }

    public void setVerifyPwdFaceStatus(String verifyPwdFaceStatus) {
        this.verifyPwdFaceStatus = verifyPwdFaceStatus;
    }

    public void setExternalRiskCheck(String externalRiskCheck) {
        this.externalRiskCheck = externalRiskCheck;
    }

    public PayBizData.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public void setBankCardInfo(PayBizData.BankCardInfo bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    /**
     * The address the user confirmed for this pay, sent in its business data.
     */
    public PayBizData.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    /**
     * The card a credit quick-open pay is paid with, as the server's card list names it.
     */
    public String getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setAddressInfo(PayBizData.AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * The channel's chosen installment plan, coupon and combination.
     */
    public static class ExtraInfo {
        private String planId;
        private String planPayInfo;
        private String couponId;
        private String couponPayInfo;
        private String combinId;
        // The order's business type the plan and coupon were chosen for.
        private String businessType;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getPlanPayInfo() {
            return planPayInfo;
        }

        public void setPlanPayInfo(String planPayInfo) {
            this.planPayInfo = planPayInfo;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponPayInfo() {
            return couponPayInfo;
        }

        public void setCouponPayInfo(String couponPayInfo) {
            this.couponPayInfo = couponPayInfo;
        }

        public String getCombinId() {
            return combinId;
        }

        public void setCombinId(String combinId) {
            this.combinId = combinId;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }
    }
}
