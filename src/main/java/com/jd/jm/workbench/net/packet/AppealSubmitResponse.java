package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.jd.jmworkstation.data.entity.AppealInfo;
import com.meltatix.protocol.http.HttpPacket;

/** Sends an appeal (phone, mail, type, reason, the templates' pictures) for its violation. */
public class AppealSubmitResponse extends HttpPacket {
    private final AppealInfo appealInfo;

    public AppealSubmitResponse(String token, String appKey, String secret, AppealInfo appealInfo) {
        super(token, appKey, secret);
        this.appealInfo = appealInfo;
        this.name = "AppealSubmitResponse";
    }

    @Override
    public String getMethod() {
        return "jm.illegal.appeal.submit";
    }

    @Override
    public String createRequestParams() {
        return JSON.toJSONString(appealInfo);
    }
}
