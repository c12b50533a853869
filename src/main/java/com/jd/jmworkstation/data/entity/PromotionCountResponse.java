/*
 * Merges results from several concurrent sub-requests into one shared instance. Each sub-request
 * calls decRequestCount when done, appends its PromotionCount and reports through setSuccess and
 * setError, all synchronized. Success ends as the AND of every report.
 */
package com.jd.jmworkstation.data.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionCountResponse implements Serializable{
    private int requestCount;
    private List<PromotionCount> promotionCounts;
    private int couponShopCount;
    private int couponWaresCount;

    // 各子请求结果的与运算，初始为成功
    private boolean isSuccess = true;
    private String error;

    public int getRequestCount() {
        return requestCount;
    }

    public synchronized void decRequestCount(){
        --requestCount;
    }

    public void setRequestCount(int requestCount) {
        this.requestCount = requestCount;
    }

    public List<PromotionCount> getPromotionCounts() {
        return promotionCounts;
    }

    /**
     * The list is created on first add, so getPromotionCounts returns null if nothing was added.
     */
    public synchronized void addPpromotionCounts(PromotionCount promotionCount) {
        if(this.promotionCounts == null){
            this.promotionCounts = new ArrayList<PromotionCount>();
        }
        this.promotionCounts.add(promotionCount);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Once any call passes false the result stays false: reports of true, false, true leave
     * isSuccess false.
     */
    public synchronized void setSuccess(boolean success) {
        isSuccess = isSuccess && success;
    }

    public String getError() {
        return error;
    }

    /**
     * TextUtils.isEmpty is true for null and "", so such calls leave an earlier error in place;
     * otherwise the latest non-empty message wins.
     */
    public synchronized void setError(String error) {
        if(!TextUtils.isEmpty(error))
            this.error = error;
    }
    public int getCouponShopCount() {
        return couponShopCount;
    }

    public void setCouponShopCount(int couponShopCount) {
        this.couponShopCount = couponShopCount;
    }

    public int getCouponWaresCount() {
        return couponWaresCount;
    }

    public void setCouponWaresCount(int couponWaresCount) {
        this.couponWaresCount = couponWaresCount;
    }
}
