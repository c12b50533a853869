/*
 * Holds one user's presence, filled from either of two TCP status message bodies, together with
 * the local account key it belongs to. Each fill overload copies its body into the fields and does
 * nothing for a null body. getSessionKey joins userPin and userApp through AccountUtils and is the
 * key CacheManager stores this object under. isOnline reads the status text as a number, and
 * toString serializes the object through GsonUtils.
 */
package com.jd.sdk.imlogic.stroage;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownStatus;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownStatusSub;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;

/**
 * 用户状态信息
 */
public class PresenceInfo implements Serializable {

    /** 来源App的key */
    @Expose
    public String myKey;

    /** 用户账号 */
    @Expose
    public String userPin;

    /** 用户终端 */
    @Expose
    public String userApp;

    /** 登录平台 pc ios android 等 */
    @Expose
    public String ct;

    /** 用户在线状态 1在线 */
    @Expose
    public String status;

    @Expose
    public int ec;

    @Expose
    public String inf;

    /**
     * From this body the numeric client type goes through convertCT, and both inf and status are
     * set from body.inf.
     */
    public void fill(String myKey, TcpDownStatusSub.Body body) {
        if (body == null) {
            return;
        }
        this.myKey = myKey;
        userPin = body.uid;
        userApp = body.app;
        ct = convertCT(body.ct);
        ec = body.ec;
        inf =  body.inf;
        status = body.inf;
    }

    public String getSessionKey() {
        return AccountUtils.assembleUserKey(userPin, userApp);
    }

    /**
     * True only when status parses as the integer 1; null, empty or non-numeric text gives false.
     */
    public boolean isOnline() {
        if(TextUtils.isEmpty(status)){
            return false;
        }
        try {
            return (Integer.parseInt(status) == 1);
        }catch (Exception e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return GsonUtils.getInstance().toJson2(this);
    }

    /**
     * From this body ct and status are copied as text, while ec and inf keep their earlier values.
     */
    public void fill(String myKey, TcpDownStatus.Body body) {
        if (body == null) {
            return;
        }
        this.myKey = myKey;
        userPin = body.pin;
        userApp = body.app;
        ct = body.ct;
        status = body.status;
    }


    private String convertCT(int ui) {
        switch (ui){
            case 4:
                return "comet";
            case 8:
                return "ipad";
            case 1:
                return "pc";
            case 9:
                return "mac";
            case 2:
                return "ios";
            case 5:
                return "m";
            case 3:
                return "android";
            case 6:
                return "gw";
            case 10:
                return "miniprogram";
        }
        // Any code outside the listed cases becomes an empty string.
        return "";
    }

}
