/*
 * Base view holder for one chat message row, shared by all message types. initView finds the
 * common time label, check boxes and frames, inflates the subclass's getLayoutId layout into the
 * content frame, and then calls the onViewHolderCreated hook. Each bind runs three steps in order:
 * labels, edit mode, time. Label handling clears one-shot flags on the message and notifies the
 * adapter's click handler. The time label is shown or hidden by comparing with the nearest earlier
 * message in the adapter's items. Clicks are enabled only while the adapter has a click handler
 * and is not in multi-select mode.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.widget.InterceptRelativeLayout;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

/**
 * 代表了一个消息卡片
 * <p>
 * chatting item 的 holder
 */
public abstract class BaseChatItemHolder extends DDBaseViewHolder {
    private InterceptRelativeLayout mParentLayout;
    private FrameLayout mContentView;
    private TextView mTimeTextView;
    private CheckBox mLeftCheckBox;
    private CheckBox mRightCheckBox;
    private final AbsChatMsgAdapter mAdapter;

    public BaseChatItemHolder(View itemView, AbsChatMsgAdapter adapter) {
        super(itemView);
        this.mAdapter = adapter;
    }

    protected boolean enableAvatarClick() {
        // Avatar clicks, plain clicks and long clicks all use the same rule: disabled without a
        // click handler or during multi-select.
        if(getChatItemHandler() == null) {
            return false;
        }

        return !getAdapter().isMultiSelect();
    }

    protected boolean enableClick() {
        if(getChatItemHandler() == null) {
            return false;
        }

        return !getAdapter().isMultiSelect();
    }

    protected boolean enableLongClick() {
        if (getChatItemHandler() == null) {
            return false;
        }

        return !getAdapter().isMultiSelect();
    }

    protected AbsChatMsgAdapter getAdapter() {
        return mAdapter;
    }

    protected AbsChatClickHandler getChatItemHandler() {
        // Logs an error on every call where the adapter or its handler is missing, and returns
        // null in both cases.
        if (getAdapter() == null) {
            LogUtils2.error(TAG, "ERROR: adapter is null !");
            return null;
        }

        if (getAdapter().getClickHandler() == null) {
            LogUtils2.error(TAG, "ERROR: chatItemHandler is null !");
            return null;
        }
        return getAdapter().getClickHandler();
    }

    protected ChattingInfo getChattingInfo() {
        if (mAdapter != null) {
            return mAdapter.getChattingInfo();
        } else {
            return null;
        }
    }

    protected FrameLayout getContentView() {
        return mContentView;
    }

    private void fillTimeByTimestamp(TbChatMessage msg, int position) {
        long ts = msg.timestamp;
        // A zero timestamp clears the text and returns without changing visibility.
        if (ts == 0) {
            mTimeTextView.setText(null);
            return;
        }

        long preTs = ts;
        int temp = position;
        if (temp != 0) {
            // Walks back to the nearest earlier message with a non-zero timestamp. If none exists,
            // preTs stays equal to ts and the label is shown.
            while (temp > 0) {
                TbChatMessage item = getItems().get(temp - 1);
                if (item.timestamp != 0) {
                    preTs = item.timestamp;
                    break;
                }
                --temp;
            }
        }

        // An equal timestamp shows the label. A gap within three minutes hides it, and any other
        // gap shows it. For example, a message two minutes after the previous timestamped one has
        // no time label.
        if (preTs != 0 && preTs == ts) {
            mTimeTextView.setVisibility(View.VISIBLE);
        }
        else if (preTs != 0 && DateTimeUtils.isBetween3Minutes(preTs, ts)) {
            mTimeTextView.setVisibility(View.GONE);
        }
        else {
            mTimeTextView.setVisibility(View.VISIBLE);
        }
        String time = DateTimeUtils.formatChatMsgTimeShowNew(msg.timestamp);
        mTimeTextView.setText(time);
    }

    protected List<TbChatMessage> getItems() {
        return mAdapter.getItems();
    }

    public CheckBox getLeftCheckBox() {
        return mLeftCheckBox;
    }

    protected InterceptRelativeLayout getParentLayout() {
        return mParentLayout;
    }

    public CheckBox getRightCheckBox() {
        return mRightCheckBox;
    }

    private void handleEditMode(TbChatMessage chatMessage) {
        // Subclasses either handle the check boxes themselves, or both check boxes are hidden.
        if (isEnableEdit()) {
            handleEditModeIfEnabled(mLeftCheckBox, mRightCheckBox, chatMessage);
        }
        else {
            mLeftCheckBox.setVisibility(View.GONE);
            mRightCheckBox.setVisibility(View.GONE);
        }
    }

