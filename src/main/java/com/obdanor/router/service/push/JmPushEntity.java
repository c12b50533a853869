package com.obdanor.router.service.push;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * One push as the app hands it on: what the notice shows (title, content, payload), the raw
 * extras (a JSON text: the protocol to open, the account it belongs to, how it rings) and their
 * parsed form, and how a click on it is handled ({@link #type}).
 */
public class JmPushEntity {
    /** The extras are the server's protocol (api/param, flutterProtocal or mutualLinkId), resolved on click. */
    public static final int TYPE_NEED_ASK_SERVER = 1;
    /** A chat (dongdong) notice: the extras are the message, the chat module opens it. */
    public static final int TYPE_DD_NOTICE = 2;
    /** The extras are an app protocol (command, url) that is redirected locally. */
    public static final int TYPE_LOCAL_REDIRECT = 3;

    public String title;
    public String content;
    public String payload;
    public String extras;
    public Extras extrasObj;
    public int type;
    public boolean isJdPush;
    public int notificationId;

    /** The fields of the extras that the app reads. */
    public static class Extras {
        public String pin;
        public String belongType;
        public String belongBizId;
        public String type;
        public String msgId;
        public String bizData;
        public String sound;
        public Integer vibrate;
        public String category;
    }

    /** Completes a push just parsed from the push channel: its extras parsed, handled as the server's protocol. */
    public void checkSelfWhenPush() {
        type = TYPE_NEED_ASK_SERVER;
        if (!TextUtils.isEmpty(extras) && extrasObj == null) {
            try {
                extrasObj = JSON.parseObject(extras, Extras.class);
            } catch (Exception e) {
                extrasObj = null;
            }
        }
    }

    /** A push that redirects to the app protocol {"command": command, "url": url}. */
    public static JmPushEntity assembleLocalProtocol(String command, String url) {
        JSONObject protocol = new JSONObject();
        protocol.put("command", command);
        protocol.put("url", url);
        JmPushEntity entity = new JmPushEntity();
        entity.type = TYPE_LOCAL_REDIRECT;
        entity.extras = protocol.toJSONString();
        return entity;
    }

    /** A push for a chat message whose JSON text is entityJson. */
    public static JmPushEntity assembleDDProtocol(String entityJson) {
        JmPushEntity entity = new JmPushEntity();
        entity.type = TYPE_DD_NOTICE;
        entity.extras = entityJson;
        return entity;
    }
}
