/*
 * Serializable pair of an at-me count and the top at-me message.
 */
package com.jd.sdk.imui.chatting.viewmodel;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.io.Serializable;

public class AtMeEntity implements Serializable {

    public int count;

    public TbChatMessage topAtMeMessage;
}
