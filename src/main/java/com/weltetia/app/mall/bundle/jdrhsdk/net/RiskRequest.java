/*
 * Mutable bean for the fields of one risk request, filled through setters, for example by
 * RiskNetManager.checkSample, before it is passed on. Most string getters turn null or empty into
 * "", so readers can concatenate or compare without null checks. getVersion, getSceneId and
 * getPlatform return the raw field, which stays null until it is set.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.net;

import android.text.TextUtils;

public class RiskRequest {
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    private String endType;
    private String sessionId;
    private String clientId;
    private String extInfo;
    private String deviceId;
    private String version;
    private String appId;
    private String sceneId;
    private String platform;
    private String source;
    private String token;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    /**
     * Example: both null and "" come back as "", so a caller cannot tell an unset end type from an
     * empty one.
     */
    public String getEndType() {
        if(TextUtils.isEmpty(endType)) {
            return "";
        }

        return endType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        if(TextUtils.isEmpty(clientId)) {
            return "";
        }

        return clientId;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getExtInfo() {
        if(TextUtils.isEmpty(extInfo)) {
            return "";
        }

        return extInfo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        if(TextUtils.isEmpty(deviceId)) {
            return "";
        }
        return deviceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * There is no empty-string fallback here: this returns null if setVersion was never called.
     */
    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        if(TextUtils.isEmpty(appId)) {
            return "";
        }

        return appId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Like getVersion, returns null when unset.
     */
    public String getSceneId() {
        return sceneId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Also unnormalized; may be null.
     */
    public String getPlatform() {
        return platform;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        if(TextUtils.isEmpty(sessionId)) {
            return "";
        }

        return sessionId;
    }

    public void setSource(String source) { this.source = source;    }

    public String getSource() {
        if(TextUtils.isEmpty(source)) {
            return "";
        }

        return source;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Same null-to-"" rule as the other normalized getters.
     */
    public String getToken() {
        if(TextUtils.isEmpty(token))
            return "";
        return token;
    }
}
