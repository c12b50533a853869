/*
 * Handles avatar clicks (code CLICK_AVATAR) by opening a personal card for the user whose key, uid
 * and app come from the message bundle; afterwards the uid is passed to mta.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;

public class AvatarClickEvent extends AbsChatClickEvent {
    public static final String BUNDLE_KEY_UID = "bundle_key_uid";
    public static final String BUNDLE_KEY_USER_APP = "bundle_key_user_app";

    public AvatarClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = AvatarClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_AVATAR;
    }

    @Override
    protected void afterHandleClick(TbChatMessage chatMessage, Bundle bundle) {
        // Runs after handleClick even when that returned early, so it must cope with a null bundle
        // itself.
        if (bundle != null) {
            String uid = bundle.getString(BUNDLE_KEY_UID);
            mta(uid);
        }
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        // Both checks return before navigation, because the activity is needed to start the card
        // screen.
        if (bundle == null) {
            LogUtils2.error(TAG, "ERROR:bundle is null !");
            return;
        }
        if (getActivity() == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        // A missing key yields null, which is passed on to startPersonalCard unchanged.
        String myKey = bundle.getString(BUNDLE_KEY_MY_KEY);
        String uid = bundle.getString(BUNDLE_KEY_UID);
        String app = bundle.getString(BUNDLE_KEY_USER_APP);
        UIHelper.startPersonalCard(getActivity(), myKey, app, uid);
    }


    private void mta(String uid) {
    }
}
