package com.selroza.risk.identity.verify.model;

import com.selroza.risk.identity.verify.IdentityVerifyConfig;

/**
 * The config service's answer: its code and message, the policy (null when there is none) and
 * what the tracker reports with it.
 */
public class IdentityVerifyConfigData {
    private final int code;
    private final String message;
    private final IdentityVerifyConfig config;
    private final String trackData;

    public IdentityVerifyConfigData(int code, String message, IdentityVerifyConfig config, String trackData) {
        this.code = code;
        this.message = message;
        this.config = config;
        this.trackData = trackData;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public IdentityVerifyConfig getConfig() {
        return config;
    }

    public String getTrackData() {
        return trackData;
    }
}
