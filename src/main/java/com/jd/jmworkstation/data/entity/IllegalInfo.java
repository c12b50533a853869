/*
 * Holds one violation and penalty record in full: rule and type ids, level, status codes and their
 * texts, amounts, time strings, affected order and SKU ids, content images and limited features.
 * It has no behaviour beyond getters and setters, so every value is whatever the last setter
 * stored. Nothing keeps a numeric code and its description field in step. Several fields are
 * declared below the methods that read them, which Java allows for members.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization computes this class's version id from its members. Adding or removing a field
 * therefore changes it, and instances serialized earlier then fail to read back.
 */
public class IllegalInfo implements Serializable {
    private long id;

    //类型 积分情况：0：涨了，1：减少
    private String type;

    //申诉截止时间
    private String appealEndTime;

    //处理类型：1、仅限订单，2、订单+商品（根据skuID），3、涉及一级类目
    private int cxLevelOneId;

    //产品图片
    private List<IllegalInfoContent> contentImgs;

    /**
     * Free text with no null or length check.
     */
    private String content;

    //违规类型
    private String illegalTypeDesc;

    //0、暂不处理、1、封禁部分功能、2、关闭店铺、3、封禁部分权限、4、封禁部分店铺功能
    private String stopFuncRid;

    //法务判定违规时间
    private String created;

    //操作背景
    private String process;

    //管控商品SKUID，当处理类型为SKU(上架商品)或 目前处罚类型为关闭店铺时，该字段代表 店铺ID，例外，处理类型为0（仅限订单）时，该字段代表 管控订单号
    private String skuIds;

    //仅限订单处理时，部分数据该为空
    private String orderIds;
    //实际处罚时间
    private String realPenaltyDate;

    //处理金额
    private int realMoney;

    //去分数
    private int realScore;

    //违规类型ID
    private long ruleId;

    //已处理
    private boolean operated;

    //违规等级
    private int illegalLevel;

    //违规类型
    private int illegalType;

    private String checkAndAppealStatusDesc;
    //0：暂不 1：需您申诉:初审通过 2：店铺已申诉:待定中 3：待申诉:初审未通过 4：店铺已申诉:不通过 5：待申诉：申诉已通过
    private int checkAndAppealStatus;

    //是否已经申诉过
    private int appealStatus;

    //违规等级
    private String illegalLevelDesc;

    /**
     * Null until setLimitFeatures is called. When the record is serialized, the LimitFeature
     * elements must be serializable too.
     */
    private List<LimitFeature> limitFeatures;

    //实际处理的币种，1：元 0：积分
    private int  realMoneyCurrency;

