/*
 * Marks all messages as read with the command read_all_msg. It carries no body, only the sender
 * and receiver identities.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * read_all_msg
 */
public class TcpUpReadAllMsg extends BaseMessage {
    public TcpUpReadAllMsg(String myPin, String myApp, String dstPin, String dstApp) {
        super(myPin, myApp, dstPin, dstApp, null, null, "read_all_msg", 0, null);
    }
}
