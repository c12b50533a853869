package com.jd.jmworkstation.logic.api.response;

/**
 * The answer of a page of the shop's coupons (absent from the tree, written with what the coupon
 * list reads): whether it was had, the gateway's message when not, and the page as JSON text.
 */
public class CouponListResponse {
    public boolean success;
    public String errorMsg;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
