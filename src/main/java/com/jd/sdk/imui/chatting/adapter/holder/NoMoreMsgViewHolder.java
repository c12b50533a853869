/*
 * Shows the "no more messages" marker row, with text taken from the message's bContent. It always
 * hides the time, reports that it does not take part in multi-select, and leaves the edit
 * checkboxes untouched.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;

/**
 * 没有更多消息提示.
 */

public class NoMoreMsgViewHolder extends BaseChatItemHolder  {

    private static final String TAG = "NoMoreMsgViewHolder";
    private TextView mTvNoMore;
    private TbChatMessage mTbChatMessages;

    public NoMoreMsgViewHolder(View itemView, AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_sdk_chat_item_no_more_msg;
    }

    @Override
    protected void onViewHolderCreated(View itemView) {
        mTvNoMore = itemView.findViewById(R.id.tv_no_more);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    protected boolean isForceHideTime() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object model, int position) {
        super.onBindViewHolder(model, position);
        TbChatMessage message = (TbChatMessage) model;
        mTbChatMessages = message;

        // The row's wording comes entirely from bContent, so the message record decides what the
        // marker says.
        mTvNoMore.setText(message.bContent);
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox checkbox, CheckBox padCheckbox, TbChatMessage model) {
        // 不处理
    }
}
