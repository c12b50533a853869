/*
 * Binds one row of the recent-conversation list. onBindViewHolder stores the bean in mVO and then
 * runs a fixed sequence of setters, each of which updates one group of widgets. The click handlers
 * set up in the constructor read mVO only when tapped, so they pass on whichever bean was bound
 * last, together with the current adapter position. The message text comes from a chain in which
 * an @me mention beats a draft, a draft beats a revoke, and a revoke beats the normal short
 * content. Most setters write both the shown and the hidden state, so a recycled row does not keep
 * marks from the previous conversation.
 */
package com.jd.sdk.imui.chatList.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.libbase.utils.DensityUtils;

/**
 * <p>
 * 最近聊天-单条Item的ViewHolder
 */
public class ChatListViewHolder extends DDBaseViewHolder {
    /**
     * Receives taps on the whole row; it gets the bound bean and its adapter position.
     */
    private final ItemClickListener mItemClickListener;
    /**
     * Receives taps on the swipe-menu buttons for pin, delete and shield.
     */
    private final ItemMenuClickListener mItemMenuClickListener;
    /**
     * Bean from the latest bind; it stays null until onBindViewHolder first runs.
     */
    private ChatListBean mVO;

    public ChatListViewHolder(View itemView, ItemClickListener itemClickListener, ItemMenuClickListener itemMenuClickListener) {
        super(itemView);
        this.mItemClickListener = itemClickListener;
        mItemMenuClickListener = itemMenuClickListener;
        // item整体布局的点击事件
        setOnClickListener(R.id.root_view, view -> mItemClickListener.onItemClick(mVO, getAdapterPosition()));
        // Like the row click, these lambdas read mVO when tapped rather than when they are
        // created, so they follow rebinding.
        setOnClickListener(R.id.btn_top, view -> mItemMenuClickListener.onMenuTop(mVO, getAdapterPosition()));
        setOnClickListener(R.id.btn_del, view -> mItemMenuClickListener.onMenuRemove(mVO, getAdapterPosition()));
        setOnClickListener(R.id.btn_shield, view -> mItemMenuClickListener.onMenuShield(mVO, getAdapterPosition()));
    }

    /**
     * <p>
     * 曝光
     */
    private void exposure(ChatListBean chatListBean) {
        // Only official-account conversations are reported, and nothing is sent for other chats.
        // Because this runs from onBindViewHolder, a report goes out on each bind.
        if (ChatUtils.isOfficialAcctChat(chatListBean.getConversationType())) {
            // 曝光公众号
            UITracker.expoOfficialAccount(getContext(), chatListBean.getMyKey(), chatListBean.getSessionKey(),
                    chatListBean.getShowName());
        }
    }

    /**
     * <p>
     * 处理“@我”
     *
     * @return false：说明已处理，外层不再往后处理
     */
    private boolean handleAtMe(ChatListBean chatListBean) {
        // Shows the @me label and the short content, then returns false so that setMsgContent
        // skips the draft, revoke and default steps.
        if (OptUtils.isAtMe(chatListBean.getOpt())) {
            setVisible(R.id.tv_state, true);
            setText(R.id.tv_state, R.string.chat_list_special_opt_atme);
            setText(R.id.tv_content, ChatUITools.getChatShortContent(getContext(), chatListBean));
            return false;
        } else {
            setVisible(R.id.tv_state, false);
            return true;
        }
    }

    private void handleByKind(ChatListBean chatListBean) {
        setText(R.id.tv_content, ChatUITools.getChatShortContent(getContext(), chatListBean));
    }

    /**
     * <p>
     * 处理“草稿”
     *
     * @return false：说明已处理，外层不再往后处理
     */
    private boolean handleDraft(ChatListBean chatListBean) {
        // Shows the state view and renders the draft text with emoji spans in place of the last
        // message. Without a draft it hides the state view again and lets the chain continue.
        if (OptUtils.hasDraft(chatListBean.getOpt())) {
            setVisible(R.id.tv_state, true);
            setText(R.id.tv_content, EmojiParser.getInstance().addChatListSmileySpans(getContext(),chatListBean.getDraftContent()));
            return false;
        } else {
            setVisible(R.id.tv_state, false);
            return true;
        }
    }

