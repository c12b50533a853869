/*
 * Callback that receives the message the user asked to resend.
 */
package com.jd.sdk.imui.chatting.handler;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public interface OnMsgResendListener {
    void onResendMsg(TbChatMessage message);
}
