package com.meltatix.protocol.tcp;

/**
 * 跨进程（IPC）请求失败，message 为失败原因
 */
public class LinshiFailException extends Exception {
    public LinshiFailException(String message) {
        super(message);
    }
}
