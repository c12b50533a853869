/*
 * Serializable record of one promotion whose numeric code fields are turned into Chinese display
 * labels by their getters. For proWay, freePostage, member, srcType and freqBound the setter takes
 * an int but the getter returns a label chosen by a switch, so the int cannot be read back and
 * these get/set pairs do not round-trip; each switch has a fallback for unlisted codes. The other
 * fields are plain values passed through unchanged, with amounts, rates and times kept as strings.
 */
package com.jd.jmworkstation.data.db.entity;

import java.io.Serializable;

public class PromotionInfo implements Serializable {

    /**
     * Fixed stream version; objects serialized under a different value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Plain value, not computed from any other field.
     */
    private int length;

    private int proType;

    /**
     * 优惠类型id
     */
    private int proWay;

    private String proActivityRules;

    /**
     * 全站免邮字段 0 不免邮 1 免邮
     */
    private int freePostage;

    /**
     * 满 金额
     */
    private String quota;

    public String getProActivityRules() {
        return proActivityRules;
    }

    public void setProActivityRules(String proActivityRules) {
        this.proActivityRules = proActivityRules;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }


    /**
     * Rate kept as text; callers parse it.
     */
    private String rate;

    /**
     * Raw int with no label getter, unlike srcType.
     */
    private int platform;

    /**
     * 促销来源
     */
    private int srcType;

    /**
     * 促销状态
     */
    private int status;

    /**
     * 外部 id
     */
    private String rfId;

    /**
     * 优惠内容
     */
    private String ext;

    private String addWords;

    /**
     * 绑定类型
     */
    private int bound;

    public String getAddWords() {
        return addWords;
    }

    public void setAddWords(String addWords) {
        this.addWords = addWords;
    }

    private String comment;

    /**
     * Time kept as text; no parsing or ordering against beginTime happens here.
     */
    private String endTime;

    /**
     * 创建时间
     */
    private String created;

    /**
     * Numeric promotion id, a long, separate from the string rfId.
     */
    private long promoId;

    /**
     * 促销物料状态
     */
    private int promoStatus;

    private long venderId;

    /**
     * Returned unchanged; null if never set.
     */
    private String name;

    /**
     * 购买频率限制
     */
    private int freqBound;

    /**
     * 选择的会员等级
     */
    private int member;

    /**
     * 购买数量的上限
     */
    private int perMaxNum;

    /**
     * 购买数量的下限
     */
    private int perMinNum;

    /**
     * 促销数量
     */
    private int num;

    private int timeBound;

    private int type;

    /**
     * Raw int returned unchanged; no label mapping exists for it.
     */
    private int favorMode;

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Stores the raw code; getProWay turns it into a label, so no getter returns this int.
     */
    public void setProWay(int proWay) {
        this.proWay = proWay;
    }

    /**
     * Maps proWay through a switch with "- -" as the default: 1 gives 满减促销 and 6 gives 满M件减N件促销,
     * while 8 to 12, 14, negative values and anything above 17 keep "- -". Codes 16 and 17 both
     * give 满减送促销, so the label alone cannot tell them apart.
     */
    public String getProWay() {
        String proWayStr = "- -";

        switch (proWay) {
            case 0:
                proWayStr = "满赠促销";
                break;

            case 1:
                proWayStr = "满减促销";
                break;
            case 2:
                proWayStr = "每满减促销";
                break;
            case 3:
                proWayStr = "百分比满减促销";
                break;
            case 4:
                proWayStr = "阶梯满减促销";
                break;
            case 5:
                proWayStr = "满赠加价购促销";
                break;
            case 6:
                proWayStr = "满M件减N件促销";
                break;
            case 7:
                proWayStr = "阶梯买M件减N件促销";
                break;
            case 13:
                proWayStr = "M元任选N件促销";
                break;
            case 15:
                proWayStr = "M件N折促销";
                break;
            case 16:
                proWayStr = "满减送促销";
                break;
            case 17:
                proWayStr = "满减送促销";
                break;

        }
        return proWayStr;
    }

    /**
     * Only 1 yields 免邮; 0 and every other value, including negatives, yield 不免邮 because the
     * default and case 0 give the same text.
     */
    public String getFreePostage() {
        String result = "不免邮";
        switch (freePostage) {
            case 0:
                result = "不免邮";
                break;
            case 1:
                result = "免邮";
                break;
        }
        return result;
    }

