/*
 * Serializable row describing one promotion in a list: times, name, ids, status codes, and member
 * and mode values. Each is stored by its setter unchanged. begintime and endtime stay the Strings
 * received, so ordering or comparing them needs parsing first.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

public class PromotionListItem implements Serializable{
    private String begintime;//活动开始时间
    private int bound;
    private String className;//类id
    private String endtime;//结束时间
    private int member;//是否分会员
    private String name;//活动名称
    private int platform;//可用平台
    /**
     * promoid and rfid are longs, wider than the int ids such as venderid, so they must not be
     * narrowed to int when passed on.
     */
    private long promoid;//活动id
    private int promostatus;//活动状态
    private long rfid;//排期表id
    private int srctype;//活动类型
    /**
     * status and promostatus are separate fields; setting one does not touch the other.
     */
    private int status;//该活动聚合状态
    private int type;//活动下级活动成员类型
    /**
     * An int here, while PromotionQuery and PromotionCouponQuery carry the vendor id as a String
     * and PromotionProductInfo as a long. Passing it between them needs conversion, and an id
     * beyond the int range cannot be held.
     */
    private int venderid;
    private int shopMember;
    private int qqMember;
    private int favoeMode;

    /** 活动开始时间 */
    public void setBegintime(final String pBegintime) {
        begintime = pBegintime;
    }
    public String getBegintime() {
        return begintime;
    }
    public void setBound(final int pBound) {
        bound = pBound;
    }
    public int getBound() {
        return bound;
    }
    /** 类id */
    public void setClass(final String pClass) {
        className = pClass;
    }
    /** 结束时间 */
    public void setEndtime(final String pEndtime) {
        endtime = pEndtime;
    }
    public String getEndtime() {
        return endtime;
    }
    /** 是否分会员 */
    public void setMember(final int pMember) {
        member = pMember;
    }
    /** 活动名称 */
    public void setName(final String pName) {
        name = pName;
    }
    public String getName() {
        return name;
    }
    /** 可用平台 */
    public void setPlatform(final int pPlatform) {
        platform = pPlatform;
    }
    public int getPlatform() {
        return platform;
    }
    /** 活动id */
    public void setPromoid(final long pPromoid) {
        promoid = pPromoid;
    }
    public long getPromoid() {
        return promoid;
    }
    /** 活动状态 */
    public void setPromostatus(final int pPromostatus) {
        promostatus = pPromostatus;
    }
    public int getPromostatus() {
        return promostatus;
    }
    /** 排期表id */
    public void setRfid(final long pRfid) {
        rfid = pRfid;
    }
    /** 活动类型 */
    public void setSrctype(final int pSrctype) {
        srctype = pSrctype;
    }
    public int getSrctype() {
        return srctype;
    }
    /** 该活动聚合状态 */
    public void setStatus(final int pStatus) {
        status = pStatus;
    }
    public int getStatus() {
        return status;
    }
    /** 活动下级活动成员类型 */
    public void setType(final int pType) {
        type = pType;
    }
    public int getType() {
        return type;
    }
    public void setVenderid(final int pVenderid) {
        venderid = pVenderid;
    }
    public int getVenderid() {
        return venderid;
    }
    public int getShopMember() {
        return shopMember;
    }

    public void setShopMember(int shopMember) {
        this.shopMember = shopMember;
    }

    public int getQqMember() {
        return qqMember;
    }

    public void setQqMember(int qqMember) {
        this.qqMember = qqMember;
    }
    /**
     * favoeMode is an int with no named constants here. PromotionQuery carries its own favorMode,
     * which this class neither fills nor reads.
     */
    public void setFavoeMode(int mode) { this.favoeMode = mode; }
    public int getFavoeMode() { return this.favoeMode; }
}
