package com.jd.jm.workbench.data.bean;

/** The answer of the number of a coupon's products: whether it was had, its message, the number as text. */
public class CouponSkuCountResult {
    public boolean success;
    public String message;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