    /**
     * Any int is accepted; getFreePostage treats everything but 1 as not free.
     */
    public void setFreePostage(int freePostage) {
        this.freePostage = freePostage;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Amount kept as text and returned unchanged.
     */
    private String minus;

    private String plus;

    public String getMinus() {
        return minus;
    }

    public void setMinus(String minus) {
        this.minus = minus;
    }

    public String getPlus() {
        return plus;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    /**
     * Stores the raw level code; getMember returns only its label.
     */
    public void setMember(int member) {
        this.member = member;
    }

    /**
     * Maps member level codes, which are not consecutive: 56 gives 铜牌及以上 and 110 gives VIP会员,
     * while an unlisted value such as 57 or 0 returns "--".
     */
    public String getMember() {
        String result = "--";
        switch (member) {
            case 50:
                result = "注册及以上";
                break;
            case 56:
                result = "铜牌及以上";
                break;
            case 61:
                result = "银牌及以上";
                break;
            case 62:
                result = "金牌及以上";
                break;
            case 90:
                result = "企业会员";
                break;
            case 105:
                result = "钻石及以上";
                break;
            case 110:
                result = "VIP会员";
                break;

        }
        return result;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getBound() {
        return bound;
    }

    public void setBound(int bound) {
        this.bound = bound;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public long getPromoId() {
        return promoId;
    }

    public void setPromoId(long promoId) {
        this.promoId = promoId;
    }

    public int getPromoStatus() {
        return promoStatus;
    }

    public void setPromoStatus(int promoStatus) {
        this.promoStatus = promoStatus;
    }

    public long getVenderId() {
        return venderId;
    }

    public void setVenderId(long venderId) {
        this.venderId = venderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Declared after its getter and setter; Java fields are visible throughout the class
     * regardless of position.
     */
    private String beginTime;

    /**
     * Unlike the other label getters, the fallback here is an empty string, not a dash: srcType 9
     * gives CRM, 3 gives JOS, and 7, 8, 0 or any other unlisted value give "".
     */
    public String getSrcType() {
        String srcTypeStr = "";
        switch (srcType) {
            case 1:
                srcTypeStr = "营销后台";
                break;
            case 2:
                srcTypeStr = "活动提报";
                break;
            case 3:
                srcTypeStr = "JOS";
                break;
            case 9:
                srcTypeStr = "CRM";
                break;
            case 4:
                srcTypeStr = "团购";
                break;
            case 5:
                srcTypeStr = "手机秒杀";
                break;
            case 6:
                srcTypeStr = "签到";
                break;

        }
        return srcTypeStr;
    }

    /**
     * Stores the raw source code; getSrcType returns its label.
     */
    public void setSrcType(int srcType) {
        this.srcType = srcType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Held as a String here, unlike the long rfId in PromotionGoodsInfo.
     */
    public String getRfId() {
        return rfId;
    }

    public void setRfId(String rfId) {
        this.rfId = rfId;
    }

    /**
     * Raw code; getFreqBound returns the matching label, not this int.
     */
    public void setFreqBound(int freqBound) {
        this.freqBound = freqBound;
    }

    public void setPerMaxNum(int perMaxNum) {
        this.perMaxNum = perMaxNum;
    }

    public void setPerMinNum(int perMinNum) {
        this.perMinNum = perMinNum;
    }

    /**
     * Maps the purchase frequency limit: 0 gives 不限 and 2 gives 限IP/UDID; any value outside 0 to 3
     * returns "--".
     */
    public String getFreqBound() {
        String freqBoundStr = "--";
        switch (freqBound) {
            case 0:
                freqBoundStr = "不限";
                break;
            case 1:
                freqBoundStr = "限IP/UDID和限账号";
                break;
            case 2:
                freqBoundStr = "限IP/UDID";
                break;
            case 3:
                freqBoundStr = "限账号";
                break;
        }
        return freqBoundStr;
    }

    /**
     * Returned as stored; no check ties it to perMinNum.
     */
    public int getPerMaxNum() {
        return perMaxNum;
    }

    public int getPerMinNum() {
        return perMinNum;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returned as the raw int; only proWay, not proType, gets a label.
     */
    public int getProType() {
        return proType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getTimeBound() {
        return timeBound;
    }

    public void setTimeBound(int timeBound) {
        this.timeBound = timeBound;
    }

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

}
