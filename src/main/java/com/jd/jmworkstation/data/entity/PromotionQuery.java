/*
 * Parameter holder for promotion queries: type, favor mode, status, paging, vendor, promotion and
 * ware ids, each stored and returned unchanged.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PromotionQuery implements Serializable {

    public static final int GOODS_FLAG = 1;

    public static final int GIFTS_FLAG = 2;

    private int type;

    private int favorMode;

    /**
     * page and pageSize default to 0 and are not checked, so callers must set both before using
     * the query.
     */
    private int page;

    private int pageSize;

    private int promoStatus;

    /**
     * Vendor id kept as a String, while PromotionListItem uses an int and PromotionProductInfo a
     * long.
     */
    private String venderId;

    /**
     * promoId and wareId read as 0 when never set, so a 0 value cannot be told apart from an
     * absent one.
     */
    private long promoId;

    private long wareId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFavorMode() {
        return favorMode;
    }

    public void setFavorMode(int favorMode) {
        this.favorMode = favorMode;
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


    public int getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(int promoStatus) {
        this.promoStatus = promoStatus;
    }

    public String getVenderId() {
        return venderId;
    }

    public void setVenderId(String venderId) {
        this.venderId = venderId;
    }

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public long getWareId() {
        return wareId;
    }

    public void setWareId(long wareId) {
        this.wareId = wareId;
    }
}