    /**
     * <p>
     * 处理“撤回”
     *
     * @return false：说明已处理，外层不再往后处理
     */
    private boolean handleRevoke(ChatListBean chatListBean) {
        // The sender key is built from the message's pin and app, then compared against myKey to
        // word the revoke notice. Here the group branch is chosen by the group id, not the
        // conversation type. Unlike the two steps before it, this step leaves tv_state untouched.
        if (OptUtils.isRevoke(chatListBean.getOpt())) {
            String msgFrom = AccountUtils.assembleUserKey(chatListBean.getMsgFromPin(), chatListBean.getMsgFromApp());
            String myKey = chatListBean.getMyKey();
            String sessionKey = chatListBean.getSessionKey();
            CharSequence revokeContent = ChatUtils.isGroupChat(chatListBean.getGid())
                    ? ChatUtils.getGroupRevokeContent(getContext(), msgFrom, myKey, chatListBean)
                    : ChatUtils.getRevokeContent(getContext(), msgFrom, myKey, sessionKey);
            setText(R.id.tv_content, revokeContent);
            return false;
        }
        return true;
    }

    /**
     * 设置黑名单标志
     */
    private void setBlackMark(ChatListBean vo) {
        // Looks up the peer in the contact cache by myKey and sessionKey. The icon is shown only
        // when a contact is found with blackMark equal to 1, and a missing contact hides it.
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(vo.getMyKey(), vo.getSessionKey(), true);
        if (contactInfo != null && contactInfo.blackMark == 1) {
            this.getView(R.id.iv_black_flag).setVisibility(View.VISIBLE);
        } else {
            this.getView(R.id.iv_black_flag).setVisibility(View.GONE);
        }
    }

    /**
     * 设置商家标志
     */
    private void setContactsFlag(ChatListBean vo) {
        // Hides the flag first and then reconfigures it. Official accounts get the public
        // background at 28x15 dp. Every other chat gets the merchant background at 48x15 dp, with
        // visibility decided by showJDFlag on the peer's app. The width is always set because a
        // recycled view may keep the narrower size.
        setVisible(R.id.tv_contacts_flag, false);
        if (ChatUtils.isOfficialAcctChat(vo.getConversationType())) {
            // 公众号消息
            setVisible(R.id.tv_contacts_flag, true);
            setBackgroundRes(R.id.tv_contacts_flag, R.drawable.public_bg_public_flag);
            setLayoutSize(R.id.tv_contacts_flag, DensityUtils.dp2px(getContext(), 28.0F),
                    DensityUtils.dp2px(getContext(), 15.0F));
        } else {
            // 可能不是商家标志，布局需要改回原先的宽度
            setVisible(R.id.tv_contacts_flag, ContactsUtils.showJDFlag(vo.getTargetUserApp()));
            setBackgroundRes(R.id.tv_contacts_flag, R.drawable.public_bg_merchant_flag);
            setLayoutSize(R.id.tv_contacts_flag, DensityUtils.dp2px(getContext(), 48.0F),
                    DensityUtils.dp2px(getContext(), 15.0F));
        }
    }

    /**
     * <p>
     * 设置“群商”标志
     */
    private void setGroupMerchantsFlag(ChatListBean chatListBean) {
        ChatUITools.showGroupChatLabel(chatListBean.getMyKey(), chatListBean.getGid(), (TextView) getView(R.id.tv_group_merchants_flag));
    }

    /**
     * 设置消息内容
     */
    private void setMsgContent(ChatListBean chatListBean) {
        // Order matters: each handler returns false once it has filled tv_content, and later
        // handlers would otherwise overwrite it.
        if (!handleAtMe(chatListBean)) { // “@我”的逻辑
            return;
        }

        if (!handleDraft(chatListBean)) { // 草稿的逻辑
            return;
        }

        if (!handleRevoke(chatListBean)) { // 撤回的逻辑
            return;
        }

        handleByKind(chatListBean);
    }

