/*
 * Holds one appeal against a penalty: contact phone and email, reason, type codes, rule version,
 * appeal time text, content and a list of AppealTemplate entries, each reached through a plain
 * getter and setter. equals is the only logic. It matches two appeals on phone, email and reason
 * ignoring case, on appealType exactly, and on the template lists, whose elements match by url
 * alone through AppealTemplate.equals. id, penaltyId, ruleVersion, appealTypeDesc, appealTime and
 * content play no part in that match.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;
import java.util.List;

public class AppealInfo implements Serializable, Cloneable {

    /**
     * 申诉id
     */
    private long id;

    /**
     * 处罚id
     */
    private long penaltyId;

    /**
     * 手机
     */
    private String phone;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 申诉原因
     */
    private String reason;

    /**
     * 申诉类型
     */
    private int appealType;

    /**
     * 申诉时的规则版本
     */
    private Integer ruleVersion;

    /**
     * 申诉类型描述
     */
    private String appealTypeDesc;

    /**
     * 申诉时间
     */
    private String appealTime;

    /**
     * 法务内容
     */
    private String content;

    /**
     * 法务水印，模板说明，图片
     */
    private List<AppealTemplate> legalAppealTemplates;

    /**
     * Boxes the primitive id, so the result is never null, and an id that was never set reads as
     * 0.
     */
    public Long getId() {
        return id;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException before anything is stored.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getPenaltyId() {
        return penaltyId;
    }

    public void setPenaltyId(long penaltyId) {
        this.penaltyId = penaltyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public Integer getRuleVersion() {
        return ruleVersion;
    }

    public void setRuleVersion(Integer ruleVersion) {
        this.ruleVersion = ruleVersion;
    }

    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }


    public String getAppealTime() {
        return appealTime;
    }

    public void setAppealTime(String appealTime) {
        this.appealTime = appealTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AppealTemplate> getLegalAppealTemplates() {
        return legalAppealTemplates;
    }

    public void setLegalAppealTemplates(List<AppealTemplate> legalAppealTemplates) {
        this.legalAppealTemplates = legalAppealTemplates;
    }

    /**
     * Example: phone "ABC" against "abc", with equal email, reason and appealType and both
     * template lists null, gives true even when the ids and penaltyIds differ.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof AppealInfo) {
            AppealInfo info = (AppealInfo) obj;
            // phone, email and reason may be null on either side; two nulls compare equal, a null
            // and a non-null value compare unequal.
            if (sameIgnoreCase(this.phone, info.getPhone()) &&
                    sameIgnoreCase(this.email, info.getEmail()) &&
                    this.appealType == info.appealType &&
                    sameIgnoreCase(this.reason, info.reason)) {
                // Two null template lists count as equal; when only one list is null they compare
                // unequal.
                if (this.legalAppealTemplates == null && info.legalAppealTemplates == null) {
                    ret = true;
                } else {
                    // List.equals needs the same size and pairwise-equal elements in the same
                    // order, so [t1, t2] and [t2, t1] differ even when their urls match as a set.
                    ret = this.legalAppealTemplates != null
                            && this.legalAppealTemplates.equals(info.legalAppealTemplates);
                }
            }
        }
        return ret;
    }

    /**
     * Case-insensitive match that tolerates null on either side: a is the only value dereferenced,
     * and equalsIgnoreCase returns false for a null b.
     */
    private static boolean sameIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
