package com.selroza.risk.jdcn.common.network.httpclient;

/**
 * A JDCNHttpClient answer: the HTTP status (-1 when none came), its message and the body of a 200.
 */
public class JDCNHttpResponse {
    private final int code;
    private final String message;
    private final String body;

    JDCNHttpResponse(int code, String message, String body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public boolean success() {
        return code == 200;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public String body() {
        return body;
    }
}
