package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

/** One product of a coupon, by its SKU id (CouponRetrieveService.listCouponSku). */
public class PromotionProductIdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long skuId;

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }
}
