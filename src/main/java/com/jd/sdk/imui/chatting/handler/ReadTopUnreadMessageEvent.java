package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

/**
 * Forwards the reading of the first unread message (a row bound with its top-unread mark) to its
 * listener. With no listener set, it is ignored.
 */
public class ReadTopUnreadMessageEvent extends AbsChatClickEvent {

    private OnTopUnreadReadListener mOnTopUnreadReadListener;

    public ReadTopUnreadMessageEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if (mOnTopUnreadReadListener == null) {
            return;
        }
        mOnTopUnreadReadListener.onRead(message);
    }

    @Override
    public int getType() {
        return ChatEventHandler.EVENT_READ_TOP_UNREAD_MESSAGE;
    }

    public void setOnTopUnreadReadListener(OnTopUnreadReadListener listener) {
        mOnTopUnreadReadListener = listener;
    }

    public interface OnTopUnreadReadListener {
        void onRead(TbChatMessage message);
    }
}
