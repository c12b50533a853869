package com.jd.sdk.imui.chatting.adapter.holder;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;

/**
 * 不支持类型
 */
public class UnsupportedHolder extends BaseChatItemHolder {

    public UnsupportedHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Nothing to bind; the layout alone shows the unsupported notice.
     */
    @Override
    public void onViewHolderCreated(View itemView) {

    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
    }

    /**
     * No selection boxes are shown for unsupported messages.
     */
    @Override
    public void handleEditModeIfEnabled(CheckBox rightCb, CheckBox leftCb, TbChatMessage chatMessage) {
    }

    @Override
    protected boolean isForceHideTime() {
        // Unlike system messages, the time header is not forced hidden here.
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493765;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
