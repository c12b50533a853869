/*
 * Queues click messages on the main looper and routes each one to the first registered click event
 * whose type matches its code. When an event claims a message, registered listeners are notified,
 * unless a downgrade flag from MPassConfigUtils turns that step off. Callers build messages with
 * obtain, which always attaches a bundle tagged with the click source, and then pass them to
 * sendMessage. onCreate must have supplied the event list, or messages are ignored.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.UiThread;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.utils.WeakHandler;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

public class ChatEventHandler extends AbsChatClickHandler {
    private static final String TAG = "ChatEventHandler";
    /**
     * Message codes: each click event's getType returns one of these, and senders use the same
     * value as Message.what.
     */
    public static final int CLICK_AVATAR = 1;
    public static final int CHAT_USER_NAME_LONG_CLICK = 103;
    public static final int CLICK_RED_PACKET = 2;
    public static final int CLICK_IMAGE_ITEM = 3;
    public static final int CLICK_RESEND = 4;
    public static final int CLICK_VIDEO_ITEM = 5;
    public static final int CLICK_SEND_GOODS_CARD = 6;
    public static final int CLICK_GOODS_CARD_ITEM = 7;
    public static final int CLICK_ORDER_CARD_ITEM = 8;
    public static final int CLICK_GROUP_AVATAR = 9;
    public static final int CLICK_FILE_ITEM = 10;
    public static final int CLICK_FILE_ITEM_CANCEL_ICON = 11;
    public static final int CLICK_MERGE_FORWARD = 12;
    public static final int CLICK_TASK_CARD = 13;
    public static final int CLICK_VOICE_ITEM = 14;
    public static final int CLICK_INVITE_MERCHANTS_CARD = 15;// 商家邀请卡片
    public static final int CLICK_TEXT_READ_MORE = 16;// 文字消息更多

    public static final int GROUP_LONG_CLICK_AVATAR = 102;
    public static final int LONG_CLICK_DEFAULT = 100;

    public static final int EVENT_READ_TOP_UNREAD_MESSAGE = 1000;// 读取顶部未读消息
    public static final int EVENT_READ_TOP_AT_ME_UNREAD_MESSAGE = 1001; // 读取顶部@我
    public static final int EVENT_READ_TOP_NEW_ARRIVED_MESSAGE = 1002; // 读取顶部新消息


    private final WeakHandler mRealHandler;

    public ChatEventHandler() {
        // Bound to the main looper, so events and listeners run on the UI thread whatever thread
        // called sendMessage.
        mRealHandler = new WeakHandler(Looper.getMainLooper(), msg -> {
            // If onCreate was never called or got an empty list, the message is ignored.
            if (ListUtils.isEmpty(getChatClickEvent())) {
                return false;
            }
            // List order decides precedence. Only the first event that returns true handles the
            // message, and the loop stops; if two events both return 7, only the earlier one runs.
            for (AbsChatClickEvent clickEvent : getChatClickEvent()) {
                if (clickEvent.handleMessage(msg)) {
                    handleMessageClick(msg);
                    break;
                }
            }
            return false;
        });
    }


    @UiThread
    private void handleMessageClick(Message msg) {
        // With downgrade on, the click itself has already run; only the listener notification is
        // skipped.
        if (MPassConfigUtils.downgradeDoRead()) {
            return;
        }

        if (msg == null) {
            LogUtils2.error(TAG, "handleMessageClick message is null");
            return;
        }

        int what = msg.what;
        TbChatMessage chatMessage = (TbChatMessage) msg.obj;
        if (chatMessage == null) {
            LogUtils2.error(TAG, "handleMessageClick TbChatMessage is null");
            return;
        }
        handleClickMessage(what, chatMessage);
    }

    @Override
    public Message obtain(int what, TbChatMessage msg, Bundle data) {
        // Tags the source as unknown, which is also the fallback beforeHandleClick logs.
        return obtain(what, msg, "unknown", data);
    }

    @Override
    public void sendMessage(Message msg) {
        if (mRealHandler != null) {
            mRealHandler.sendMessage(msg);
        }
    }

    @Override
    public Message obtain(int what, TbChatMessage msg, String from, Bundle data) {
        // Takes a Message from the pool. The passed bundle object itself gets the source key, so a
        // caller's bundle gains BUNDLE_KEY_CLICK_FROM.
        Message message = Message.obtain();
        message.what = what;
        message.obj = msg;
        if (data == null) {
            data = new Bundle();
        }
        data.putString(AbsChatClickEvent.BUNDLE_KEY_CLICK_FROM, from);
        message.setData(data);
        return message;
    }

}
