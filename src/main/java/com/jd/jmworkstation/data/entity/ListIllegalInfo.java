/*
 * Holds a violation record in the shape used for a list. It has most of IllegalInfo's fields, but
 * contentImgs is a List of String rather than IllegalInfoContent objects, and issuedTime and
 * arbitrageMoney are absent. The status field and its accessors use the name checkAndApealStatus.
 * IllegalInfo uses checkAndAppealStatus, and this class's own description field uses
 * checkAndAppealStatusDesc, so code that copies or maps by name must handle the difference. As
 * with IllegalInfo, the class only stores and returns values.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization computes the version id from this class's members, so changing the fields
 * makes previously serialized instances unreadable. The List of LimitFeature also needs
 * serializable elements.
 */
public class ListIllegalInfo implements Serializable {
    private long id;

    //类型 积分情况：0：涨了，1：减少
    private String type;

    //申诉截止时间
    private String appealEndTime;

    //处理类型：1、仅限订单，2、订单+商品（根据skuID），3、涉及一级类目
    private int cxLevelOneId;

    //产品图片
    private List<String> contentImgs;

    /**
     * Free text with no null or length check.
     */
    private String content;

    //业务类型
    private String busTypeName;

    //0、暂不处理、1、封禁部分功能、2、关闭店铺、3、封禁部分权限、4、封禁部分店铺功能
    private String stopFuncRid;

    //申诉结果 0：管理员审核未通过 1：管理员审核中 2：法务审核中 3：法务审核未通过 4：被申诉通过
    /**
     * 0：待审核
     * 1：人员审核中
     * 2：法务审核中
     * 3：未通过
     * 4：已通过
     */
    private int checkStatus;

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

    //处理方式 0、进入下一环节，1、有仲裁行动
    private int feeStatus;

    //处理金额
    private int realMoney;

    //实际处理币种
    private int realMoneyCurrency;

    //去分数
    private int realScore;

    //违规类型ID
    private long ruleId;

    //已处理
    private boolean operated;

    //违规等级
    private int illegalLevel;

    //违规类型
    private String illegalTypeDesc;

    //违规类型
    private int illegalType;

    //根据违规时间，和动作状态，判断处理时间是否截取
    private int appealDay;

    /**
     * Description text set separately from checkAndApealStatus; nothing here derives one from the
     * other.
     */
    private String checkAndAppealStatusDesc;
    //0：暂不 1：需您申诉:初审通过 2：店铺已申诉:待定中 3：待申诉:初审未通过 4：店铺已申诉:不通过 5：待申诉：申诉已通过
    private int checkAndApealStatus;

    //是否已经申诉过
    private int appealStatus;

    //0 未考试 1 已考已经
    private int examStatus;

    //违规等级
    private String illegalLevelDesc;

    /**
     * Null until setLimitFeatures is called.
     */
    private List<LimitFeature> limitFeatures;

    /**
     * Returns the stored list of image strings itself, not a copy; null until it is set.
     */
    public List<String> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(List<String> contentImgs) {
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
     * The numeric codes listed on the field are kept as a String, so compare against text such as
     * "1".
     */
    public String getStopFuncRid() {
        return stopFuncRid;
    }

    public void setStopFuncRid(String stopFuncRid) {
        this.stopFuncRid = stopFuncRid;
    }

    /**
     * type is also a numeric code kept as a String.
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
     * The accessor names follow the field spelling checkAndApealStatus. An unset value reads as 0,
     * the same as the first listed code.
     */
    public int getCheckAndApealStatus() {
        return checkAndApealStatus;
    }

    public void setCheckAndApealStatus(int checkAndApealStatus) {
        this.checkAndApealStatus = checkAndApealStatus;
    }

    public String getCheckAndAppealStatusDesc() {
        return checkAndAppealStatusDesc;
    }

    public void setCheckAndAppealStatusDesc(String checkAndAppealStatusDesc) {
        this.checkAndAppealStatusDesc = checkAndAppealStatusDesc;
    }

    /**
     * Defaults to 0 when no setter ran, matching the first listed code.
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

    /**
     * created, appealEndTime and realPenaltyDate are plain Strings with no parsing in this class.
     */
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

    public boolean isOperated() {
        return operated;
    }

    public void setOperated(boolean operated) {
        this.operated = operated;
    }

    /**
     * An int amount whose unit is set by realMoneyCurrency; that currency field is also an int and
     * defaults to 0.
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
     * False until setCompleted(true) is called.
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Declared after its accessors, which has no effect in Java.
     */
    private boolean isCompleted;

    public String getIllegalTypeDesc() {
        return illegalTypeDesc;
    }

    public void setIllegalTypeDesc(String illegalTypeDesc) {
        this.illegalTypeDesc = illegalTypeDesc;
    }

    public void setRealMoneyCurrency(int realMoneyCurrency) {
        this.realMoneyCurrency = realMoneyCurrency;
    }

    public int getRealMoneyCurrency() {
        return realMoneyCurrency;
    }
}
