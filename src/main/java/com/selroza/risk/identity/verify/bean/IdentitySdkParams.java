/*
 * Carries the values of one verification (user, session, face-init data and the two verify tokens)
 * as a Serializable bean. The session id is either set by the caller or produced locally by
 * buildLocalSessionId.
 */
package com.selroza.risk.identity.verify.bean;

import com.selroza.risk.identity.verify.util.LocalRandomSessionIdUtil;

import java.io.Serializable;

/**
 * 和sdk兼容的参数设置
 */
public class IdentitySdkParams implements Serializable{
    /**
     * 用户id
     */
    private String userId;

    /**
     * 当前页面id
     */
    private String sessionId;

    /**
     * 人脸sdk初始化的数据
     */
    private String idCardToken;

    /**
     * 宿主传入的核验token
     */
    private String verifyToken;

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    /**
     * 本次核验实际使用的token：宿主的token，或服务端重试时下发的子token
     */
    private String actualVerifyToken;

    private boolean nolight;

    public String getActualVerifyToken() {
        return actualVerifyToken;
    }

    public void setActualVerifyToken(String actualVerifyToken) {
        this.actualVerifyToken = actualVerifyToken;
    }

    public void setNolight(boolean nolight) {
        this.nolight = nolight;
    }

    public String getIdCardToken() {
        return idCardToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setIdCardToken(String idCardToken) {
        this.idCardToken = idCardToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 采用{@link LocalRandomSessionIdUtil#buildUUid()}结合当前时间戳自行生成sessionId
     */
    public void buildLocalSessionId(){
        // The millisecond clock is turned into decimal digits and the buildUUid result is appended
        // to them. Each call replaces any earlier sessionId rather than adding to it.
        sessionId = System.currentTimeMillis()+ LocalRandomSessionIdUtil.buildUUid();
    }
}
