/*
 * Handles long presses on a group member's avatar (code GROUP_LONG_CLICK_AVATAR). After checking
 * that both the bundle and the activity are present, it passes the serialized contact from the
 * bundle to the listener given at construction.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.libbase.log.LogUtils2;

// 群聊天页面头像长按逻辑
public class GroupAvatarLongClickEvent extends AbsChatClickEvent {

    /**
     * Same key string as GroupAvatarClickEvent, so one bundle layout serves both the click and the
     * long press.
     */
    public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";
    private OnEventListener mOnEventListener;

    public GroupAvatarLongClickEvent(IChatItemContext chatItemContext, OnEventListener listener) {
        super(chatItemContext);
        TAG = GroupAvatarLongClickEvent.class.getSimpleName();
        this.mOnEventListener = listener;
    }

    @Override
    public int getType() {
        return ChatEventHandler.GROUP_LONG_CLICK_AVATAR;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (bundle == null) {
            LogUtils2.error(TAG, "ERROR:bundle is null !");
            return;
        }
        if (getActivity() == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        String myKey = bundle.getString(BUNDLE_KEY_MY_KEY);
        TbContactInfo contactInfo = (TbContactInfo) bundle.getSerializable(BUNDLE_KEY_USER_INFO);

        // A missing contact reaches the listener as null, so listeners must handle that; a null
        // listener makes this a no-op.
        if (mOnEventListener != null) {
            mOnEventListener.onLongClick(contactInfo);
        }
    }


    public interface OnEventListener {
        void onLongClick(TbContactInfo contactInfo);
    }
}
