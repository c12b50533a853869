package com.jd.jm.workbench.data.bean;

import java.io.Serializable;

/**
 * A shop coupon (jm.CouponRetrieveService.listActiveCoupon): its id, bindType 1 shop / 2 goods, type
 * 0 京券 / 1 东券, name, platform, quota (the order amount it needs) and discount in yuan, its validity
 * and creation (ms), how many there are, how it is given (grantType 3 taken by buyers, 4 for JD beans,
 * 5 sent by the shop) with its take rule, number a buyer may take and take period, the link to take
 * it, whether it shows publicly and the members it is for.
 */
public class PromotionCouponItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long couponId;
    private int bindType;
    private int type;
    private String name;
    private int platformType;
    private int quota;
    private int discount;
    private long beginTime;
    private long endTime;
    private long created;
    private int num;
    private int grantType;
    private int takeRule;
    private int takeNum;
    private long takeBeginTime;
    private long takeEndTime;
    private String activityLink;
    private int display;
    private int member;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGrantType() {
        return grantType;
    }

    public void setGrantType(int grantType) {
        this.grantType = grantType;
    }

    public int getTakeRule() {
        return takeRule;
    }

    public void setTakeRule(int takeRule) {
        this.takeRule = takeRule;
    }

    public int getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public long getTakeBeginTime() {
        return takeBeginTime;
    }

    public void setTakeBeginTime(long takeBeginTime) {
        this.takeBeginTime = takeBeginTime;
    }

    public long getTakeEndTime() {
        return takeEndTime;
    }

    public void setTakeEndTime(long takeEndTime) {
        this.takeEndTime = takeEndTime;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }
}
