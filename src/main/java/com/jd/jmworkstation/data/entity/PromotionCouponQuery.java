/*
 * Parameter holder for a paged coupon query: vendor id, bind type, coupon id, page number and page
 * size, each set and read as given with no checks.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PromotionCouponQuery implements Serializable {

    /**
     * A String here, unlike the long vendor id in PromotionProductInfo. page and pageSize stay 0
     * unless set, since nothing here supplies defaults.
     */
    private String venderId;

    /**
     * 绑定类型
     */
    private int bindType;
    /**
     * 优惠券id
     */
    private long couponId;
    /**
     *页码
     */
    private int page;
    /**
     * 每页显示数
     */
    private int pageSize;

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
