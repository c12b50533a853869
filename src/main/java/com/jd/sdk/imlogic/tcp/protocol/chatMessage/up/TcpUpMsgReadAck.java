/*
 * Acknowledges read messages with the command msg_read_ack. The body is the ReadAckBody list
 * itself, not a wrapper object.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;

import java.util.List;

/**
 * ReadAck
 */
public class TcpUpMsgReadAck extends BaseMessage {
    public TcpUpMsgReadAck(String myPin, String myApp, String dstPin, String dstApp, List<ReadAckBody> list) {
        super(myPin, myApp, dstPin, dstApp, null, null, "msg_read_ack", 0, null);
        this.body = list;
    }
}
