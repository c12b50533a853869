/*
 * Defines string command codes for connection, sign-out, authentication, timeout, release,
 * kick-out, invalid id and custom events; each value is its constant's name in lower case.
 */
package com.jd.sdk.imlogic.processor;

public interface CmdCode {
    String LONG_CONNECTION_ERROR = "long_connection_error";
    String OUT_SUCCEED = "out_succeed";
    String OUT_FAILED = "out_failed";

    String AUTH_SUCCEED = "auth_succeed";
    String AUTH_FAILED = "auth_failed";

    /**
     * 心跳包发送间隔内无回包
     */
    String PACKET_SEND_TIMEOUT = "packet_send_timeout";
    /**
     * 主动退出
     */
    String RELEASE = "release";
    String KICK_OUT = "kick_out";
    String AID_INVALID = "aid_invalid";
    String CUSTOM_EVENT = "custom_event";

}
