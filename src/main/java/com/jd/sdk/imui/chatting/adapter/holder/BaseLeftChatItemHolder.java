/*
 * Binds a chat row for messages from other users, shown on the left. Each bind loads the sender's
 * avatar, shows or hides the name, ID flag and group role flag, and sets the avatar's black mark
 * from cached contact data. Listeners are attached once in onViewHolderCreated and read the
 * mTbChatMessage field when the event fires, so they act on the message bound last. An avatar
 * click goes to a one-to-one or a group-member request, packed into a Bundle and sent through the
 * chat item handler or the adapter's click listener. Long presses on the avatar and name post
 * further handler messages about the sender.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import com.jd.sdk.imui.R;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.chatting.ChattingInfo;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.chatting.adapter.OnItemClickListener;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.IDFlag;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

/**
 * Concrete subclasses supply the row layout; this class finds the avatar and black mark through
 * getView with the avatar_imageview and tvBlackTag ids, and tolerates either being absent.
 */
public abstract class BaseLeftChatItemHolder extends BaseChatItemHolder {

    /**
     * 用户名
     */
    private TextView mNameTextView;
    /**
     * ID标记
     */
    private IDFlag mIDFlag;

    /**
     * 群聊角色标记（如：管理员）
     */
    private IDFlag mGroupRoleFlag;

    /**
     * 用户基本信息布局
     */
    private View mUserInfoLayout;

    /**
     * Message from the most recent bind. It is read later by the click and long-click listeners
     * and by setAvatarBlackMark, and it stays null until the first bind.
     */
    private TbChatMessage mTbChatMessage;

    public BaseLeftChatItemHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * 处理头像
     *
     * @param message 消息
     */
    private void handleAvatar(TbChatMessage message) {
        if (getAvatarView() == null || message == null) {
            return;
        }
        // The avatar URL comes from the message itself, while the session key is passed along with
        // the image view to the loader.
        ChatUITools.loadAvatar(message.myKey, getAvatarView(), message.sessionKey,
                ChatUtils.getUserAvatarUrl(message));
    }

    /**
     * 处理IDFlag
     *
     * @param idFlagLayout IDFlag布局
     * @param message      消息
     */
    protected void handleIDFlag(IDFlag idFlagLayout, TbChatMessage message) {
        if (idFlagLayout == null) {
            return;
        }
        // Shown only when ContactsUtils.showJDFlag accepts the sender's app; otherwise it is
        // hidden, so a recycled row never keeps an old flag.
        ViewUtils.setViewVisible(idFlagLayout, ContactsUtils.showJDFlag(message.fApp));
    }

    /**
     * 处理群聊用户信息
     *
     * @param message 消息
     */
    private void handleGroupUserInfo(TbChatMessage message) {
        // Reads cached members only. If the list is empty or the sender is not found, the role
        // flag is hidden.
        List<TbGroupChatMember> list = CacheManager.getInstance().getGroupChatMembers(message.myKey, message.gid, false);
        if (ListUtils.isEmpty(list)) {
            ViewUtils.setViewVisible(mGroupRoleFlag, false);
            return;
        }
        // 判断发送者在群里的角色
        String key = AccountUtils.assembleUserKey(message.fPin, message.fApp);
        TbGroupChatMember member = null;
        for (TbGroupChatMember item : list) {
            if (TextUtils.equals(item.sessionKey, key)) {
                member = item;
                break;
            }
        }
        if (member == null) {
            ViewUtils.setViewVisible(mGroupRoleFlag, false);
            return;
        }
        // The member's role alone decides how the role flag is styled.
        ChatUITools.setGroupRoleStyle(getContext(), mGroupRoleFlag, member.role);
    }

    /**
     * When the adapter turns user info off, the whole block is hidden and the name cleared, so a
     * recycled row shows no stale name. Otherwise the name, ID flag and role flag are refreshed in
     * that order.
     */
    private void handleUserInfo(TbChatMessage message) {
        if (mUserInfoLayout == null) {
            return;
        }
        if (!getAdapter().isEnableShowUserInfo()) {
            ViewUtils.setViewVisible(mUserInfoLayout, false);
            ViewUtils.setText(mNameTextView, "");
            return;
        }
        ViewUtils.setViewVisible(mUserInfoLayout, true);
        ViewUtils.setText(mNameTextView, ChatUtils.getChattingShowName(getContext(), message));
        // 京麦标识符
        handleIDFlag(mIDFlag, message);
        handleGroupUserInfo(message);
    }

