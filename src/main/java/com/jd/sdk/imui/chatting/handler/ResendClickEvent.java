package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

/**
 * A tap on a sent message's failed mark: hands the message to the resend listener.
 */
public class ResendClickEvent extends AbsChatClickEvent {

    private OnMsgResendListener mOnMsgResendListener;

    public ResendClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if (message == null || mOnMsgResendListener == null) {
            return;
        }
        mOnMsgResendListener.onResendMsg(message);
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_RESEND;
    }

    public void setOnMsgResendListener(OnMsgResendListener listener) {
        mOnMsgResendListener = listener;
    }
}
