/*
 * Serializable payload describing a chat session as it closes: owner key, session key, mode, draft
 * text and last message.
 */
package com.jd.sdk.imui.bus;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.io.Serializable;

public class ChattingFinishedBean implements Serializable {
    public String myKey;
    public String sessionKey;

    public int chattingMode;

    public String draftContent;

    public TbChatMessage lastMessage;
}
