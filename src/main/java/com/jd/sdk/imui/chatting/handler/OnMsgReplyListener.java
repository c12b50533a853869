/*
 * Callback that receives the message the user chose to reply to.
 */
package com.jd.sdk.imui.chatting.handler;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public interface OnMsgReplyListener {
    void onReply(TbChatMessage message);
}
