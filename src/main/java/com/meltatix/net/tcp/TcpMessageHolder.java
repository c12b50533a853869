package com.meltatix.net.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpPacket;

/**
 * Holds a single typed protobuf message alongside the ProtocolMessage fields.
 */
public class TcpMessageHolder<T extends GeneratedMessageLite> extends ProtocolMessage {
    private T message2;
    /** The request this answers; its cmd, the answer's code and its error text. */
    public TcpPacket packet;
    public int cmd;
    public int code;
    public String msg;

    public T getMessage() {
        return message2;
    }

    public void setMessage(T message) {
        this.message2 = message;
    }
}
