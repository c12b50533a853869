package com.jd.jm.workbench.data.bean;

import java.util.List;

/** The answer of a page of a coupon's product ids: whether it was had, its message, the ids. */
public class ProductIdListResult {
    public boolean success;
    public String message;
    private List<PromotionProductIdInfo> data;

    public List<PromotionProductIdInfo> getData() {
        return data;
    }

    public void setData(List<PromotionProductIdInfo> data) {
        this.data = data;
    }
}
