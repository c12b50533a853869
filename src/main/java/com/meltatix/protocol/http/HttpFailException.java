package com.meltatix.protocol.http;

/**
 * 请求失败：携带服务端或网络层给出的提示、错误码和命令号
 */
public class HttpFailException extends Exception {
    private final String failMessage;
    private final int code;
    private final int cmd;

    public HttpFailException(String failMessage) {
        this(failMessage, -1, 0);
    }

    public HttpFailException(String failMessage, int code, int cmd) {
        super(failMessage);
        this.failMessage = failMessage;
        this.code = code;
        this.cmd = cmd;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public String getCode() {
        return String.valueOf(code);
    }

    public int getCmd() {
        return cmd;
    }
}
