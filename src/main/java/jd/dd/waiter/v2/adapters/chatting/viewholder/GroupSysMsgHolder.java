/*
 * Shows a group system notice by putting the message content into one TextView; the item takes no
 * part in edit mode, and this class attaches no click handling.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

public class GroupSysMsgHolder extends BaseChatItemHolder {
    public GroupSysMsgHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    private TextView mTextView;

    /**
     * Returning false keeps system notices out of edit mode, so handleEditModeIfEnabled stays
     * empty.
     */
    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox selectionBox, CheckBox checkBox, TbChatMessages chatMessages) {

    }

    @Override
    public void onViewHolderCreated(View item) {
        super.onViewHolderCreated(item);
        // mTextView must be found here before setGroupSysMsg runs, since it is used without a null
        // check.
        mTextView = item.findViewById(R.id.txt);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessages, int itemPos) {
        super.onBindViewHolder(chatMessages, itemPos);
        setGroupSysMsg(chatMessages);
    }

    /**
     * A null message leaves the text as it was.
     */
    private void setGroupSysMsg(TbChatMessages message) {
        // Empty content clears the text, so a recycled view does not show the previous
        // message's text.
        if (message != null) {
            if (!TextUtils.isEmpty(message.content)) {
                mTextView.setText(message.content);
            } else {
                mTextView.setText("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tcp_item_group_sys_msg;
    }
}
