/*
 * Binds sent (right-side) chat message rows: on each bind it fills the avatar, wires the avatar
 * click, shows read or unread status, sets up the resend button, shows the sender name with a
 * group role label, and shows the robot mark. The child views are looked up once in
 * onViewHolderCreated and reused as rows are recycled, so most bind steps first reset listeners,
 * visibility or icons before applying the current message. Avatar and resend clicks are not
 * handled here; they become Message objects with codes 1, 9 or 4 that are posted through the chat
 * item handler. In edit mode, checkbox state is read from and written to the ReportHelper
 * temporary selection.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.model.MessageInterceptInfo;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.report.ReportTimeUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.utils.SynergyUtils;
import jd.dd.waiter.v3.utils.ChatUIUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 描述：发送出来的消息ViewHolder
 */
public abstract class BaseRightChatItemHolder extends BaseChatItemHolder {

    /**
     * Found in onViewHolderCreated and null when the layout has no avatar, which handleAvatar and
     * setAvatarClick both check.
     */
    private ImageView mAvatarImageView = null;

    // 消息的已读 / 未读
    private TextView mReadStatusTextView;
    // 重发button
    private ImageButton mResendBtn;

    /**
     * Hidden when the holder is created and shown by handleUserInfo on every bind.
     */
    private LinearLayout mUserInfoLayout;
    private TextView mNameTextView;
    private TextView mLabelTextView;

    /**
     * Robot mark views, shown only when a subclass enables the mark and the message counts as
     * robot-sent.
     */
    private TextView mAvatarRobotMarkView;
    private View mRobotMarkView;
    private View mRobotCorrectView;

    public BaseRightChatItemHolder(@NonNull Context context,
                                   @NonNull View itemView,
                                   @NonNull AbsChattingMessageAdapter adapter,
                                   @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);

