package com.jd.lib.avsdk.sdk;

import com.jd.lib.avsdk.model.RtcInfo;

/**
 * The host's listener of the call SDK: errors, call state changes (onHandle with the call's
 * info), the result of registering with the RTC server and messages from the other party.
 */
public abstract class ConnectionCallback {
    public abstract void onError(int errCode, String errMsg);

    public abstract void onHandle(int state, RtcInfo info);

    public void onRegisterSuccess() {
    }

    public void onRegisterFailureWithInfo(int code, String info) {
    }

    public void OnMsgFromPeer_Message(String from, String to, String message) {
    }

    /** An invite has come in and its call screen shows. */
    public void onRecvInvite(com.jd.lib.avsdk.model.UserInfo that, int callType) {
    }
}
