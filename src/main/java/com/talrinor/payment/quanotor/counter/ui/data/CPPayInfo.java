package com.talrinor.payment.quanotor.counter.ui.data;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

/**
 * What one pay attempt pays with: the chosen pay channel and its plan and coupon choices.
 */
public class CPPayInfo {

    private LocalPayConfig.CPPayChannel payChannel;

    private final ExtraInfo extraInfo = new ExtraInfo();

    public LocalPayConfig.CPPayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(LocalPayConfig.CPPayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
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
    }
}
