package com.jm.dd.entity;

import com.meltatix.config.PacketHelper;
import com.meltatix.protocol.http.HttpPacket;

/**
 * A request of the chat's side over the app's HTTP gateway, signed with the account's token; its result (the
 * answer's "result") is kept as the text the chat reads.
 */
public abstract class DDHttpPacket extends HttpPacket {
    private String respObj;

    public DDHttpPacket(String accessToken) {
        super(accessToken, APP_KEY, APP_SECRET);
        this.name = getClass().getSimpleName();
        this.paramProvider = PacketHelper.createHttpConfig();
    }

    @Override
    public void parseResult(String json) {
        respObj = json;
    }

    public String getRespObj() {
        return respObj;
    }
}
