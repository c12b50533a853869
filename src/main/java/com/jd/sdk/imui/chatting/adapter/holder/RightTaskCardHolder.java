/*
 * Shows an outgoing task card. bData is parsed as a JSON list, and the first card supplies the
 * title, the assignee's display name, the formatted deadline and, for cards with a reminder, a
 * status line. The assignee name comes from the contact cache, keyed by the local user key and the
 * assignee's pin and app, and falls back to the raw pin. A tap anywhere on the card layout posts
 * the message to the chat item handler with the user key.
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
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RightTaskCardHolder extends BaseRightChatItemHolder implements View.OnClickListener {
    /**
     * Bound message, read by onClick.
     */
    private TbChatMessage mTbChatMessage;

    public RightTaskCardHolder(@NonNull View root, @NonNull AbsChatMsgAdapter adapter) {
        super(root, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_item_chat_right_task_card_message;
    }

    /**
     * 当前item是否可编辑
     *
     * @return true-可编辑，false-不可编辑
     */
    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessage = (TbChatMessage) data;
        String rawData = mTbChatMessage.bData;
        // The anonymous TypeToken subclass keeps the generic List<TaskCardBody> type at runtime,
        // so Gson builds TaskCardBody elements.
        Type type = new TypeToken<List<TaskCardBody>>() {
        }.getType();
        List<TaskCardBody> list = GsonUtils.getInstance().fromStringType(rawData, type);
        // An empty list or a null first element blanks the title and assignee and hides the
        // status. The date text is blanked as well.
        if (ListUtils.isEmpty(list) || list.get(0) == null) {
            setText(R.id.jm_left_task_card_title, "");
            setText(R.id.jm_left_task_card_assign_tv, "");
            setText(R.id.jm_left_task_card_date_tv, "");
            setVisible(R.id.jm_left_task_card_status_tv, false);
            setText(R.id.jm_left_task_card_status_tv, "");
            return;
        }

        TaskCardBody data1 = list.get(0);
        setText(R.id.jm_left_task_card_title, data1.title);
        // The contact key combines the card's pin and app, and the cache lookup is scoped to the
        // local user's key.
        String targetKey = AccountUtils.assembleUserKey(data1.pin, data1.app);
        String targetPin = data1.pin;
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(getChattingInfo().getMyKey(), targetKey, true);
        // If the cache has no entry, the raw pin is used, e.g. pin "abc" with no cached contact
        // fills jm_assign_to with "abc".
        String targetName = contactInfo != null ? ContactsUtils.getShowName(contactInfo) : targetPin;

        setText(R.id.jm_left_task_card_assign_tv, getString(R.string.jm_assign_to, targetName));

        // The deadline text is formatted from the card's time value.
        setText(R.id.jm_left_task_card_date_tv, ChatUITools.formatTaskCardTime(data1.time));

        if (data1.isRemind()) {
            setVisible(R.id.jm_left_task_card_status_tv, true);
            // The pair's first value selects expired styling and its second is the status text.
            // Both are computed from the card time and the message timestamp.
            Pair<Boolean, String> taskCardDesc = ChatUITools.getTaskCardDesc(getContext(), data1.time, mTbChatMessage.timestamp);
            setText(R.id.jm_left_task_card_status_tv, taskCardDesc.second);
            // The drawable and the color use the same flag, so an expired card gets the expired
            // badge and the error color together.
            setTextDrawableStart(R.id.jm_left_task_card_status_tv, taskCardDesc.first
                    ? R.drawable.jm_bg_task_deadline_expired
                    : R.drawable.jm_bg_task_deadline_normal);
            setTextColor(R.id.jm_left_task_card_status_tv, getColor(taskCardDesc.first
                    ? R.color.jm_status_color_error : R.color.jm_status_color_normal));
        } else {
            // Without a reminder, the status is hidden and cleared so a recycled row does not show
            // the previous card's status.
            setVisible(R.id.jm_left_task_card_status_tv, false);
            setText(R.id.jm_left_task_card_status_tv, "");
        }
    }

    /***
     * 将部分view在ViewHolder被创建的时候就获得和处理
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // Only a tap is wired; this holder has no long-press handling.
        setOnClickListener(R.id.jm_left_task_card_layout, this);
    }

    @Override
    public void onClick(View view) {
        if (!enableClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        // Code 13 with the task card tag; only the user key is bundled.
        Message message = getChatItemHandler().obtain(13, mTbChatMessage, "RIGHT_TASK_CARD", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
