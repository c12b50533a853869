/*
 * Builds the upstream "push_unread" request, which carries only the header fields and no body.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.up;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 功能：请求推送（上行）
 *
 */
public class TcpUpPushUnread extends BaseMessage {

    public TcpUpPushUnread(String sid, String from, String to, String ver) {
        super(sid, from, to, ver, null, null, "push_unread", 0L, null);
    }
}
