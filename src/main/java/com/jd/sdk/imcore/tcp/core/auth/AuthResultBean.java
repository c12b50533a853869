/*
 * Records the outcome of a login attempt: a state code, an error code and message, the user's pin,
 * app and key, and on success the auth result packet. One of three fill methods sets these values,
 * writing the identity first and the state last. When the packet carries no key, the key is
 * assembled from pin and app. The pin and app getters work the other way: they parse their value
 * out of the key when their own field is empty, so each side can be recovered from the other.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.tcp.core.TcpConstants;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

public class AuthResultBean implements Serializable {
    private int state;
    private int errCode;
    private String errMsg;

    private String userPin;
    private String userApp;
    private String userKey;

    private TcpDownAuthResult succeedPacket;



    /**
     * 连接失败
     */
    public void fillConnectionFailed(BaseUser pendingUser) {
        // pendingUser must be non-null. The error code and message are left as they were.
        setUserPin(pendingUser.getPin());
        setUserApp(pendingUser.getAppId());
        setUserKey(pendingUser.getMyKey());
        setState(TcpConstants.ConnectionState.FAILED);
    }

    /**
     * 认证失败
     */
    public void fillAuthFailed(BaseMessage message) {
        // Any other message type only logs an error and changes no field, so the state keeps its
        // previous value (0 on a fresh bean).
        if(message instanceof TcpDownFailure) {
            TcpDownFailure failure = (TcpDownFailure) message;
            if(failure.to != null) {
                setUserPin(failure.to.pin);
                setUserApp(failure.to.app);
            }

            if (!TextUtils.isEmpty(failure.mMyKey)) {
                setUserKey(failure.mMyKey);
            } else {
                // The getters return the pin and app just copied from failure.to. If to was null,
                // they fall back to parsing whatever userKey held before this call.
                setUserKey(AccountUtils.assembleUserKey(getUserPin(), getUserApp()));
            }

            if (failure.body != null) {
                // The body is cast without a type check, so a body of any other class throws
                // ClassCastException.
                TcpDownFailure.Body body = (TcpDownFailure.Body) failure.body;
                setErrCode(body.code);
                setErrMsg(body.msg);
            }

            setState(TcpConstants.AuthState.FAILED);
        } else {
            LogUtils2.error("WorkBenchCenter", "fillAuthFailed message not instanceof TcpDownFailure");
        }
    }

    /**
     * 认证成功
     */
    public void fillAuthSucceed(TcpDownAuthResult packet) {
        // packet must be non-null. Unlike the failure path, this stores the packet so callers can
        // read the server's result later.
        if(packet.to != null) {
            setUserPin(packet.to.pin);
            setUserApp(packet.to.app);
        }

        if (!TextUtils.isEmpty(packet.mMyKey)) {
            setUserKey(packet.mMyKey);
        } else {
            setUserKey(AccountUtils.assembleUserKey(getUserPin(), getUserApp()));
        }

        setState(TcpConstants.AuthState.SUCCESS);
        setSucceedPacket(packet);
    }


    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getState() {
        return state;
    }

    public TcpDownAuthResult getSucceedPacket() {
        return succeedPacket;
    }

    public String getUserApp() {
        // An empty or null stored app is derived from the key, and the stored field itself is not
        // changed. getUserPin works the same way.
        if(TextUtils.isEmpty(userApp)) {
            return AccountUtils.getUserAppIdFromKey(userKey);
        }
        return userApp;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserPin() {
        if(TextUtils.isEmpty(userPin)) {
            return AccountUtils.getUserPinFromKey(userKey);
        }
        return userPin;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setState(int state) {
        this.state = state;
    }


    public void setSucceedPacket(TcpDownAuthResult succeedPacket) {
        this.succeedPacket = succeedPacket;
    }

    public void setUserApp(String userApp) {
        this.userApp = userApp;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }


    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }
}
