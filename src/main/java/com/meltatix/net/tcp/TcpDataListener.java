/*
 * Receives each decoded JMTransfer message a TcpClientHandler delivers.
 */
package com.meltatix.net.tcp;

import com.meltatix.protocol.tcp.MessageBuf;

public interface TcpDataListener {
    void onReceiveData(MessageBuf.JMTransfer data);
}
