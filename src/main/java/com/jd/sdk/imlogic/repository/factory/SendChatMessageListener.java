/*
 * Listener for message sending: an onStart call, upload progress, and a result carrying message
 * type, message, mid, state and fromWhere.
 */
package com.jd.sdk.imlogic.repository.factory;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public interface SendChatMessageListener {
    //设置消息初始值时
    int SET_CHAT_MSG_VALUE = 0;
    //更新发送状态时
    int SET_SENT_STATE_VALUE = 1;

    void onStart(TbChatMessage chatMessage);

    void onProgress(String localPath, int progress);

    //fromWhere: 0:设置消息初始值时；1：更新发送状态时
    void onResult(String msgType, TbChatMessage chatMessage, long mid, int state, int fromWhere);
}
