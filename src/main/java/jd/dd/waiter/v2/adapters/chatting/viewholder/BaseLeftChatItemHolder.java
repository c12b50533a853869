/*
 * Binds the left-hand (incoming) rows of a chat list: the avatar with its grey overlay, the sender
 * name with a group role label, the leave-message mark, the abnormal-message warning, and the
 * edit-mode checkbox used to pick messages for a report. onViewHolderCreated must run first,
 * because it looks up the views that every handler later null-checks. onBindViewHolder then calls
 * super and runs each handler in a fixed order. Avatar clicks and long presses are not handled
 * here. They are packed into Messages with codes 1, 9 or 102 and sent through the chat item
 * handler. Report selection lives in the ReportHelper singleton, so all rows share it.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.report.ReportTimeUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 聊天中，消息框左侧的ViewHolder基类
 *
 */
public abstract class BaseLeftChatItemHolder extends BaseChatItemHolder {
    /**
     * 左侧用户头像视图
     */
    private ImageView mAvatarImageView;
    /**
     * Grey overlay drawn over the avatar. It is hidden on every bind and shown only for
     * blacklisted customers in single chats.
     */
    private TextView mAvatarImageViewGrey;
    /**
     * 用户信息布局
     */
    private LinearLayout mUserInfoLayout;
    /**
     * 用户昵称标签
     */
    private TextView mNameTextView;
    /**
     * 用户昵称后自定义文字标签
     */
    private TextView mLabelTextView;
    /**
     * 留言在线标签
     */
    private TextView mLeaveMsgMarkView;

    /**
     * May be absent from some layouts, so handleAbnormalMessage checks it for null.
     */
    @Nullable
    private ImageView mAbnormalMsgWarning;

    public BaseLeftChatItemHolder(@NonNull Context context,
                                  @NonNull View itemView,
                                  @NonNull AbsChattingMessageAdapter adapter,
                                  @NonNull ChattingUserInfo chatingUserInfo) {
        super(context, itemView, adapter, chatingUserInfo);
        // Set after super so that log lines from this holder, such as the one in
        // onChatAvatarClick, carry this class name.
        TAG = BaseLeftChatItemHolder.class.getSimpleName();
    }

