package com.fenrelin.biz.models;

/**
 * The fields that every request of the bank card service carries: who calls (app name and its
 * authority key) and for which business.
 */
public class BaseRequest {
    private String appName;
    private String appAuthorityKey;
    private String businessId;

    public String getAppName() {
        return appName;
    }

    public String getAppAuthorityKey() {
        return appAuthorityKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppAuthorityKey(String appAuthorityKey) {
        this.appAuthorityKey = appAuthorityKey;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
