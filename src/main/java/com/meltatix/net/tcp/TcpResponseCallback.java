/*
 * Receives each response with its matched timeout task, or null when none matched.
 */
package com.meltatix.net.tcp;

import com.meltatix.protocol.tcp.MessageBuf;

public interface TcpResponseCallback {
    void onResponse(TcpPacketTimeoutTask task,MessageBuf.JMTransfer data);
}
