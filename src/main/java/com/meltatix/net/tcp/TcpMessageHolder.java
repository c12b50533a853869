package com.meltatix.net.tcp;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.protocol.ProtocolMessage;

/**
 * Holds a single typed protobuf message alongside the ProtocolMessage fields.
 */
public class TcpMessageHolder<T extends GeneratedMessageLite> extends ProtocolMessage {
    private T message2;

    public T getMessage() {
        return message2;
    }

    public void setMessage(T message) {
        this.message2 = message;
    }
}
