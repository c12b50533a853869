/*
 * Stacks the chat list's status tips in one frame: diagnose, remind, message-sync exception,
 * PC-online, login-state and network-error bars, plus an optional custom tip supplied by the
 * current UI flavor. The constructor inflates the tips layout, wires the close buttons and adds
 * the result as a child. Login tips, the network error bar and the custom tip take turns by
 * toggling mContentLayout and localTips. setLoginTips calls switchCustomLayout last, so a custom
 * tip that accepts the status overrides them. Closing the remind or diagnose bar hides it and
 * reports which tip closed through the Listener.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 聊天列表状态栏
 */
public class ChatListTipsLayout extends FrameLayout {

    /** 异常检查 */
    private static final int TIP_EXCEPTION_CHECK = 1;

    /** 提醒 */
    private static final int TIP_COLLOCATION_REMIND = 2;

    /**
     * May be null, in which case close clicks only hide their bar.
     */
    private Listener mCloseListener;
    /**
     * mContentLayout 作为这个父容器，使得 interval 和 custom 可以不叠加显示在一起，只显示其中一条消息
     */
    private ViewGroup mContentLayout;

    /** diagnose */
    private View mDiagnoseLayout;
    private TextView mDiagnoseText;
    private ImageView mDiagnoseClose;

    /** collocation remind */
    private View mRemindLayout;
    private TextView mRemindText;
    private ImageView mRemindClose;
    private TextView mRemindSeeDetail;

    /**pc在线**/
    private View mPCOnlineStatusView;

    /** 消息同步异常提示栏 */
    private View mReceiveMessageExceptionLayout;
    private TextView mReceiveMessageExceptionText;
    private ImageView mReceiveMessageExceptionClose;

    private IChatListFlavor mChatListFlavor;
    private View customLayout;
    private CustomAdapter customAdapter;

    private TextView localTips;

    private View mNetErrorLayout;

    public ChatListTipsLayout(Context context) {
        this(context, null);
    }

    public ChatListTipsLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatListTipsLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so its views can be wired first; it becomes this frame's
        // child at the end of the constructor.
        View tipsLayoutView = inflater.inflate(R.layout.chat_list_view_tips, (ViewGroup) getRootView(), false);

        mContentLayout = tipsLayoutView.findViewById(R.id.chat_list_tips_content);

        // 异常检查提示
        mDiagnoseLayout = tipsLayoutView.findViewById(R.id.ll_diagnose);
        mDiagnoseText = tipsLayoutView.findViewById(R.id.iv_diagnose);

        mDiagnoseText.setText(Html.fromHtml(StringUtils.string(R.string.diagnose_remind_tips)));

        mDiagnoseClose = tipsLayoutView.findViewById(R.id.chat_list_tips_exception_check_close);

        // 提醒
        mRemindLayout = tipsLayoutView.findViewById(R.id.ll_remind);
        mRemindText = tipsLayoutView.findViewById(R.id.tv_remind);
        mRemindClose = tipsLayoutView.findViewById(R.id.tv_remind_close);
        mRemindSeeDetail = tipsLayoutView.findViewById(R.id.tv_see_detail);

        //消息同步异常
        mReceiveMessageExceptionLayout = tipsLayoutView.findViewById(R.id.ll_receive_message_exception);
        mReceiveMessageExceptionText = tipsLayoutView.findViewById(R.id.tv_see_detail_receive_message_exception);
        mReceiveMessageExceptionText.setText(Html.fromHtml(StringUtils.string(R.string.receive_message_exceptions)));
        mReceiveMessageExceptionClose = tipsLayoutView.findViewById(R.id.tv_receive_message_exception_close);

        //pc在线
        mPCOnlineStatusView = tipsLayoutView.findViewById(R.id.tv_see_detail_online);
        //登录状态
        localTips = tipsLayoutView.findViewById(R.id.localTips);
        //网络异常
        mNetErrorLayout = tipsLayoutView.findViewById(R.id.ll_local_error);


        mRemindClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRemind(false);
                if (mCloseListener != null) {
                    mCloseListener.onClose(TIP_COLLOCATION_REMIND);
                }
            }
        });


        /** 异常检查关闭按钮 */
        mDiagnoseClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDiagnose(false);
                if (mCloseListener != null) {
                    mCloseListener.onClose(TIP_EXCEPTION_CHECK);
                }
            }
        });

        // Closing the sync exception bar only hides it; no listener is told.
        mReceiveMessageExceptionClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleReceiveMessageException(false);
            }
        });

        //custom tips
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
        // With no flavor or no adapter, customAdapter or customLayout stays null and
        // switchCustomLayout returns at once. Otherwise the custom view joins mContentLayout and
        // is shown or hidden for STATUS_LOADED right away.
        if (mChatListFlavor != null) {
            customAdapter = mChatListFlavor.getCustomChatListTips();
            if (customAdapter != null) {
                customLayout = customAdapter.getView();
                mContentLayout.addView(customLayout);
                switchCustomLayout(CustomAdapter.STATUS_LOADED);
            }
        }

        addView(tipsLayoutView);
    }

    /**
     * 设置诊断提示的内容
     *
     * @param title  提示标题
     * @param drawable  图标
     * @param drawablePadding 图标的padding值
     * @param onClickListener 点击事件的监听器
     */
    public void setDiagnose(CharSequence title, Drawable drawable, int drawablePadding, OnClickListener onClickListener) {
        mDiagnoseText.setText(title);
        // setCompoundDrawables draws a drawable with its own bounds, so one with empty bounds is
        // first sized to its intrinsic width and height; bounds already set are kept.
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mDiagnoseText.setCompoundDrawables(drawable, null, null, null);
        mDiagnoseText.setCompoundDrawablePadding(drawablePadding);
        mDiagnoseLayout.setOnClickListener(onClickListener);
    }

    /**
     * 设置提醒的内容
     *
     * @param showButton      显示按钮
     * @param title           提示标题
     * @param onClickListener 点击事件的监听器
     */
    public void setRemind(boolean showButton, String title, OnClickListener onClickListener) {
        mRemindText.setText(title);
        mRemindSeeDetail.setVisibility(showButton ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden.
        mRemindSeeDetail.setOnClickListener(onClickListener);
    }

    public void setPCOnlineStatus(int status, boolean pcOnline, OnClickListener onClickListener) {
        if (mPCOnlineStatusView == null) {
            return;
        }
        if (!pcOnline) {
            mPCOnlineStatusView.setVisibility(View.GONE);
            return;
        }
        // status is checked only when pcOnline is true; 1 or 3 shows the view with the listener,
        // any other value hides it, as does pcOnline false.
        boolean pcIsOnline = status == 1 || status == 3;

        if (pcIsOnline) {
            mPCOnlineStatusView.setVisibility(View.VISIBLE);
            mPCOnlineStatusView.setOnClickListener(onClickListener);
        } else {
            mPCOnlineStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置消息同步异常提示栏的点击事件
     *
     * @param listener 点击事件监听器
     */
    public void setReceiveMessageException(OnClickListener listener) {
        mReceiveMessageExceptionLayout.setOnClickListener(listener);
    }

    public void setLoginTipsClick(OnClickListener listener) {
        localTips.setOnClickListener(listener);
    }

    /**
     * 0 shows the offline style and 3 the do-not-disturb style, each then letting the custom tip
     * claim the strip for the matching status; 1 hides the login tip and shows mContentLayout
     * again; other values change nothing.
     */
    public void setLoginTips(int state) {
        switch (state) {
            case 0:
                openLocalTips();
                setOfflineTipStatus();
                switchCustomLayout(CustomAdapter.STATUS_OFFLINE);
                break;
            case 1:
                hideLocalTips();
                break;
            case 3:
                openLocalTips();
                setDndTipStatus();
                switchCustomLayout(CustomAdapter.STATUS_DND);
                break;
        }
    }

    /**
     * 处理诊断提示栏显示或隐藏
     *
     * @param hasContent 是否有内容
     */
    public void toggleDiagnose(boolean hasContent) {
        mDiagnoseLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理提醒栏显示或隐藏
     *
     * @param hasContent 是否有内容
     */
    public void toggleRemind(boolean hasContent) {
        mRemindLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理消息同步异常提示栏显示或隐藏
     * @param hasContent 是否有内容
     */
    public void toggleReceiveMessageException(boolean hasContent) {
        mReceiveMessageExceptionLayout.setVisibility(hasContent ? View.VISIBLE : View.GONE);
    }

    /** set close */
    public void setCloseListener(Listener listener) {
        this.mCloseListener = listener;
    }

    private void setDndTipStatus() {
        localTips.setBackground(getResources().getDrawable(R.drawable.ic_tip_dnd_bg));
        localTips.setText(StringUtils.string(R.string.text_chat_list_login_status_dnd));
        localTips.setTextColor(getResources().getColor(R.color.chat_list_login_status_dnd));
        localTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_login_state_dnd), null, null, null);
    }

    private void setOfflineTipStatus() {
        localTips.setBackground(getResources().getDrawable(R.drawable.ic_offline_tip_bg));
        localTips.setText(Html.fromHtml(StringUtils.string(R.string.text_chat_list_login_status_offline)));
        localTips.setTextColor(getResources().getColor(R.color.chat_list_login_status_offline));
        localTips.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_login_state_offline), null, null, null);
    }

    /**
     * localTips and mContentLayout are shown alternately, so only one of them fills the strip at a
     * time.
     */
    public void hideLocalTips() {
        localTips.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
    }

    public void openLocalTips() {
        localTips.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * Only the error bar is hidden; what openNetErrorTips hid stays hidden until hideLocalTips or
     * a custom tip shows mContentLayout again.
     */
    public void hideNetErrorTips() {
        mNetErrorLayout.setVisibility(View.GONE);
    }

    public void openNetErrorTips() {
        mNetErrorLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        localTips.setVisibility(View.GONE);
    }

    /**
     * When the adapter accepts the status, the custom view takes over: the content layout is
     * shown, the login tip, diagnose and remind bars are hidden, and only then is the adapter
     * asked to update. Otherwise only the custom view is hidden and the other bars keep their
     * state.
     */
    private void switchCustomLayout(int status) {
        if (customAdapter == null || customLayout == null) {
            return;
        }
        if (customAdapter.isVisible(status)) {
            customLayout.setVisibility(View.VISIBLE);

            mContentLayout.setVisibility(View.VISIBLE);
            localTips.setVisibility(View.GONE);
            mDiagnoseLayout.setVisibility(View.GONE);

            mRemindLayout.setVisibility(View.GONE);

            customAdapter.updateView(status);
        } else {
            customLayout.setVisibility(View.GONE);
        }
    }

    public interface Listener {
        /**
         * tipType is TIP_COLLOCATION_REMIND or TIP_EXCEPTION_CHECK, matching the close button that
         * was clicked.
         */
        void onClose(int tipType);
    }

    /**
     * Supplied by a chat-list flavor. getView is called once in the constructor, isVisible decides
     * for each status whether the custom tip shows, and updateView is called only after isVisible
     * returned true.
     */
    public abstract static class CustomAdapter {
        public static final int STATUS_LOADED = 0;
        public static final int STATUS_DND = 1;
        public static final int STATUS_OFFLINE = 2;

        public abstract boolean isVisible(int status);

        public abstract View getView();

        public abstract void updateView(int status);
    }
}
