package com.jd.sdk.libbase.http.okhttp;

import androidx.annotation.Nullable;

import java.net.Socket;

public interface Connection {
    //返回连接用的route
    Route route();

    //返回连接使用的socket
    Socket socket();

    /**
     * Returns the TLS handshake used to establish this connection, or null if the connection is not
     * using TLS.
     * 返回用于建立此连接的TLS握手，如果未使用TLS，则返回null
     */
    @Nullable Handshake handshake();

    /** Returns the protocol negotiated by this connection. */
    Protocol protocol();
}
