/*
 * Four TCP connection states, each with a Chinese label that toString wraps in a fixed prefix,
 * which appears when states are logged.
 */
package com.jd.sdk.imcore.tcp.core.connection;

/**
 * 连接状态
 *
 */
public enum ConnectionState {
    CONNECTING("TCP-连接中"),
    CONNECTED("TCP-已连接"),
    DISCONNECTING("TCP断开中"),
    DISCONNECTED("TCP已断开");
    private final String stateString;

    ConnectionState(String stateString) {
        this.stateString = stateString;
    }

    @Override
    public String toString() {
        return "当前TCP链接状态[" + stateString + "]";
    }
}