    // 处理消息上的一些标记（未读、@我、新到达消息）
    private void handleLabel(TbChatMessage chatMessage) {
        // Each flag is cleared before its notification is sent, so rebinding the same message does
        // not send it again. Code 1000 carries the message to the click handler.
        if (chatMessage.isTopUnreadMsg) {
            chatMessage.isTopUnreadMsg = false;
            if (getChatItemHandler() != null) {
                Message msg = getChatItemHandler().obtain(1000, chatMessage, "BASE_CHAT_ITEM", null);
                getChatItemHandler().sendMessage(msg);
            }
        }

        if (chatMessage.isUnreadAtMe) {
            // The at-me unread flag is only cleared; no message is sent for it.
            chatMessage.isUnreadAtMe = false;
        }

        if (chatMessage.isTopUnreadAtMe) {
            chatMessage.isTopUnreadAtMe = false;
            if (getChatItemHandler() != null) {
                Message msg = getChatItemHandler().obtain(1001, chatMessage, "BASE_CHAT_ITEM", null);
                getChatItemHandler().sendMessage(msg);
            }
        }

        if (getChattingInfo() != null) {
            ChattingInfo.TopNewArrivedMessage topNewArrivedMsg = getChattingInfo().getTopNewArrivedMsg();
            if (topNewArrivedMsg != null) {
                String msgId = topNewArrivedMsg.msgId;
                // This flag is not cleared here, so code 1002 is sent on every bind of the row
                // while it stays the top newly arrived message.
                if (TextUtils.equals(msgId, chatMessage.msgId) && getChatItemHandler() != null) {
                    Message msg = getChatItemHandler().obtain(1002, chatMessage, "BASE_CHAT_ITEM", null);
                    getChatItemHandler().sendMessage(msg);
                }
            }
        }
    }

    private void handleTime(TbChatMessage chatMessage, int position) {
        // A forced hide wins over a forced show; both default to false for subclasses to override.
        if (isForceHideTime()) {
            mTimeTextView.setVisibility(View.GONE);
            return;
        }

        if (isForceShowTime()) {
            mTimeTextView.setVisibility(View.VISIBLE);
            String time = DateTimeUtils.formatChatMsgTimeShowNew(chatMessage.timestamp);
            mTimeTextView.setText(time);
            return;
        }

        fillTimeByTimestamp(chatMessage, position);
    }

    protected boolean isGroupChat(TbChatMessage chatMessage) {
        if (chatMessage == null) {
            return false;
        }

        return ChatUtils.isGroupChat(chatMessage.gid);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position) {
        // The cast assumes the adapter only binds TbChatMessage items to these holders.
        TbChatMessage chatMessage = (TbChatMessage) item;

        // 处理一些标记
        handleLabel(chatMessage);

        handleEditMode(chatMessage);

        handleTime(chatMessage, position);
    }

    @Override
    protected void initView(View view) {
        mTimeTextView = view.findViewById(R.id.chat_row_item_time_tv);
        mLeftCheckBox = view.findViewById(R.id.cbLeftMsg);
        mRightCheckBox = view.findViewById(R.id.cbRightMsg);

        mParentLayout = view.findViewById(R.id.r_list_item_parent);
        mContentView = view.findViewById(R.id.rlt_list_item_content);
        // The subclass layout is inflated with the content frame as parent but not attached, then
        // added explicitly.
        View inflate = LayoutInflater.from(getContext()).inflate(getLayoutId(), mContentView, false);
        mContentView.addView(inflate);
        // The hook runs after all shared views are found and the subclass layout is added, so
        // subclasses can look up their own views inside it.
        onViewHolderCreated(view);
    }

    protected void onViewHolderCreated(View itemView) {
    }

    protected boolean isForceHideTime() {
        return false;
    }

    public boolean isForceShowTime() {
        return false;
    }

    private String getPrevMsgTime(int position, TbChatMessage chatMessage) {
        int selfPos = position;
        // Returns the datetime of the nearest earlier message that has one, or the current
        // message's own datetime when none does.
        while (selfPos > 0) {
            TbChatMessage item = getItems().get(selfPos - 1);
            if (TextUtils.isEmpty(item.datetime)) {
                selfPos--;
                continue;
            }
            return item.datetime;
        }
        // 前面的消息都没有时间时，使用当前消息的时间
        return chatMessage.datetime;
    }

    private void timeFill(TbChatMessage chatMessage, int position) {
        // Works like fillTimeByTimestamp but compares datetime strings. The text shown is still
        // formatted from the timestamp.
        if (TextUtils.isEmpty(chatMessage.datetime)) {
            mTimeTextView.setText(null);
            return;
        }

        String showTime;
        String datetime = chatMessage.datetime;
        if (position != 0) {
            showTime = getPrevMsgTime(position, chatMessage);
        }
        else {
            showTime = datetime;
        }

        // 与前面最近一条有时间的消息比较，决定是否显示时间
        if (showTime != null && showTime.equals(datetime)) {
            // 消息与前一条消息 是同一个时间
            mTimeTextView.setVisibility(View.VISIBLE);
        }
        else if (showTime != null && DateTimeUtils.compareDatetimeBetween3Minutes(showTime, datetime)) {
            // 时间差 在 3 分钟内，不显示
            mTimeTextView.setVisibility(View.GONE);
        }
        else {
            mTimeTextView.setVisibility(View.VISIBLE);
        }
        String time = DateTimeUtils.formatChatMsgTimeShowNew(chatMessage.timestamp);
        mTimeTextView.setText(time);
    }

    abstract public int getLayoutId();

    abstract public boolean isEnableEdit();

    abstract public void handleEditModeIfEnabled(CheckBox leftCheckBox, CheckBox rightCheckBox, TbChatMessage chatMessage);
}
