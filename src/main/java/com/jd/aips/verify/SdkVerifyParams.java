package com.jd.aips.verify;

import android.os.Bundle;

import java.io.Serializable;
import java.security.InvalidParameterException;

/**
 * A check's parameters from the host's bundle: the host's app and key, its business, its token, its retries (3 unless
 * given) and the check's config (the serializable "verifyConfig", which a check cannot run without).
 */
public class SdkVerifyParams<C extends Serializable> implements Serializable {
    static final long serialVersionUID = 1L;

    public C verifyConfig;
    private String appName = "";
    private String appAuthorityKey = "";
    private String businessId = "";
    private String verifyToken = "";
    private int retryCount = 3;

    public SdkVerifyParams() {
    }

    @SuppressWarnings("unchecked")
    public SdkVerifyParams(Bundle params) throws InvalidParameterException {
        appName = params.getString("appName", "");
        appAuthorityKey = params.getString("appAuthorityKey", "");
        businessId = params.getString("businessId", "");
        verifyToken = params.getString("verifyToken", "");
        retryCount = params.getInt("retryCount", 3);
        verifyConfig = (C) params.getSerializable("verifyConfig");
        if (verifyConfig == null) {
            throw new InvalidParameterException("verifyConfig is null!");
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getAppAuthorityKey() {
        return appAuthorityKey;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
