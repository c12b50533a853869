package com.jd.jm.workbench.net.packet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.data.entity.AppealInfo;
import com.meltatix.protocol.http.HttpPacket;

/** A violation's appeal: the one being edited and the one last sent (by the violation's id). */
public class AppealInfoResponse extends HttpPacket {
    private final long penaltyId;
    private AppealInfo appeal;
    private AppealInfo srcAppeal;

    public AppealInfoResponse(long penaltyId, String token, String appKey, String secret) {
        super(token, appKey, secret);
        this.penaltyId = penaltyId;
        this.name = "AppealInfoResponse";
    }

    public AppealInfo getAppeal() {
        return appeal;
    }

    public AppealInfo getSrcAppeal() {
        return srcAppeal;
    }

    @Override
    public String getMethod() {
        return "jm.illegal.appeal.query";
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("penaltyId", penaltyId);
        return params.toString();
    }

    @Override
    public void parseResult(String json) {
        JSONObject result = JSON.parseObject(json);
        if (result != null) {
            appeal = result.getObject("appeal", AppealInfo.class);
            // the copy that was sent, to tell edits from it
            srcAppeal = result.getObject("appeal", AppealInfo.class);
        }
    }
}
