package com.meltatix.interceptor;

import com.meltatix.protocol.tcp.TcpPacket;

/**
 * Looks at TCP packets before their callers do; returning true consumes the packet or error.
 */
public interface Interceptor {
    boolean onPacket(TcpPacket packet);

    boolean onError(int cmd, int code, String msg, TcpPacket packet);
}
