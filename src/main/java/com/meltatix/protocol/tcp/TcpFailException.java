package com.meltatix.protocol.tcp;

import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.http.HttpFailException;

/**
 * TCP 请求失败：服务端的应答（状态码、子码和提示）随异常带回
 */
public class TcpFailException extends HttpFailException {
    private final ProtocolMessage resp;

    public TcpFailException(ProtocolMessage resp, int cmd) {
        super(resp == null ? null : resp.message, resp == null ? -1 : resp.status, cmd);
        this.resp = resp;
    }

    public ProtocolMessage getResp() {
        return resp;
    }
}
