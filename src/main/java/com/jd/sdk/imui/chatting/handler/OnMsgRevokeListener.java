/*
 * Callback that receives the message the user asked to revoke.
 */
package com.jd.sdk.imui.chatting.handler;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public interface OnMsgRevokeListener {
    void onRevoke(TbChatMessage message);
}