    /**
     * Holders are recycled, so both boxes are hidden first and only cb is shown again. A shown box
     * ends in one of three states: blocked by age, blocked by session, or selectable and
     * reflecting the current temporary selection.
     */
    @Override
    public void handleEditModeIfEnabled(CheckBox cb, CheckBox cbLongClick, TbChatMessages chatMessages) {
        // 无论是否可见，都要隐藏
        cbLongClick.setVisibility(View.GONE);
        cb.setVisibility(View.GONE);

        AbsChattingMessageAdapter adapter = getAdapter();
        if (!adapter.showCheckBox) {
            // 在非编辑模式下保持不变
            return;
        }

        // 显示按钮选择框
        cb.setVisibility(View.VISIBLE);
        // Messages that fail the five-natural-day check can never be selected.
        boolean ne5dayed = !ReportTimeUtils.isWithin5NaturalDays(chatMessages.datetime);
        if (ne5dayed) {
            // The listener is removed before unchecking, so a recycled box does not fire the
            // previous row's listener and drop that row's id from the selection.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(false); // 无论之前如何都设置为非选中
            // 直接设置错误背景即可
            ViewUtils.setViewBackgroundDrawableRes(cb, 2131232808);
            // A CheckBox toggles itself before its click listener runs, so the listener unchecks
            // it again and then shows the warning.
            cb.setOnClickListener(v -> {
                cb.setChecked(false); // 确保不会变成选中状态
                ToastUI.showWarning(2131824300);
            });

            return;
        }

        // A message is blocked only when both sids are non-empty and differ. For example, baseline
        // "A" and message "B" are blocked, while an empty baseline lets any session through.
        String baselineSid = ReportHelper.getInstance().getBaselineSid();
        boolean notSameSessionMsg = !TextUtils.isEmpty(baselineSid)
                && !TextUtils.isEmpty(chatMessages.sid)
                && !TextUtils.equals(baselineSid, chatMessages.sid);
        if (notSameSessionMsg) {
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(false); // 无论之前如何都设置为非选中
            ViewUtils.setViewBackgroundDrawableRes(cb, 2131232808);
            cb.setOnClickListener(v -> {
                cb.setChecked(false); // 确保不会变成选中状态
                ToastUI.showWarning(2131824299);
            });

            return;
        }

        // 否则就是可选择，根据记录情况来设置
        boolean checked = ReportHelper.getInstance().getSelectMsgIdsTemp().contains(chatMessages.msgid);
        // Order matters here: clear the listener, restore the checked state, and drop any click
        // listener left by an earlier blocked bind. Only then is the real listener attached, so
        // restoring the state does not count as a user change.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(checked);
        cb.setOnClickListener(null);
        ViewUtils.setViewBackgroundDrawableRes(cb, checked ? 2131232809 : 2131232810);

        // Each toggle updates the background and adds the msgid with its sid, or removes it. It
        // then refreshes the whole adapter so every visible row rebinds against the new selection.
        cb.setOnCheckedChangeListener((CompoundButton btn, boolean v) -> {
            ViewUtils.setViewBackgroundDrawableRes(btn, v ? 2131232809 : 2131232810);
            if (v) {
                ReportHelper.getInstance().addSelectMsgIdTemp(chatMessages.msgid, chatMessages.sid);
            } else {
                ReportHelper.getInstance().removeSelectMsgIdTemp(chatMessages.msgid);
            }
            getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        // Looked up once per holder. Layouts without a given id leave that field null, which the
        // handlers below check.
        mAvatarImageView = view.findViewById(R.id.item_chat_left_icon);
        mAvatarImageViewGrey = view.findViewById(R.id.item_chat_left_icon_grey);
        mUserInfoLayout = view.findViewById(R.id.item_chat_left_user_info);
        mNameTextView = view.findViewById(R.id.item_chat_left_name);
        mLabelTextView = view.findViewById(R.id.item_chat_left_label);
        mLeaveMsgMarkView = view.findViewById(R.id.item_chat_left_leave_msg);
        mAbnormalMsgWarning = view.findViewById(R.id.chatting_item_abnormal_message_warning);
        // Kept hidden until handleUserInfo shows it on bind.
        if(mUserInfoLayout != null) {
            mUserInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理头像点击事件
     *
     * @param item
     */
    protected void setAvatarClick(TbChatMessages item) {
        // Without an avatar view no listener is attached, so taps do nothing.
        if (mAvatarImageView == null) {
            return;
        }
        mAvatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sendMessage decides between group and single-chat handling at tap time.
                BaseLeftChatItemHolder.this.sendMessage(item);
            }
        });
    }

    /**
     * 处理头像的过程，已包含对群组对话的处理
     *
     * @param myMessage
     */
    private void handleAvatar(TbChatMessages myMessage) {
        // Masking runs before the flavor check, so the overlay is reset even when a flavor draws
        // the avatar itself.
        if (mAvatarImageView == null || myMessage == null) {
            return;
        }

        handleAvatarMasking(myMessage);

        // 定制化处理
        IChattingFlavor chattingFlavor = getChattingUserInfo().getIChattingFlavor();
        // A flavor fully replaces the default loading below.
        if (chattingFlavor != null) {
            chattingFlavor.fillAvatar(getContext(), myMessage, mAvatarImageView);
            return;
        }

        String iconFile = getAvatarUrl(myMessage);
        int iconRadius = (int) getDimension(2131165392);
        final int defaultImageId = 2131232843;

        // An empty or null URL, including the null getAvatarUrl returns on failure, shows the
        // default image as a circle. Otherwise the URL is loaded with rounded corners, using the
        // same default as its placeholder.
        if (TextUtils.isEmpty(iconFile)) {
            ImageLoader.getInstance().displayCircleImage(mAvatarImageView, defaultImageId);
        } else {
            ImageLoader.getInstance().displayRoundCornersImage(mAvatarImageView, iconFile, 2131232843, iconRadius);
        }
    }

    /**
     * 处理头像的灰色蒙板效果
     */
    private void handleAvatarMasking(TbChatMessages myMessage) {
        // Reset first on every bind; each early return below leaves the overlay hidden.
        mAvatarImageViewGrey.setVisibility(View.GONE);

        // 只针对单聊信息
        if (!TextUtils.isEmpty(myMessage.gid)) {
            return;
        }

        // 需要支持配置化，假如配置关闭了，那么就不处理
        boolean blacklistSwitch = UiFlavorsManager.getInstance().isShowBlacklist();
        if (!blacklistSwitch) {
            return;
        }

        // 只处理用户
        boolean msgFromCust = LogicHelper.isCustomer(myMessage.fromApp);
        if (!msgFromCust) {
            return;
        }

        // 查询黑名单缓存
        boolean inBlacklist = LogicUtils.isUserInBlacklistByCache(myMessage.mypin, myMessage.from2, myMessage.fromApp);
        if (!inBlacklist) {
            return;
        }

        mAvatarImageViewGrey.setVisibility(View.VISIBLE);
    }

    protected void setAvatarLongClick(TbChatMessages item) {
        if (mAvatarImageView == null) {
            return;
        }

        // 群聊信息才支持
        if (!MessageUtil.isGroupMessage(item)) {
            return;
        }

        mAvatarImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseLeftChatItemHolder.this.onGroupAvatarLongClick(item);
                // Returning true consumes the press, so the normal click does not also fire.
                return true;
            }
        });
    }

    /**
     * 用户名属性显示
     *
     * @param myMessage
     */
    private void handleUserInfo(TbChatMessages myMessage) {
        if (mUserInfoLayout == null) {
            return;
        }
        // The block is shown on every bind. The name comes from LogicHelper for both single and
        // group chats.
        ViewUtils.setViewVisible(mUserInfoLayout, true);
        ViewUtils.setText(mNameTextView, LogicHelper.getNameWithChatting(getContext(), myMessage));

        // 如果是群聊，那么就需要同时显示用户信息了
        if (isGroupChat(myMessage)) {
            handleGroupUserInfo(myMessage);
        }
    }

    private void handleLeaveMsgMark(TbChatMessages myMessage) {
        if (mLeaveMsgMarkView == null) {
            return;
        }

        // Both protocol values count as leave messages; any other value hides the mark.
        boolean isStandardLeaveMessage = TextUtils.equals(myMessage.protocolType, "chat_leave_msg");
        boolean isOldLeaveMessage = TextUtils.equals(myMessage.protocolType, "leave_msg");

        if (isStandardLeaveMessage || isOldLeaveMessage) {
            mLeaveMsgMarkView.setVisibility(View.VISIBLE);

            return;
        }

        mLeaveMsgMarkView.setVisibility(View.GONE);
    }

    /**
     * The label stays hidden unless the sender is a known group member whose role is "1" or "0".
     * Each of those two roles gets its own text, colour and background.
     */
    private void handleGroupUserInfo(TbChatMessages myMessage) {
        TbGroupUserInfo fromGroupUser = getGroupMember(myMessage, myMessage.from2, myMessage.fromApp);

        // 默认不显示
        ViewUtils.setViewVisible(mLabelTextView, false);

        if (fromGroupUser == null) {
            return;
        }

        if(TextUtils.equals(fromGroupUser.role, "1")) {
            // 管理员
            ViewUtils.setViewVisible(mLabelTextView, true);
            ViewUtils.setText(mLabelTextView, 2131821692);
            ViewUtils.setTextColor(mLabelTextView, getColor(2131100554));
            ViewUtils.setViewBackgroundDrawableRes(mLabelTextView, 2131232112);
        } else if(TextUtils.equals(fromGroupUser.role, "0")) {
            // 群主
            ViewUtils.setViewVisible(mLabelTextView, true);
            ViewUtils.setText(mLabelTextView, 2131821724);
            ViewUtils.setTextColor(mLabelTextView, getColor(2131100555));
            ViewUtils.setViewBackgroundDrawableRes(mLabelTextView, 2131232113);
        }
    }

    /**
     * Resolves the app pin first, then reads the waiter's cached chat user info. Any exception
     * along this chain returns null, which handleAvatar treats as having no avatar.
     */
    private String getAvatarUrl(TbChatMessages myMessage) {
        try {
            String queryAppPin = getAppPin(myMessage);
            Waiter waiter = WaiterManager.getInstance().getWaiter(myMessage.mypin);
            return waiter.getChatUserInfoCache(queryAppPin, true).getAvatar();
        } catch(Exception e) {
            return null;
        }
    }

    /**
     * In group chats the pin comes from the sender's group member record, and is null if that
     * member is not found. In single chats it is the message's own app_pin.
     */
    @Nullable
    private String getAppPin(TbChatMessages myMessage) {
        String queryAppPin;

        if(LogicHelper.isGroupChat(myMessage)) {
            TbGroupUserInfo from = getGroupMember(myMessage, myMessage.from2, myMessage.fromApp);
            if (from == null) {
                return null;
            }
            queryAppPin = from.appPin;
        } else {
            queryAppPin = myMessage.app_pin;
        }

        return queryAppPin;
    }

    /**
     * An empty pin returns null. If the account has a loaded Waiter, its group user cache answers;
     * otherwise GroupUserService queries by own pin, gid, pin and app.
     */
    @Nullable
    private TbGroupUserInfo getGroupMember(TbChatMessages myMessage, String pin, String app) {
        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(myMessage.mypin);
        if (waiter == null) {
            return GroupUserService.queryGroupUser(myMessage.mypin, myMessage.gid, pin, app);
        } else {
            return waiter.getGroupUserInfoCache(myMessage.gid, pin, app);
        }
    }

    /**
     * The single-chat bundle carries the own pin plus the uid and app of the current chat partner.
     * It is sent with code 1 and the flag "BASE_LEFT_AVATAR".
     */
    private void onChatAvatarClick(TbChatMessages mMessageItem) {
        // 处理聊天头像点击事件
        // 判断ChattingUserInfo是否初始化了
        if (getChattingUserInfo() == null) {
            // 提示调用者，ChattingUserInfo未初始化。后续处理不管
            LogUtils.e(TAG, "ERROR: ChattingUserInfo is null !");
            return;
        }
        ChattingUserInfo mChattingUserInfo = getChattingUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", mChattingUserInfo.getmMyPin());
        bundle.putString("bundle_key_uid", mChattingUserInfo.getmCurrentChattingUID());
        bundle.putString("bundle_key_user_app", mChattingUserInfo.getmCurrentChattingApp());
        final String flag = "BASE_LEFT_AVATAR";
        Message msg = getChatItemHandler().obtain(
                1,
                mMessageItem, flag, bundle);

        // 通过ChattingItemMessageHandler进行传递
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Looks up both the viewer's own member record and the sender's. Only the sender must exist;
     * myInfo may be null and is still put into the bundle. Employee senders are ignored, and the
     * rest are sent with code 9.
     */
    private void onGroupAvatarClick(TbChatMessages mMessageItem) {
        if (getChattingUserInfo() == null) {
            return;
        }
        if (mMessageItem == null) {
            return;
        }

        String myPin = getChattingUserInfo().getmMyPin();
        String myAppId = getChattingUserInfo().getMyAppId();
        getChattingUserInfo().getGroupType();

        TbGroupUserInfo myInfo = getGroupMember(mMessageItem, myPin, myAppId);
        TbGroupUserInfo userInfo = getGroupMember(mMessageItem, mMessageItem.from2, mMessageItem.fromApp);
        if (userInfo == null) {
            return ;
        }

        // 员工用户不响应头像点击
        if (LogicHelper.isEEUser(CommonUtil.getAppFromAppPin(userInfo.appPin))) {
            return ;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_mypin",  getChattingUserInfo().getmMyPin());
        bundle.putInt("group_type", getChattingUserInfo().getGroupType());
        bundle.putSerializable("bundle_key_my_info", myInfo);
        bundle.putSerializable("bundle_key_user_info", userInfo);
        final String flag = "BASE_GROUP_LEFT_AVATAR";
        Message msg = getChatItemHandler().obtain(
                9,
                mMessageItem,
                flag,
                bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * 判断对话类型进行响应的处理
     */
    private void sendMessage(TbChatMessages mMessageItem) {
        if (getChatItemHandler() == null) {
            return;
        }
        // 判断该用户对话是单聊还是群聊
        if (isGroupChat(mMessageItem)) {
            // 处理群聊信息
            onGroupAvatarClick(mMessageItem);
        } else {
            // 处理单聊信息
            onChatAvatarClick(mMessageItem);
        }
    }

    /**
     * Shares its flag with group avatar clicks, so the handler tells the two apart only by code
     * 102. An unknown sender sends nothing.
     */
    private void onGroupAvatarLongClick(TbChatMessages item) {
        // 处理群聊头像长按效果
        if(getChatItemHandler() == null) {
            return;
        }
        TbGroupUserInfo userInfo = getGroupMember(item, item.from2, item.fromApp);
        if (userInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putSerializable("bundle_key_user_info", userInfo);
        final String flag = "BASE_GROUP_LEFT_AVATAR";
        Message msg = getChatItemHandler().obtain(
                102,
                item,
                flag,
                bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * @param myMessage 聊天消息体
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull TbChatMessages myMessage, int position) {
        super.onBindViewHolder(myMessage, position);

        handleAvatar(myMessage);
        setAvatarClick(myMessage);
        setAvatarLongClick(myMessage);
        handleUserInfo(myMessage);
        handleLeaveMsgMark(myMessage);
        handleAbnormalMessage(myMessage);
    }

    /**
     * While the fallback switch is on, this returns early and leaves the warning view as it is.
     */
    private void handleAbnormalMessage(@NonNull TbChatMessages myMessage) {
        // 降级开关打开时不处理
        if(FallbackSwitch.withJM6260("DDAbnormalMessage")) {
            return;
        }

        if(mAbnormalMsgWarning == null) {
            return;
        }

        // Only riskCode decides whether the warning shows; it is explicitly hidden otherwise,
        // because recycled rows may carry it.
        if(TbChatMessages.TransparentInfo.isAbnormalMessage(myMessage.riskCode)) {
            mAbnormalMsgWarning.setVisibility(View.VISIBLE);
        } else {
            mAbnormalMsgWarning.setVisibility(View.GONE);
        }
    }
}
