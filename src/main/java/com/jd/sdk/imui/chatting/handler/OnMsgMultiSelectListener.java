/*
 * Callback that receives the message chosen to start multi-select mode.
 */
package com.jd.sdk.imui.chatting.handler;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public interface OnMsgMultiSelectListener {
    void onMultiSelect(TbChatMessage message);
}
