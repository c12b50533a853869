package com.jd.sdk.imui.chatting.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.R;

/**
 * A tap on a long text's read-more mark: shows the message's whole text.
 */
public class TextReadMoreClickEvent extends AbsChatClickEvent {

    public TextReadMoreClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        Activity activity = getActivity();
        if (activity == null || message == null || TextUtils.isEmpty(message.bContent)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message.bContent)
                .setPositiveButton(string(R.string.imui_dialog_ok), null)
                .show();
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_TEXT_READ_MORE;
    }
}