    /**
     * 设置发送日期
     */
    private void setMsgDatetime(ChatListBean vo) {
        // A timestamp of 0 clears the time text, so a recycled row shows no stale time.
        setText(R.id.tv_datetime, vo.getMsgTimestamp() != 0
                ? DateTimeUtils.formatRecentChatTimestampNew(vo.getMsgTimestamp()) : "");
    }

    /**
     * 设置消息发送状态：失败、发送中的图标
     */
    private void setMsgState(ChatListBean vo) {
        // The icon is swapped inside the fl_msg_state container, and only the container's
        // visibility is toggled.
        if (vo.getMsgSendState() == 4) { // 消息发送失败
            setImageResource(R.id.iv_msg_state, R.drawable.public_icon_message_failed);
            setVisible(R.id.fl_msg_state, true);
        } else if (vo.getMsgSendState() == 2) { // 消息发送中
            setImageResource(R.id.iv_msg_state, R.drawable.public_icon_message_sending);
            setVisible(R.id.fl_msg_state, true);
        } else { // 其他状态不显示图标
            setVisible(R.id.fl_msg_state, false);
        }
    }

    /**
     * 设置消息发送者昵称，群聊且不是自己发的消息才显示
     */
    private void setSenderName(ChatListBean vo) {
        String senderPin = vo.getMsgFromPin();
        String senderApp = vo.getMsgFromApp();

        // Counts as our own message only when both pin and app are non-empty and their assembled
        // key equals myKey. A missing pin or app is treated as someone else's message.
        boolean isMyMsg = false;
        if (!TextUtils.isEmpty(senderPin) && !TextUtils.isEmpty(senderApp)) {
            if (vo.getMyKey().equals(AccountUtils.assembleUserKey(senderPin, senderApp))) {
                isMyMsg = true;
            }
        }
        // The prefix appears only in group chats, for other people's messages, and not for the
        // "group_sys_msg" kind. Draft and revoke rows suppress it to match the content chosen in
        // setMsgContent.
        if (ChatUtils.isGroupChat(vo.getConversationType()) && !isMyMsg && !"group_sys_msg".equals(vo.getMsgKind())) {
            if (OptUtils.hasDraft(vo.getOpt())) {
                // 有草稿不显示昵称前缀
                setText(R.id.tv_member_name, "");
                return;
            }
            if (OptUtils.isRevoke(vo.getOpt())) {
                // 撤回不显示昵称前缀
                setText(R.id.tv_member_name, "");
                return;
            }

            String senderName = ChatUtils.getChattingShowName(getContext(), vo);
            if (!TextUtils.isEmpty(senderName)) {
                // For example, the name "Ann" becomes the prefix "Ann: " in front of the content.
                setText(R.id.tv_member_name, String.format("%s: ", senderName));
            } else {
                setText(R.id.tv_member_name, "");
            }
        } else {
            setText(R.id.tv_member_name, "");
        }
    }

    /**
     * 设置屏蔽状态
     */
    private void setShieldState(ChatListBean vo) {
        setVisible(R.id.tv_shield_flag, OptUtils.isShield(vo.getOpt()));
    }

    /**
     * 设置显示名
     */
    private void setShowName(ChatListBean vo) {
        String showName = vo.getShowName();
        // Falls back to the peer's pin when the show name is null or empty.
        setText(R.id.tv_nick_name, TextUtils.isEmpty(showName) ? vo.getTargetUserPin() : showName);
    }

