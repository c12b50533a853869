/*
 * Contract shared by BaseNotifier and IMNotifierWrapper, plus the Bundle keys used to pass message
 * data. In the shown code, MSG_ID, OBJ_SESSION and OBJ_CHAT_MESSAGE are read; IMNotifyRule casts
 * the two object entries to TbLastMessage and TbChatMessage.
 */
package com.jd.sdk.imlogic.notifier;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 通知中心, 单一职责，不要让通知中心去判断是否应该通知
 */
public interface INotifier {

    String MSG_ID = "msg_id";
    String GID = "gid";
    String MSG_CONTENT = "msg_content";
    String UNREAD_COUNT = "unread_count";
    /**
     * Read as a serialized TbLastMessage; a wrong type fails the cast, which is caught and counted
     * as a miss.
     */
    String OBJ_SESSION = "obj_session";
    String SENDER_PIN = "sender_pin";
    String SENDER_APP = "sender_app";
    String RECEIVER_PIN = "receiver_pin";
    String RECEIVER_APP = "receiver_app";
    String SENDER_CLIENT_TYPE = "sender_client_type";
    String RECEIVER_CLIENT_TYPE = "receiver_client_type";
    /**
     * Read as a serialized TbChatMessage by both sysMsgRule and isSelfMessage.
     */
    String OBJ_CHAT_MESSAGE = "obj_chat_message";
    String CONVERSATION_TYPE = "conversation_type";
    String MSG_KIND = "msg_kind";
    String TAG = "IMNotifier";

    Context getContext();

    /**
     * notify
     *
     * @param msg  ext
     * @return 是否进行了通知
     */
    boolean notify(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg);

}