    protected void setAvatarBlackMark() {
        if (getAvatarBlackMark() == null) {
            return;
        }

        // Relies on onBindViewHolder having set mTbChatMessage first. The contact is read only
        // from cache, and the mark shows only when blackMark equals 1; a missing contact hides it.
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mTbChatMessage.myKey, mTbChatMessage.sessionKey, false);
        ViewUtils.setViewVisible(getAvatarBlackMark(), contactInfo != null && contactInfo.blackMark == 1);
    }

    /**
     * For a one-to-one click, the uid and app come from ChattingInfo's current chat partner, not
     * from the message. The request is posted with code 1 and the BASE_LEFT_AVATAR tag.
     */
    private void onChatAvatarClick(TbChatMessage message) {
        if (getChattingInfo() == null) {
            LogUtils2.error(TAG, "ERROR: ChattingUserInfo is null !");
            return;
        }
        ChattingInfo info = getChattingInfo();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", info.getMyKey());
        bundle.putString("bundle_key_uid", info.getCurrentChattingUID());
        bundle.putString("bundle_key_user_app", info.getCurrentChattingApp());
        Message msg = getChatItemHandler().obtain(1, message, "BASE_LEFT_AVATAR", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupAvatarClick(TbChatMessage message) {
        if (getChattingInfo() == null || message == null) {
            return;
        }

        // Uses the contact attached to the message when there is one. Otherwise it builds one from
        // the sender's pin and app, so the receiver always gets a user-info object, with the shown
        // chat name as its nickname.
        TbContactInfo contact = message.userInfo;
        if (contact == null) {
            contact = new TbContactInfo();
            contact.myKey = getChattingInfo().getMyKey();
            contact.userPin = message.fPin;
            contact.userApp = message.fApp;
            contact.sessionKey = AccountUtils.assembleUserKey(contact.userPin, contact.userApp);
            // 群成员备注
            contact.nickname = ChatUtils.getChattingShowName(getContext(), message);
        }
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putSerializable("bundle_key_user_info", contact);

        // A config switch picks the route. When on, the request goes through the chat item
        // handler; when off, the adapter's click listener is called directly, and nothing happens
        // if no listener is set.
        if (MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            Message msg = getChatItemHandler().obtain(9, message, "BASE_GROUP_LEFT_AVATAR", bundle);
            getChatItemHandler().sendMessage(msg);
        } else {
            OnItemClickListener onItemClickListener = getAdapter().getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(9, message, bundle);
            }
        }
    }

    private void onGroupAvatarLongClick(TbChatMessage message) {
        if (getChatItemHandler() == null || message == null) {
            return;
        }

        // Only group chats react. The fallback contact is built as in a click, but the nickname is
        // always set to the name used for an @ mention. This also overwrites the nickname on
        // message.userInfo itself when that object is present.
        if (!ChatUtils.isGroupChat(message.gid)) {
            return;
        }

        TbContactInfo contact = message.userInfo;
        if (contact == null) {
            contact = new TbContactInfo();
            contact.myKey = getChattingInfo().getMyKey();
            contact.userPin = message.fPin;
            contact.userApp = message.fApp;
            contact.sessionKey = AccountUtils.assembleUserKey(contact.userPin, contact.userApp);
        }

        // 要@的昵称
        contact.nickname = ChatUtils.getGroupChatSendAtName(getContext(), message);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putSerializable("bundle_key_user_info", contact);
        Message msg = getChatItemHandler().obtain(102, message, "BASE_GROUP_LEFT_AVATAR", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 用户名长按
     *
     * @param message 消息
     */
    private void onUserNameLongClick(TbChatMessage message) {
        if (getChatItemHandler() == null) {
            return;
        }

        String pin = message.fPin;
        // Nothing is posted when the adapter cache already holds a TbGroupChatMember for this pin,
        // or when the message has no myKey or sender pin. Otherwise the sender pin goes out as the
        // user name with code 103.
        Object cacheMember = getAdapter().getCache(getAdapter().getGroupMemberCacheKey(pin));
        if (cacheMember instanceof TbGroupChatMember) {
            return;
        }

        if (TextUtils.isEmpty(message.myKey) || TextUtils.isEmpty(message.fPin)) {
            return;
        }

        String fPin = message.fPin;

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putString("bundle_key_user_name", fPin);
        Message msg = getChatItemHandler().obtain(103, message, "BASE_SINGLE_LEFT_USER_NAME", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    protected ImageView getAvatarView() {
        return getView(R.id.avatar_imageview);
    }

    protected TextView getAvatarBlackMark() {
        return getView(R.id.tvBlackTag);
    }

    @Override
    public void handleEditModeIfEnabled(final CheckBox cbLeft, final CheckBox cbRight, final TbChatMessage message) {
        // Both checkboxes are hidden first, and only the left one returns, and only in
        // multi-select. With intercept on, a tap on the row toggles selection in the adapter. The
        // box is then set from containsSelectedMessage, so it mirrors the adapter's set rather
        // than the tap.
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
        // The adapter must hand this holder a TbChatMessage; any other type fails the cast.
        TbChatMessage message = (TbChatMessage) data;
        this.mTbChatMessage = message;
        // 头像
        handleAvatar(message);
        // 用户信息: 姓名、JDIcon、职位标识
        handleUserInfo(message);

        // Must come after mTbChatMessage is assigned above, because it reads that field.
        setAvatarBlackMark();
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        mUserInfoLayout = rootView.findViewById(R.id.user_info_layout);
        // Hidden until the first bind, where handleUserInfo decides visibility.
        ViewUtils.setViewVisible(mUserInfoLayout, false);
        mNameTextView = rootView.findViewById(R.id.name_textview);
        mIDFlag = rootView.findViewById(R.id.id_flag_layout);
        mGroupRoleFlag = rootView.findViewById(R.id.group_role_flag_layout);
        setAvatarClick();
        setAvatarLongClick();
        // 用户名长按事件
        setUserNameLongClick();
    }

    /**
     * 设置用户头像点击
     */
    protected void setAvatarClick() {
        if (getAvatarView() == null) {
            return;
        }
        // Both enableAvatarClick and mTbChatMessage are checked at click time, so changes after
        // the listener is attached still take effect.
        getAvatarView().setOnClickListener(v -> {
            if (enableAvatarClick()) {
                sendMessage(mTbChatMessage);
            }
        });
    }

    private void setUserNameLongClick() {
        if (mUserInfoLayout == null) {
            return;
        }

        // This runs from onViewHolderCreated, before any bind, so the listener reads
        // mTbChatMessage at press time and does nothing while it is still null.
        mNameTextView.setOnLongClickListener(v -> {
            if (mTbChatMessage == null) {
                return false;
            }
            onUserNameLongClick(mTbChatMessage);
            // Returns false so the long press is not consumed, even after posting.
            return false;
        });
    }

    /**
     * 设置用户头像长按（仅群聊）
     */
    protected void setAvatarLongClick() {
        if (getAvatarView() == null) {
            return;
        }
        getAvatarView().setOnLongClickListener(v -> {
            // A null message is handled inside onGroupAvatarLongClick. The press is always
            // consumed, even in one-to-one chats where nothing is posted.
            onGroupAvatarLongClick(mTbChatMessage);
            return true;
        });
    }

    private void sendMessage(TbChatMessage message) {
        if (getChatItemHandler() == null) {
            return;
        }

        if (message == null) {
            return;
        }
        // isGroupChat decides which request is built: a group member's card or the current chat
        // partner's profile.
        boolean groupChat = isGroupChat(message);
        if (groupChat) {
            onGroupAvatarClick(message);
        } else {
            onChatAvatarClick(message);
        }
    }

    private GroupChatMemberBean getGroupMember(String uid) {
        String memberKey = getAdapter().getGroupMemberCacheKey(uid);
        Object cacheMember = getAdapter().getCache(memberKey);
        if (cacheMember instanceof GroupChatMemberBean) {
            return (GroupChatMemberBean) cacheMember;
        }
        return null;
    }

}
