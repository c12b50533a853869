/*
 * Serializable holder for six string values, each with a plain getter and setter and no checks, so
 * every value stays null until it is set.
 */
package com.obdanor.process.bean;

import java.io.Serializable;

public class ZwxBean implements Serializable {

    /**
     * The fields have package access, so classes in this package can read or write them without
     * going through the accessors.
     */
    String businessId;
    String eventId;
    String eventParam;
    String extend1;
    String pageName;
    String pageParam;

    public String getBusinessId() {
        return businessId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventParam() {
        return eventParam;
    }

    public String getExtend1() {
        return extend1;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageParam() {
        return pageParam;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

}
