package com.selroza.risk.identity.verify.bean;

import java.io.Serializable;

/**
 * The host's parameters of one verification, as the policy config request sends them.
 */
public class GetPolicyConfigReqParams implements Serializable {

    private String appName;
    private String appAuthorityKey;
    private String businessId;
    private String verifyToken;
    private String extension;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppAuthorityKey() {
        return appAuthorityKey;
    }

    public void setAppAuthorityKey(String appAuthorityKey) {
        this.appAuthorityKey = appAuthorityKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
