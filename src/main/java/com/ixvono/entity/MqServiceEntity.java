/*
 * Serializable bean for a service entry: a name, a follower count, an article count, a
 * description, a profile URL, a red-point flag and a numeric id. The two counts are stored as
 * strings, so no numeric parsing or validation happens here. Each field is package-private and is
 * otherwise reached only through its plain getter and setter.
 */
package com.ixvono.entity;

import java.io.Serializable;

public class MqServiceEntity implements Serializable {
    /**
     * The text fields start as empty strings rather than null, so an unset value reads as "".
     */
    String snoName = "";
    String serviceFuns = "";// 粉丝数
    String contentNum = "";// 文章数
    String serviceDesc = "";// 介绍
    String serviceProfileUrl = "";
    boolean redPoint = false;
    /**
     * The field name is capitalised; its accessors are still getServiceId and setServiceId.
     */
    long ServiceId = 0;

    public String getContentNum() {
        return contentNum;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceFuns() {
        return serviceFuns;
    }

    public long getServiceId() {
        return ServiceId;
    }

    public String getServiceProfileUrl() {
        return serviceProfileUrl;
    }

    public String getSnoName() {
        return snoName;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public void setServiceFuns(String serviceFuns) {
        this.serviceFuns = serviceFuns;
    }

    public void setServiceId(long serviceId) {
        // The parameter differs from the field only in case, so the unqualified name already
        // refers to the field.
        ServiceId = serviceId;
    }

    public void setServiceProfileUrl(String serviceProfileUrl) {
        this.serviceProfileUrl = serviceProfileUrl;
    }

    public void setSnoName(String snoName) {
        this.snoName = snoName;
    }
}
