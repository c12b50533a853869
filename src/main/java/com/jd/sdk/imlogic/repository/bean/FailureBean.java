package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;

import java.io.Serializable;

/**
 * A failure the chat server sent for a request: its type, code and message.
 */
public class FailureBean implements Serializable {
    private String type;
    private int code;
    private String msg;

    public void fill(TcpDownFailure.Body body) {
        type = body.type;
        code = body.code;
        msg = body.msg;
    }

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