    /**
     * 设置左滑菜单文本
     */
    private void setSwipeMenuDesc(ChatListBean vo) {
        // Only one of the two buttons is visible for each conversation type, but both labels are
        // still refreshed below.
        if (ChatUtils.isOfficialAcctChat(vo.getConversationType())) {
            // 公众号只有“屏蔽”按钮
            setVisible(R.id.btn_top, false);
            setVisible(R.id.btn_shield, true);
        } else {
            // 单聊、群聊都有“是否置顶”
            setVisible(R.id.btn_top, true);
            setVisible(R.id.btn_shield, false);
        }
        // The pin label toggles on the sort value, while the shield label and the shield state
        // elsewhere use the opt flags.
        setText(R.id.btn_top, OptUtils.isTop(vo.getSort()) ? R.string.cancel_top : R.string.top);
        setText(R.id.btn_shield, OptUtils.isShield(vo.getOpt()) ? R.string.cancel_shield : R.string.shield);
    }

    /**
     * 置顶标志
     */
    private void setTopMark(ChatListBean vo) {
        setVisible(R.id.tv_top_flag, OptUtils.isTop(vo.getSort()));
    }

    /**
     * 设置未读数
     */
    private void setUnreadCount(ChatListBean vo) {
        int unreadCount = vo.getMsgUnreadCount();

        // A shielded chat shows only the separate muted indicator when there are unread messages,
        // and that indicator gets no count text.
        if (OptUtils.isShield(vo.getOpt())) { // 会话屏蔽
            setVisible(R.id.tv_shield_unread_count, unreadCount > 0);
            setVisible(R.id.tv_unread_count, false);
        } else { // 非屏蔽
            setVisible(R.id.tv_shield_unread_count, false);
            if (unreadCount > 0) {
                setVisible(R.id.tv_unread_count, true);
                // 最大显示99
                setText(R.id.tv_unread_count, unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
            } else {
                setVisible(R.id.tv_unread_count, false);
            }
        }
    }

    /**
     * 设置用户头像
     */
    private void setUserAvatar(ChatListBean vo) {
        // Group chats pass an explicit default contact drawable. Single chats use the overload
        // that takes no placeholder.
        if (ChatUtils.isGroupChat(vo.getConversationType())) {
            ChatUITools.loadAvatar(vo.getMyKey(), (ImageView) getView(R.id.iv_avatar), vo.getSessionKey(), vo.getAvatar(), R.drawable.public_im_default_avatar_contact);
        } else {
            ChatUITools.loadAvatar(vo.getMyKey(), (ImageView) getView(R.id.iv_avatar), vo.getSessionKey(), vo.getAvatar());
        }
    }

    @Override
    public void onBindViewHolder(Object object, int position) {
        // mVO is set before any widget work, so taps after this bind act on this bean.
        ChatListBean vo = (ChatListBean) object;
        mVO = vo;
        // 置顶标志
        setTopMark(vo);
        // 用户头像
        setUserAvatar(vo);
        // 黑名单标志
        setBlackMark(vo);
        // 昵称
        setShowName(vo);
        // 商家标志
        setContactsFlag(vo);
        // 群商标志
        setGroupMerchantsFlag(vo);
        // 消息内容（包括“@我”、草稿、撤回、各类型消息展示）
        setMsgContent(vo);
        // 消息状态
        setMsgState(vo);
        // 时间
        setMsgDatetime(vo);
        // 未读数
        setUnreadCount(vo);
        // 屏蔽状态
        setShieldState(vo);
        // 群聊时展示发送者名
        setSenderName(vo);
        // 左滑菜单
        setSwipeMenuDesc(vo);

        // 曝光
        exposure(vo);
    }

    /**
     * 点击每项的左滑菜单的回调
     */
    public interface ItemMenuClickListener {
        /**
         * Each callback gets the bean last bound to the row and the adapter position at tap time.
         */
        void onMenuTop(ChatListBean vo, int position);

        void onMenuRemove(ChatListBean vo, int position);

        void onMenuShield(ChatListBean vo, int position);
    }

    /**
     * 点击每项的回调
     */
    public interface ItemClickListener {
        void onItemClick(ChatListBean vo, int position);
    }
}