        // Replaces the inherited log tag so log lines name this class.
        TAG = BaseRightChatItemHolder.class.getSimpleName();
    }

    /**
     * Subclasses return true to allow the robot mark; with the default false, setupRobotMark
     * always hides both mark views.
     */
    protected boolean enableRobotMark() {
        return false;
    }

    /**
     * Group chats resolve the sender through the group member lookup by from2 and fromApp and
     * return null when no member is found; other chats use the message's own app_pin.
     */
    private String getAppPin(TbChatMessages item) {
        if (LogicHelper.isGroupChat(item)) {
            TbGroupUserInfo groupUserInfo = getGroupMember(item, item.from2, item.fromApp);
            if (groupUserInfo != null) {
                return groupUserInfo.appPin;
            }
        } else {
            return item.app_pin;
        }
        return null;
    }

    /**
     * Any exception, for example from a null waiter or a null cache entry, yields null, which
     * handleAvatar turns into the circular placeholder.
     */
    private String getAvatarUrl(TbChatMessages item) {
        try {
            String appPin = getAppPin(item);
            Waiter waiter = WaiterManager.getInstance().getWaiter(item.mypin);
            return waiter.getChatUserInfoCache(appPin, true).getAvatar();
        } catch (Exception e) {
            // ignore
            return null;
        }
    }

    private ImageView getAvatarView() {
        return mAvatarImageView;
    }

    /**
     * An empty pin returns null without a lookup. With no cached Waiter for mypin the member is
     * queried through GroupUserService; otherwise the waiter's group user cache is used, keyed by
     * gid, pin and app.
     */
    private TbGroupUserInfo getGroupMember(TbChatMessages item, String chatPin, String chatApp) {
        if (TextUtils.isEmpty(chatPin)) {
            return null;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(item.mypin);
        if (waiter == null) {
            return GroupUserService.queryGroupUser(item.mypin, item.gid, chatPin, chatApp);
        } else {
            return waiter.getGroupUserInfoCache(item.gid, chatPin, chatApp);
        }
    }

    private TextView getReadStatusTextView() {
        return mReadStatusTextView;
    }

    private ImageButton getResendBtn() {
        return mResendBtn;
    }

    /**
     * A flavor set on the chatting user info takes over avatar filling entirely. Otherwise a null
     * URL shows the placeholder as a circle, and a real URL uses rounded corners with the radius
     * read from a dimension resource and the same placeholder.
     */
    private void handleAvatar(ImageView avatarImageView, TbChatMessages item) {
        if (avatarImageView == null || item == null) {
            return;
        }

        // 如果自定义了flavor头像
        final IChattingFlavor iChattingFlavor = getChattingUserInfo().getIChattingFlavor();
        if (iChattingFlavor != null) {
            iChattingFlavor.fillAvatar(getContext(), item, avatarImageView);
            return;
        }

        final int radius = (int) getDimension(2131165392);
        String url = getAvatarUrl(item);
        if (url == null) {
            ImageLoader.getInstance().displayCircleImage(avatarImageView, 2131232843);
        } else {
            ImageLoader.getInstance().displayRoundCornersImage(avatarImageView, url, 2131232843, radius);
        }
    }

    /**
     * Role "0" and role "1" each get their own label text, color and background; any other role,
     * or a member that is not found, leaves the label as it is.
     */
    private void handleGroupUserInfo(TbChatMessages item) {
        TbGroupUserInfo member = getGroupMember(item, item.from2, item.fromApp);
        if (member == null) {
            return;
        }

        if (TextUtils.equals(member.role, "0")) {
            ViewUtils.setViewVisible(mLabelTextView, true);
            ViewUtils.setText(mLabelTextView, 2131821724);
            ViewUtils.setTextColor(mLabelTextView, getColor(2131100555));
            ViewUtils.setViewBackgroundDrawableRes(mLabelTextView, 2131232113);
        } else if (TextUtils.equals(member.role, "1")) {
            ViewUtils.setViewVisible(mLabelTextView, true);
            ViewUtils.setText(mLabelTextView, 2131821692);
            ViewUtils.setTextColor(mLabelTextView, getColor(2131100554));
            ViewUtils.setViewBackgroundDrawableRes(mLabelTextView, 2131232112);
        }
    }

    /**
     * The checks run in order: violation, group chat and non-customer messages hide the status; an
     * evaluation invite returns without changing visibility. Otherwise read shows one text,
     * readStatus 0 shows another, and any other value hides it. For example, readStatus 2 with a
     * mid above the watermark is hidden.
     */
    private void handleReadStatus(TextView statusTextView, TbChatMessages item) {
        if (statusTextView == null || item == null) {
            return;
        }

        if (MessageInterceptInfo.isViolationCode(item)) {
            setReadTextVisiavle(false);
            return;
        }

        if (LogicHelper.isGroupChat(item)) {
            // 群聊，不显示已读未读状态
            setReadTextVisiavle(false);
            return;
        }

        if (!LogicHelper.isCustomer(item.app)) {
            // 不是客户，不显示已读未读状态
            setReadTextVisiavle(false);
            return;
        }

        if (item.chat_invite_evaluate == 1) {
            // 邀请评价项不处理已读未读
            return;
        }

        setReadTextVisiavle(true);
        if (isMessageRead(item)) {
            // 已读
            ViewUtils.setText(statusTextView, 2131821305);
            ViewUtils.setTextColor(statusTextView, getColor(2131100530));
        } else if (item.readStatus == 0) {
            // 未读
            ViewUtils.setText(statusTextView, 2131821312);
            ViewUtils.setTextColor(statusTextView, getColor(2131100533));
        } else {
            // 不显示
            setReadTextVisiavle(false);
        }
    }

    private void handleResend(ImageButton resendBtn, TbChatMessages item) {
        if (resendBtn == null) {
            return;
        }

        // Restores the default icon, enabled state and alpha first, because a recycled holder may
        // still carry the disabled look from an earlier message.
        resendBtn.setImageResource(2131231829);
        resendBtn.setEnabled(true);
        resendBtn.setAlpha(1.0f);

        // Only state 4 shows the button; every other state hides it and drops the listener.
        if (item.state != 4) {
            ViewUtils.setViewVisible(resendBtn, false);
            resendBtn.setOnClickListener(null);
        } else {
            ViewUtils.setViewVisible(resendBtn, true);
            // Resend is allowed when the fallback config downgrade flag is on, the message was not
            // originally intercepted, or its intercept is resendable; otherwise the button stays
            // visible but disabled with a different icon.
            if (FallbackConfig.INSTANCE.downgradeMessageDiversionIntercept() || !MessageInterceptInfo.isInterceptedOriginal(item) || MessageInterceptInfo.isResendableIntercept(item)) {
                resendBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendClick(item);
                    }
                }); // end setOnClickListener
            } else {
                resendBtn.setEnabled(false);
                resendBtn.setAlpha(1.0f);
                resendBtn.setImageResource(2131231831);
                resendBtn.setOnClickListener(null);
            }
        }
    }

    /**
     * Shows the user info block on every bind; only group chats go on to set the role label.
     */
    private void handleUserInfo(TbChatMessages item) {
        if (mUserInfoLayout == null) {
            return;
        }

        ViewUtils.setViewVisible(mUserInfoLayout, true);
        final String name = LogicHelper.getNameWithChatting(getContext(), item);
        ViewUtils.setText(mNameTextView, name);

        if (isGroupChat(item)) {
            // 群聊
            handleGroupUserInfo(item);
        }
    }

    private boolean isMessageRead(TbChatMessages item) {
        if (item == null) {
            return false;
        }

        // A readStatus of 1 counts as read before the mid watermark is consulted.
        if (item.readStatus == 1) {
            return true;
        }

        // A mid of 0 is never treated as read by position. Otherwise any message with mid up to
        // the adapter's read watermark counts as read; for example, mid 41 and mid 42 with a
        // watermark of 42 are read, while mid 43 is not.
        if (item.mid == 0) {
            return false;
        } else if (item.mid <= getAdapter().getReadMaxMid()) {
            return true;
        }

        return false;
    }

    /**
     * A message counts as robot-sent when its source flag equals the robot constant, or when from2
     * is non-empty and starts with "jimi_vender".
     */
    private boolean isRobotMark(TbChatMessages item) {
        if (item == null) {
            return false;
        }

        if (item.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            return true;
        } else {
            return !TextUtils.isEmpty(item.from2) && item.from2.startsWith("jimi_vender");
        }
    }

    /**
     * Posts code 1 tagged "BASE_RIGHT_AVATAR" with my pin and the current chat's uid and app in
     * the bundle; the handler decides what the click opens.
     */
    private void onChatAvatarClick(TbChatMessages item) {
        if (getChattingUserInfo() == null) {
            LogUtils.e(TAG, "ERROR: ChattingUserInfo is null !");
            return;
        }

        final ChattingUserInfo chattingUserInfo = getChattingUserInfo();
        Bundle data = new Bundle();
        data.putString("key_mypin", chattingUserInfo.getmMyPin());
        data.putString("bundle_key_uid", chattingUserInfo.getmCurrentChattingUID());
        data.putString("bundle_key_user_app", chattingUserInfo.getmCurrentChattingApp());

        Message msg = getChatItemHandler().obtain(1,
                item,
                "BASE_RIGHT_AVATAR",
                data);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Looks up both the current user and the sender in the group. A missing sender stops the
     * click, while a missing self entry is still put into the bundle as null.
     */
    private void onGroupAvatarClick(TbChatMessages item) {
        if (getChattingUserInfo() == null) {
            return;
        }

        if (item == null) {
            return;
        }

        final String mPin = getChattingUserInfo().getmMyPin();
        final String app = getChattingUserInfo().getMyAppId();
        getChattingUserInfo().getGroupType();
        TbGroupUserInfo me = getGroupMember(item, mPin, app);

        TbGroupUserInfo user = getGroupMember(item, item.from2, item.fromApp);
        if (user == null) {
            return;
        }

        // The app is taken from the sender's appPin; users that isEEUser reports as true get no
        // response to the click.
        final String mAppId = CommonUtil.getAppFromAppPin(user.appPin);
        if (LogicHelper.isEEUser(mAppId)) {
            // 此类用户不响应点击事件
            return;
        }

        Bundle data = new Bundle();
        data.putString("key_mypin", getChattingUserInfo().getmMyPin());
        data.putInt("group_type", getChattingUserInfo().getGroupType());
        data.putSerializable("bundle_key_my_info", me);
        data.putSerializable("bundle_key_user_info", user);

        // Code 9 tagged "BASE_GROUP_RIGHT_AVATAR" carries the group type and both member records.
        Message msg = getChatItemHandler().obtain(9,
                item,
                "BASE_GROUP_RIGHT_AVATAR",
                data);
        getChatItemHandler().sendMessage(msg);
    }

    private void resendClick(TbChatMessages item) {
        final AbstractChatClickHandler handler = getChatItemHandler();
        if (handler == null) {
            return;
        }

        Bundle data = new Bundle();
        // The row's view type goes with code 4 so the handler can tell which kind of row asked for
        // the resend.
        data.putInt("bundle_key_item_type", getItemViewType());
        Message msg = handler.obtain(4, item, data);
        handler.sendMessage(msg);
    }

    /**
     * Called from the avatar click: group chats go to the group handler and all other chats to the
     * single-chat handler; nothing happens while no handler is set.
     */
    private void sendMessage(TbChatMessages item) {
        if (getChatItemHandler() == null) {
            return;
        }

        if (isGroupChat(item)) {
            onGroupAvatarClick(item);
        } else {
            onChatAvatarClick(item);
        }
    }

    private void setReadTextVisiavle(boolean visible) {
        // When the read status switch is off the view is forced GONE whatever the argument is, so
        // no branch of handleReadStatus can show it.
        if (SwitchCenter.getInstance().getReadStatusSwitch(getContext())) {
            ViewUtils.setViewVisible(mReadStatusTextView, visible);
        } else {
            mReadStatusTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The correction entry shows only when a correction URL exists and isJmMainAccount reports
     * true for mypin. The click listener is set on the robot mark view and opens the URL in a web
     * view, keyed by the chatting user's pin, or by item.mypin when no chatting user info is set.
     */
    private void setupRobotCorrect(TbChatMessages item) {
        if (mRobotCorrectView == null) {
            return;
        }

        String url = ChatUIUtils.getRobotCorrectUrl(item);
        boolean isJmPin = SynergyUtils.isJmMainAccount(item.mypin);
        if (TextUtils.isEmpty(url) || !isJmPin) {
            ViewUtils.setViewVisible(mRobotCorrectView, View.GONE);
            mRobotMarkView.setOnClickListener(null);
        } else {
            ViewUtils.setViewVisible(mRobotCorrectView, View.VISIBLE);
            mRobotMarkView.setOnClickListener(v -> {
                String key = item.mypin;
                if (getChattingUserInfo() != null) {
                    key = getChattingUserInfo().getmMyPin();
                }
                DDUIHelper.openSafeWebViewActivity(getContext(), "", url, key);
            });
        }
    }

    private void setupRobotMark(TbChatMessages item) {
        if (mRobotMarkView == null) {
            return;
        }

        // Hiding also clears the mark's click listener, so a recycled row keeps no handler from an
        // earlier robot message.
        if (!enableRobotMark() || !isRobotMark(item)) {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
            ViewUtils.setViewVisible(mAvatarRobotMarkView, View.GONE);

            mRobotMarkView.setOnClickListener(null);
        } else {
            ViewUtils.setViewVisible(mAvatarRobotMarkView, View.VISIBLE);
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);

            // Runs only for visible marks, so the correction view is updated only when the robot
            // mark is shown.
            setupRobotCorrect(item);
        }
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox checkBox, CheckBox serviceCheckBox, TbChatMessages item) {
        // Both boxes start hidden; the service box is never shown by this holder, and the plain
        // box shows only while the adapter's showCheckBox is set.
        serviceCheckBox.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);

        if (!getAdapter().showCheckBox) {
            return;
        }

        checkBox.setVisibility(View.VISIBLE);
        // Messages outside five natural days get the disabled background; a click unchecks the box
        // again and shows a warning.
        if (!ReportTimeUtils.isWithin5NaturalDays(item.datetime)) {
            // 只允许选择5个自然日内的消息
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
            ViewUtils.setViewBackgroundDrawableRes(checkBox, 2131232808);
            checkBox.setOnClickListener(v -> {
                checkBox.setChecked(false);
                ToastUI.showWarning(2131824300);
            });
            return;
        }

        final String baselineSid = ReportHelper.getInstance().getBaselineSid();
        // True only when both sids are non-empty and differ. For example, baseline "s1" and item
        // sid "s2" block selection, while an empty baseline or an empty item sid lets the message
        // through.
        final boolean sessionOverTimeLimit = !TextUtils.isEmpty(baselineSid) &&
                !TextUtils.isEmpty(item.sid) &&
                !TextUtils.equals(baselineSid, item.sid);

        if (sessionOverTimeLimit) {
            // 只允许选择与基准会话相同的消息
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
            ViewUtils.setViewBackgroundDrawableRes(checkBox, 2131232808);
            checkBox.setOnClickListener(v -> {
                checkBox.setChecked(false);
                ToastUI.showWarning(2131824299);
            });
            return;
        }

        // Checked state comes from the temporary selection by msgid, so it survives recycling and
        // scrolling.
        boolean checked = ReportHelper.getInstance().getSelectMsgIdsTemp().contains(item.msgid);
        // Cleared again before setChecked for the same reason, and the click listener from a
        // blocked state is removed.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnClickListener(null);
        ViewUtils.setViewBackgroundDrawableRes(checkBox, checked ? 2131232809 : 2131232810);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ViewUtils.setViewBackgroundDrawableRes(buttonView, isChecked ? 2131232809 : 2131232810);
            if (isChecked) {
                // Adding records the sid along with the msgid; removing needs only the msgid.
                ReportHelper.getInstance().addSelectMsgIdTemp(item.msgid, item.sid);
            } else {
                ReportHelper.getInstance().removeSelectMsgIdTemp(item.msgid);
            }
            // Rebinds every row so the others re-run these checks against the updated selection.
            getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        // Each lookup returns null when the layout lacks that id; later steps check for null
        // before using most of these views.
        super.onViewHolderCreated(itemView);
        mAvatarImageView = (ImageView) itemView.findViewById(R.id.avatar);
        mAvatarRobotMarkView = (TextView) itemView.findViewById(R.id.avatar_ai_mark);
        mReadStatusTextView = (TextView) itemView.findViewById(R.id.read_status);
        mResendBtn = (ImageButton) itemView.findViewById(R.id.resend);
        mUserInfoLayout = (LinearLayout) itemView.findViewById(R.id.layout_user_info);
        mNameTextView = (TextView) itemView.findViewById(R.id.tv_name);
        mLabelTextView = (TextView) itemView.findViewById(R.id.tv_label);

        if (mUserInfoLayout != null) {
            mUserInfoLayout.setVisibility(View.GONE);
        }

        mRobotMarkView = itemView.findViewById(R.id.robot_mark_view);
        mRobotCorrectView = itemView.findViewById(R.id.ll_robot_correct);
    }

    /**
     * A new listener is set on each bind so the click acts on the message now bound rather than on
     * one from an earlier bind.
     */
    protected void setAvatarClick(TbChatMessages item) {
        ImageView avatar = mAvatarImageView;
        if (avatar == null) {
            return;
        }

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(item);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        // After the base bind, the avatar, click, read status, resend, user info and robot mark
        // steps run in that order, each reading only the current item.
        super.onBindViewHolder(item, position);
        handleAvatar(getAvatarView(), item);
        setAvatarClick(item);
        handleReadStatus(getReadStatusTextView(), item);
        handleResend(getResendBtn(), item);

        handleUserInfo(item);
        setupRobotMark(item);
    }
}
