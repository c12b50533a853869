package com.jd.aips.verify;

import android.os.Bundle;

import java.io.Serializable;
import java.security.InvalidParameterException;

/**
 * A check's parameters from the host's bundle: its business, its token and the check's config
 * (the serializable "verifyConfig", which a check cannot run without).
 */
public class SdkVerifyParams<C extends Serializable> implements Serializable {
    static final long serialVersionUID = 1L;

    public C verifyConfig;
    private String businessId = "";
    private String verifyToken = "";

    public SdkVerifyParams() {
    }

    @SuppressWarnings("unchecked")
    public SdkVerifyParams(Bundle params) throws InvalidParameterException {
        businessId = params.getString("businessId", "");
        verifyToken = params.getString("verifyToken", "");
        verifyConfig = (C) params.getSerializable("verifyConfig");
        if (verifyConfig == null) {
            throw new InvalidParameterException("verifyConfig is null!");
        }
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getVerifyToken() {
        return verifyToken;
    }
}
