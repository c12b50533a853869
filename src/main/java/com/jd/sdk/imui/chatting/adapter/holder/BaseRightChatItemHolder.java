/*
 * Binds a chat row for messages the current user sent, shown on the right. Each bind loads the
 * user's own avatar from the cached self contact, sets a read or unread label, and shows a resend
 * button only for messages in state 4. The avatar click listener is attached once at creation and
 * reads the last bound message; both group and one-to-one clicks build requests from the user's
 * own pin and app. Multi-select uses the left checkbox, as in the left-side holder.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import com.jd.sdk.imui.R;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.SwitchCenter;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.chatting.adapter.OnItemClickListener;
import com.jd.sdk.imui.chatting.handler.AbsChatClickHandler;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.libbase.log.LogUtils2;

public abstract class BaseRightChatItemHolder extends BaseChatItemHolder {
    private RelativeLayout mUserInfoLayout;
    private TextView mNameTextView;
    /**
     * Set on each bind and read by the avatar click listener when the click happens; null until
     * the first bind.
     */
    private TbChatMessage mTbChatMessage;

    public BaseRightChatItemHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    protected ImageView getAvatarView() {
        return getView(R.id.avatar_imageview);
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        mUserInfoLayout = rootView.findViewById(R.id.user_info_layout);
        ViewUtils.setViewVisible(mUserInfoLayout, false);
        mNameTextView = rootView.findViewById(R.id.name_textview);
        // Only the avatar click is wired here. The resend listener is set per bind in
        // handleResend, since it depends on the message's state.
        setAvatarClick();
    }

    @Override
    public void handleEditModeIfEnabled(final CheckBox cbLeft, final CheckBox cbRight, final TbChatMessage message) {
        ViewUtils.setViewsVisibility(View.GONE, cbLeft, cbRight);
        if (!getAdapter().isMultiSelect()) {
            getParentLayout().setIntercept(false);
            return;
        }
        ViewUtils.setViewVisible(cbLeft, true);
        getParentLayout().setIntercept(true);
        getParentLayout().setOnClickListener(view -> {
            if (!cbLeft.isChecked()) {
                getAdapter().selectedMessage(message);
            } else {
                getAdapter().unselectedMessage(message);
            }
            cbLeft.setChecked(getAdapter().containsSelectedMessage(message));
        });
        cbLeft.setChecked(getAdapter().containsSelectedMessage(message));
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        TbChatMessage message = (TbChatMessage) data;
        this.mTbChatMessage = message;
        // Order matters only in that every step reads the same message. Each view may be missing
        // from a subclass layout and is then skipped.
        handleAvatar(message);
        // 设置发送消息的已读未读标识
        handleReadStatus(getReadStatusTextView(), message);
        // 设置发送失败重发按钮
        handleResend(getResendBtn(), message);
        // 用户信息
        handleUserInfo(message);
    }

    protected void setAvatarClick() {
        if (getAvatarView() == null) {
            return;
        }
        getAvatarView().setOnClickListener(v -> {
            if (enableAvatarClick()) {
                sendMessage(mTbChatMessage);
            }
        });
    }

    private void handleAvatar(TbChatMessage message) {
        if (message == null) {
            return;
        }
        showUserAvatar(message);

    }

    private void showUserAvatar(TbChatMessage message) {
        // The self contact is looked up in cache with myKey as both the account and the session
        // key. If it is not cached, no avatar load happens on this bind.
        TbContactInfo selfContactInfo = CacheManager.getInstance()
                .getContactInfo(getChattingInfo().getMyKey(), getChattingInfo().getMyKey(), false);
        if (selfContactInfo != null) {
            ChatUITools.loadAvatar(message.myKey, getAvatarView(), selfContactInfo.sessionKey, selfContactInfo.avatar);
        }
    }

    private void handleResend(ImageButton resendBtn, TbChatMessage message) {
        if (resendBtn == null) {
            return;
        }
        // 4：发送失败
        if (message.state != 4) {
            // Clearing the listener, as well as hiding the button, stops a recycled row from
            // resending a message bound earlier.
            ViewUtils.setViewVisible(resendBtn, false);
            resendBtn.setOnClickListener(null);
            return;
        }
        ViewUtils.setViewVisible(resendBtn, true);
        // The lambda captures this bind's message rather than the field.
        resendBtn.setOnClickListener(v -> resendClick(message));
    }

    private void resendClick(TbChatMessage message) {
        AbsChatClickHandler mItemClickHandler = getChatItemHandler();
        if (mItemClickHandler == null) {
            return;
        }
        // Resend is ignored in multi-select. The posted Bundle carries this row's item view type,
        // with code 4.
        if (getAdapter().isMultiSelect()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_item_type", getItemViewType());
        mItemClickHandler.sendMessage(mItemClickHandler.obtain(4, message, bundle));
    }

    private TextView getReadStatusTextView() {
        return getView(R.id.read_status_textview);
    }

    private ImageButton getResendBtn() {
        return getView(R.id.resend_btn);
    }

    private void handleReadStatus(TextView readStatusTextView, TbChatMessage message) {
        if (readStatusTextView == null) {
            return;
        }
        int readState = judgeReadState(message);
        // Code 1 shows the read text and color, 2 the unread text and color, and anything else
        // hides the label.
        switch (readState) {
            case 1:
                ViewUtils.setViewVisible(readStatusTextView, true);
                ViewUtils.setText(readStatusTextView, R.string.im_ui_read_status_text);
                ViewUtils.setTextColor(readStatusTextView, getColor(R.color.im_ui_read_status_color));
                break;
            case 2:
                ViewUtils.setViewVisible(readStatusTextView, true);
                ViewUtils.setText(readStatusTextView, R.string.im_ui_un_read_status_text);
                ViewUtils.setTextColor(readStatusTextView, getColor(R.color.im_ui_un_read_status_color));
                break;
            default:
                ViewUtils.setViewVisible(readStatusTextView, false);
                break;
        }
    }

    /**
     * 是否显示阅读标识，为 0 时不显示
     *
     * @param message 数据
     * @return 阅读标识类型
     */
    private int judgeReadState(TbChatMessage message) {
        // Returns 0, which hides the label, when the switch is off, the message is null, the chat
        // is a group, or the state is 2 or 4. State 0 counts as read. Otherwise the message is
        // read when its mid is nonzero and no greater than the chat's highest read mid. For
        // example, with a read max of 150, mid 120 gives 1 and mid 200 gives 2. Mid 0 always gives
        // 2.
        if (!SwitchCenter.getInstance().getReadStatusSwitch()) {
            return 0;
        }
        if (message == null) {
            return 0;
        }
        if (ChatUtils.isGroupChat(message.gid)) {
            return 0;
        }

        if (message.state == 2) {
            return 0;
        }
        if (message.state == 4) {
            return 0;
        }
        if (message.state == 0) {
            return 1;
        }
        if (message.mid != 0 && message.mid <= getChattingInfo().getReadMaxMid()) {
            return 1;
        }
        return 2;
    }

    private void handleUserInfo(TbChatMessage message) {
    }

    private void sendMessage(TbChatMessage message) {
        if (getChatItemHandler() == null) {
            return;
        }
        if (message == null) {
            return;
        }
        boolean groupChat = isGroupChat(message);
        if (groupChat) {
            onGroupAvatarClick(message);
        } else {
            onChatAvatarClick(message);
        }
    }

    private void onChatAvatarClick(TbChatMessage message) {
        if (getChattingInfo() == null) {
            LogUtils2.error(TAG, "ERROR: ChattingUserInfo is null !");
            return;
        }

        ChattingInfo info = getChattingInfo();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", info.getMyKey());
        // The profile requested is the user's own, taken from ChattingInfo, tagged
        // BASE_RIGHT_AVATAR with code 1.
        bundle.putString("bundle_key_uid", info.getMyPin());
        bundle.putString("bundle_key_user_app", info.getMyAppId());
        Message msg = getChatItemHandler().obtain(1, message, "BASE_RIGHT_AVATAR", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupAvatarClick(TbChatMessage message) {
        if (getChattingInfo() == null || message == null) {
            return;
        }

        // Always a new contact with the user's own pin and app. Unlike the left side, it gets no
        // session key or nickname.
        TbContactInfo contact = new TbContactInfo();
        contact.myKey = getChattingInfo().getMyKey();
        contact.userPin = getChattingInfo().getMyPin();
        contact.userApp = getChattingInfo().getMyAppId();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putSerializable("bundle_key_user_info", contact);
        // The same config switch as the left holder decides between the handler and the adapter's
        // click listener. Nothing happens when the listener is unset.
        if (MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            Message msg = getChatItemHandler().obtain(9, message, "BASE_GROUP_RIGHT_AVATAR", bundle);
            getChatItemHandler().sendMessage(msg);
        } else {
            OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(9, message, bundle);
            }
        }

    }

    private TbGroupChatMember getGroupMember(String uid) {
        String memberKey = getAdapter().getGroupMemberCacheKey(uid);
        Object cacheMember = getAdapter().getCache(memberKey);
        if (cacheMember instanceof TbGroupChatMember) {
            return (TbGroupChatMember) cacheMember;
        }
        return null;
    }
}
