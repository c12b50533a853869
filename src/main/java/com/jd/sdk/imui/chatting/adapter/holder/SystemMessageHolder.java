package com.jd.sdk.imui.chatting.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;

/**
 * 系统消息
 */
public class SystemMessageHolder extends BaseChatItemHolder {

    private TextView mSysContentTextView;

    public SystemMessageHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    private void fillDefault(TbChatMessage messages) {
        // bSysFlag "1" marks a file-receive notice built from the message; all other system
        // messages show bContent directly.
        if ("1".equals(messages.bSysFlag)) {
            String showContent = ChatUtils.getFileReceiveTips(messages.myKey, messages);
            mSysContentTextView.setText(showContent);
        } else {
            mSysContentTextView.setText(messages.bContent);
        }
    }

    /**
     * The sender key is built from fPin and fApp and compared with myKey, so the text can tell
     * your own revoke from someone else's.
     */
    private void fillRevoke(TbChatMessage messages) {
        String myKey = AccountUtils.assembleUserKey(messages.fPin, messages.fApp);
        String mPin = messages.myKey;//自己
        String content;

        if (ChatUtils.isGroupChat(messages.gid)) {
            content = ChatUtils.getGroupRevokeContent(getContext(), myKey, mPin, messages);
        } else {
            content = ChatUtils.getRevokeContent(getContext(), myKey, mPin, messages.sessionKey);
        }
        mSysContentTextView.setText(content);
    }

    private void setContentText(TbChatMessage messages) {
        // 根据类型显示
        int itemType = getItemViewType();
        // Only item type 2002 is a revoke; every other system type uses fillDefault.
        if (itemType != 2002) {
            // 其它
            fillDefault(messages);
        } else {
            // 撤回
            fillRevoke(messages);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        TbChatMessage message = (TbChatMessage) data;
        setContentText(message);
    }

    /**
     * Left empty so system messages show no selection boxes in edit mode.
     */
    @Override
    public void handleEditModeIfEnabled(CheckBox rightCb, CheckBox leftCb, TbChatMessage chatMessage) {

    }

    @Override
    public void onViewHolderCreated(View itemView) {
        // The super call is skipped here, so only the content view is set up.
        mSysContentTextView = itemView.findViewById(2131297204);
    }

    @Override
    public int getLayoutId() {
        return 2131493764;
    }

    @Override
    protected boolean isForceHideTime() {
        return true;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
