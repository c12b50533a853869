package com.jd.sdk.imui.chatting.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.ui.UIHelper;

/**
 * A tap on a task card: opens the task's page in the app's web view (UIHelper.openWebView, through
 * the host's route provider).
 */
public class TaskCardClickEvent extends AbsChatClickEvent {

    public TaskCardClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        Activity activity = getActivity();
        if (activity == null || message == null || TextUtils.isEmpty(message.bUrl)) {
            return;
        }
        UIHelper.openWebView(activity, message.bUrl);
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_TASK_CARD;
    }
}
