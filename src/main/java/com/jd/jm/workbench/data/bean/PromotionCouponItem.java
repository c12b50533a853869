package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

/** A shop coupon as the coupon's product list is opened with it (its id). */
public class PromotionCouponItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long couponId;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }
}
