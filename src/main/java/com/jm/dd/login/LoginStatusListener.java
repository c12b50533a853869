package com.jm.dd.login;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.UserInfo;

/**
 * Hears how an account's sign-in to the chat server ended: the signed-in account's info, or the
 * server's answer (a failure packet, or null when none came) with its code and message.
 */
public interface LoginStatusListener {

    void loginSuccess(UserInfo userInfo);

    void loginFailed(BaseMessage message, int code, String reason);
}
