package com.jm.message.badgenum;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.config.PacketHelper;
import com.meltatix.protocol.http.HttpPacket;

/**
 * Asks the gateway to clear the signed-in account's unread count that the server keeps for the
 * launcher badge (Huawei, Honor and HarmonyOS devices), as the app clears the badge itself.
 */
public class ClearBadgeRequest extends HttpPacket {
    private final String pin;

    public ClearBadgeRequest() {
        super(currentToken(), APP_KEY, APP_SECRET);
        this.pin = PinUserCache.getInstance().getCurrentUserPin();
        this.name = "ClearBadgeRequest";
        this.paramProvider = PacketHelper.createHttpConfig();
    }

    private static String currentToken() {
        PinUserInfo user = PinUserCache.getInstance().getCurrentUser(true);
        return user == null ? null : user.getAccessToken();
    }

    @Override
    public String createRequestParams() {
        JSONObject params = new JSONObject();
        params.put("pin", pin);
        params.put("platform", "android");
        return params.toString();
    }

    @Override
    public String getMethod() {
        return "jm.msg.push.clearServiceNotificationMessageCounts";
    }
}
