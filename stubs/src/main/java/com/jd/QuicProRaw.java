/*
 * Stand-in for the QUIC SDK's connection (com.jd.QuicProRaw, over the native QUIC library libquicpro, absent from
 * the tree and not served). There is no QUIC transport on this machine: a connection fails at once (onFailure with
 * FAILURE_NO_TRANSPORT, on a thread of its own as the native library calls back), so the chat keeps its TCP link;
 * data sent is dropped.
 */
package com.jd;

public class QuicProRaw {

    public static final int FAILURE_NO_TRANSPORT = -1;

    public QuicProRaw(QPRawEventListener listener, String host, int port, int flags, int mode, int timeout) {
        Thread failure = new Thread(() -> listener.onFailure(FAILURE_NO_TRANSPORT), "quicpro-standin");
        failure.setDaemon(true);
        failure.start();
    }

    public QuicProRaw(QPRawEventListener listener, String host, int port) {
        this(listener, host, port, 0, 0, 0);
    }

    public void Release() {
    }

    public void SendData(String data) {
    }
}
