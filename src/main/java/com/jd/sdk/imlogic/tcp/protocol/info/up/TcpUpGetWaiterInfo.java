/*
 * Builds the outgoing get_waiter_info request with no body; appId is passed to the base
 * constructor before pin.
 */
package com.jd.sdk.imlogic.tcp.protocol.info.up;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 获取工号的个人信息
 *
 */
public class TcpUpGetWaiterInfo extends BaseMessage {

    public TcpUpGetWaiterInfo(String myKey, String appId, String pin, String serial) {
        super(myKey, appId, pin, serial, null,
                null, "get_waiter_info",
                0, null);
    }

}
