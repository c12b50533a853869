/*
 * Chat menu popup that inflates its layout into an OverflowPopup with default size and animation
 * on the first create call; later calls keep the existing popup.
 */
package com.jd.sdk.imui.widget.popup;

import android.app.Activity;
import android.view.View;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.menu.ChatMenuAdapter;

/**
 * 聊天菜单弹窗
 */

public class ChatMenuPop extends AbsBaseOverflowPopup {

    public ChatMenuPop(Activity context) {
        super(context);
    }

    public void create(ChatMenuAdapter adapter) {
        if (mOverflowPopup == null) {
            View view = mLayoutInflater.inflate(R.layout.ddim_pop_menu_chat, null, false);
            mOverflowPopup = new OverflowPopup(mContext, view);
        }

    }


}
