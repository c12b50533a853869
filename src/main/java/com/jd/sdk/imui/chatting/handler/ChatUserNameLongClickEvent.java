/*
 * Handles long presses on a sender name (code CHAT_USER_NAME_LONG_CLICK) by reading the name from
 * the bundle and handing it to the listener supplied at construction.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.libbase.log.LogUtils2;

public class ChatUserNameLongClickEvent extends AbsChatClickEvent {
    public static final String BUNDLE_KEY_USER_NAME = "bundle_key_user_name";
    private OnEventListener mOnEventListener;

    public ChatUserNameLongClickEvent(IChatItemContext chatItemContext, OnEventListener listener) {
        super(chatItemContext);
        this.mOnEventListener = listener;
    }

    @Override
    public int getType() {
        return ChatEventHandler.CHAT_USER_NAME_LONG_CLICK;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (bundle == null) {
            LogUtils2.error(TAG, "ERROR:bundle is null !");
            return;
        }
        // The activity is not used here, but checking it means no callback fires once the screen's
        // context is gone.
        if (getActivity() == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        String userName = bundle.getString(BUNDLE_KEY_USER_NAME);
        // A null listener makes this a no-op; a missing name key reaches the listener as null.
        if (mOnEventListener != null) {
            mOnEventListener.onLongClick(userName);
        }
    }


    public interface OnEventListener {
        void onLongClick(String userName);
    }
}
