/*
 * Serializable pair of an unread count and the top unread message.
 */
package com.jd.sdk.imui.chatting.viewmodel;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.io.Serializable;

public class UnreadEntity implements Serializable {

    public int count;

    public TbChatMessage topUnreadMessage;
}