    // 仲裁金额（0为未设置）
    private double arbitrageMoney;
    /**
     * Returns the stored list itself, so changes made through it show in this record.
     */
    public List<IllegalInfoContent> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(List<IllegalInfoContent> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public List<LimitFeature> getLimitFeatures() {
        return limitFeatures;
    }

    public void setLimitFeatures(List<LimitFeature> limitFeatures) {
        this.limitFeatures = limitFeatures;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getRealPenaltyDate() {
        return realPenaltyDate;
    }

    public void setRealPenaltyDate(String realPenaltyDate) {
        this.realPenaltyDate = realPenaltyDate;
    }

    public String getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(String skuIds) {
        this.skuIds = skuIds;
    }

    /**
     * The codes listed on the field are numeric but the value is a String, so compare it as text
     * such as "2", not as an int.
     */
    public String getStopFuncRid() {
        return stopFuncRid;
    }

    public void setStopFuncRid(String stopFuncRid) {
        this.stopFuncRid = stopFuncRid;
    }

    /**
     * Like stopFuncRid, a numeric code kept as a String.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppealDay() {
        return appealDay;
    }

    public void setAppealDay(int appealDay) {
        this.appealDay = appealDay;
    }

    public String getAppealEndTime() {
        return appealEndTime;
    }

    public void setAppealEndTime(String appealEndTime) {
        this.appealEndTime = appealEndTime;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public String getBusTypeName() {
        return busTypeName;
    }

    public void setBusTypeName(String busTypeName) {
        this.busTypeName = busTypeName;
    }

    /**
     * Defaults to 0 when never set, which cannot be told apart from the 0 code listed on the
     * field.
     */
    public int getCheckAndAppealStatus() {
        return checkAndAppealStatus;
    }

    public void setCheckAndAppealStatus(int checkAndAppealStatus) {
        this.checkAndAppealStatus = checkAndAppealStatus;
    }

    public String getCheckAndAppealStatusDesc() {
        return checkAndAppealStatusDesc;
    }

    public void setCheckAndAppealStatusDesc(String checkAndAppealStatusDesc) {
        this.checkAndAppealStatusDesc = checkAndAppealStatusDesc;
    }

    /**
     * As with checkAndAppealStatus, an unset value reads as 0, which is also a valid code.
     */
    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Returns 0 when unset, a value outside the 1 to 3 range listed on the field.
     */
    public int getCxLevelOneId() {
        return cxLevelOneId;
    }

    public void setCxLevelOneId(int cxLevelOneId) {
        this.cxLevelOneId = cxLevelOneId;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getFeeStatus() {
        return feeStatus;
    }

    public void setFeeStatus(int feeStatus) {
        this.feeStatus = feeStatus;
    }

    /**
     * Numeric level; its text form is illegalLevelDesc, which is set on its own.
     */
    public int getIllegalLevel() {
        return illegalLevel;
    }

    public void setIllegalLevel(int illegalLevel) {
        this.illegalLevel = illegalLevel;
    }

    public String getIllegalLevelDesc() {
        return illegalLevelDesc;
    }

    public void setIllegalLevelDesc(String illegalLevelDesc) {
        this.illegalLevelDesc = illegalLevelDesc;
    }

    public int getIllegalType() {
        return illegalType;
    }

    public void setIllegalType(int illegalType) {
        this.illegalType = illegalType;
    }

    /**
     * False by default, so an unset record reads as not operated.
     */
    public boolean isOperated() {
        return operated;
    }

    public void setOperated(boolean operated) {
        this.operated = operated;
    }

    /**
     * An int, so amounts carry no fraction. Its unit comes from realMoneyCurrency, while
     * arbitrageMoney is a separate double.
     */
    public int getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(int realMoney) {
        this.realMoney = realMoney;
    }

    public int getRealScore() {
        return realScore;
    }

    public void setRealScore(int realScore) {
        this.realScore = realScore;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * False until setCompleted(true) is called; no other code in this class changes it.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    private boolean isCompleted;

    private String busTypeName;

    //申诉结果 0：管理员审核未通过 1：管理员审核中 2：法务审核中 3：法务审核未通过 4：被申诉通过
    /**
     * 0：待审核
     * 1：人员审核中
     * 2：法务审核中
     * 3：未通过
     * 4：已通过
     */
    private int checkStatus;

    //处理方式 0、进入下一环节，1、有仲裁行动
    private int feeStatus;

    //根据违规时间，和动作状态，判断处理时间是否截取
    private int appealDay;

    //0 未考试 1 已考已经
    private int examStatus;

    public String getIllegalTypeDesc() {
        return illegalTypeDesc;
    }

    public void setIllegalTypeDesc(String illegalTypeDesc) {
        this.illegalTypeDesc = illegalTypeDesc;
    }

    /**
     * Time values are kept as plain Strings: this one, appealEndTime, created and realPenaltyDate.
     * No parsing or format check happens in this class.
     */
    public String getIssuedTime() {
        return issuedTime;
    }

    public void setIssuedTime(String issuedTime) {
        this.issuedTime = issuedTime;
    }

    //成文时间
    private String issuedTime;

    public int getRealMoneyCurrency() {
        return realMoneyCurrency;
    }

    public void setRealMoneyCurrency(int realMoneyCurrency) {
        this.realMoneyCurrency = realMoneyCurrency;
    }

    public void setArbitrageMoney(double arbitrageMoney) {
        this.arbitrageMoney = arbitrageMoney;
    }

    /**
     * Returns 0.0 when never set, the same value the field comment gives for an unset amount.
     */
    public double getArbitrageMoney() {
        return arbitrageMoney;
    }
}
