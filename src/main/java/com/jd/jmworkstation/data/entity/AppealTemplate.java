/*
 * Describes one field of an appeal template as a plain bean: rule id, required flag, display name,
 * sort position, description, tip image, version, url and name. Two instances are equal when their
 * url values match exactly, and compareTo orders them by the required flag so that higher values
 * come first.
 */
package com.jd.jmworkstation.data.entity;

import java.io.Serializable;

/**
 * Comparable is used raw, so compareTo takes Object and accepts any argument type without a
 * compile-time check.
 */
public class AppealTemplate implements Serializable, Cloneable, Comparable {
    private long id;

    /**
     * 违规类型id
     */
    private long ruleId;

    /**
     * 水印是否必须,0:不需要,1:需要
     */
    private int required;

    /**
     * 模板字段别名
     */
    private String fieldCnName;

    /**
     * 模板字段排序
     */
    private int fieldSort;

    /**
     * 模板字段说明
     */
    private String fieldDesc;

    /**
     * 模板字段图片提示地址
     */
    private String fieldTipImg;

    /**
     * 申诉模板版本号
     */
    private int version;

    /**
     * 对应法务模板url
     */
    private String url;

    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getFieldCnName() {
        return fieldCnName;
    }

    public void setFieldCnName(String fieldCnName) {
        this.fieldCnName = fieldCnName;
    }

    public int getFieldSort() {
        return fieldSort;
    }

    public void setFieldSort(int fieldSort) {
        this.fieldSort = fieldSort;
    }

    public String getFieldDesc() {
        return fieldDesc;
    }

    public void setFieldDesc(String fieldDesc) {
        this.fieldDesc = fieldDesc;
    }

    public String getFieldTipImg() {
        return fieldTipImg;
    }

    public void setFieldTipImg(String fieldTipImg) {
        this.fieldTipImg = fieldTipImg;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null && obj instanceof AppealTemplate) {
            AppealTemplate template = (AppealTemplate) obj;
            // Two null urls count as equal. A null url here against a set one elsewhere leaves ret
            // false, and so does the reverse case, through String.equals(null).
            if (this.url == null && template.getUrl() == null) {
                ret = true;
            } else if (this.url != null) {
                ret = this.url.equals(template.getUrl());
            }
        }

        return ret;
    }

    @Override
    public int compareTo(Object o) {
        // Returns o.required minus this.required: with this at 0 and o at 1 the result is 1, so a
        // sort places o first and required items lead. A null or non-AppealTemplate argument
        // yields -1, which places this first.
        return (o != null && o instanceof AppealTemplate) ? ((AppealTemplate) o).getRequired() - required : -1;
    }
}
