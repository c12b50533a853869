/*
 * Shows a received task card. Binding parses bData as a JSON list of TaskCardBody and uses the
 * first entry. It fills the title, the creator's display name from the contact cache, and a
 * formatted time. When the task is a reminder, it also shows a status line whose text, icon and
 * colour come from ChatUITools. A tap on the card layout posts code 13 with the bound message to
 * the chat item handler.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.TaskCardBody;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 任务卡片消息体 ViewHolder
 */
public class LeftTaskCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener {
    /**
     * This is set on every bind and read by onClick.
     */
    private TbChatMessage mTbChatMessage;

    public LeftTaskCardHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        setOnClickListener(R.id.left_task_card_layout, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_ui_chat_item_left_task_card;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);

        TbChatMessage messages = (TbChatMessage) data;
        mTbChatMessage = messages;

        String json = messages.bData;

        // A TypeToken subclass keeps the List element type for Gson, so the entries come back as
        // TaskCardBody objects.
        Type taskListType = new TypeToken<List<TaskCardBody>>() {
        }.getType();
        List<TaskCardBody> tasks = GsonUtils.getInstance().fromStringType(json, taskListType);

        // Both an empty list and a null first entry blank the title, nickname and status line, so
        // a recycled holder shows nothing from its previous card.
        if (ListUtils.isEmpty(tasks) || tasks.get(0) == null) {
            setText(R.id.chat_item_task_card_title, "");
            setText(R.id.chat_item_task_card_nick, "");
            setVisible(R.id.chat_item_task_card_has_done, false);
            setText(R.id.chat_item_task_card_has_done, "");
            return;
        }

        TaskCardBody task = tasks.get(0);
        setText(R.id.chat_item_task_card_title, task.title);

        // The contact key combines the task's pin and app. If the cache has no contact for it, the
        // raw pin is shown as the name.
        String target = AccountUtils.assembleUserKey(task.pin, task.app);
        String name = task.pin;
        TbContactInfo info = CacheManager.getInstance().getContactInfo(getChattingInfo().getMyKey(), target, true);
        if (info != null) {
            name = ContactsUtils.getShowName(info);
        }

        // The resolved name is put into the im_ui_invite_task_nick format string before being set
        // on the view.
        CharSequence nameStr = getString(R.string.im_ui_invite_task_nick, name);
        setText(R.id.chat_item_task_card_nick, nameStr);
        setText(R.id.chat_item_task_card_time, ChatUITools.formatTaskCardTime(task.time));
        if (task.isRemind()) {
            setVisible(R.id.chat_item_task_card_has_done, true);
            // The Pair's first value picks the look: true gives the warning icon in red, and false
            // gives the ok icon in green. Its second value is the text shown.
            Pair<Boolean, String> taskDesc = ChatUITools.getTaskCardDesc(getContext(), task.time, mTbChatMessage.timestamp);
            setText(R.id.chat_item_task_card_has_done, taskDesc.second);
            setTextDrawableStart(R.id.chat_item_task_card_has_done, taskDesc.first ? R.drawable.im_ui_ic_warning : R.drawable.im_ui_ic_ok);
            setTextColor(R.id.chat_item_task_card_has_done, getColor(taskDesc.first ? R.color.im_ui_red : R.color.im_ui_green_5BB13F));
        } else {
            // For tasks that are not reminders, the status is hidden and its text cleared, so a
            // recycled holder does not keep an old status.
            setVisible(R.id.chat_item_task_card_has_done, false);
            setText(R.id.chat_item_task_card_has_done, "");
        }
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());

        // Only the account key goes in the Bundle. The task data reaches the handler inside the
        // TbChatMessage passed as the message object.
        Message message = getChatItemHandler().obtain(13, mTbChatMessage, "RIGHT_TASK_CARD", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
