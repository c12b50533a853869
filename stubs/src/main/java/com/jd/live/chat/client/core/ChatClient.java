/*
 * Stand-in for the live SDK's chat client (its websocket to the live chat service, which is not
 * in the tree and has no stand-in server): it keeps the room, the viewer and the auth id, and
 * connects nowhere.
 */
package com.jd.live.chat.client.core;

import com.jd.live.chat.client.core.status.ChatStatus;

public class ChatClient {

    private final String pin;
    private final ChatMessageListener listener;
    private String groupId;
    private String aid;
    private boolean connected;

    public ChatClient(String pin, String nickName, String tag, String appId, String deviceId,
                      ChatMessageListener listener, String source) {
        this.pin = pin;
        this.listener = listener;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public boolean isConnected() {
        return connected;
    }

    public void joinRoom() {
    }

    public void auth(String uniqueNo, String senderId) {
    }

    public void sendStatus(String deviceId, ChatStatus status) {
    }

    public void close(boolean release) {
        connected = false;
    }

    public void sendExtendMsg(String key, String value) {
    }

    public void sendExtendObjMsg(org.json.JSONObject obj) {
    }

    public void sendMsg(String msg) {
    }

    public void sendThumbCnt(int count) {
    }
}
