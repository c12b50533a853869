/*
 * Base holder for one chat message row. It inflates the subclass layout into the shared row frame.
 * On each bind it first sets up the two edit checkboxes, then decides whether the timestamp shows.
 * Subclasses supply the layout id and edit behaviour and may force the time to be shown or hidden.
 * Earlier messages are read from the adapter's item list, so the bound position must index that
 * list. Clicks leave through handleClick, which passes a message to the adapter's click handler.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.utils.DateUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

public abstract class BaseChatItemHolder extends BaseViewHolder<TbChatMessages>{
    private ChattingUserInfo mChattingUserInfo;
    private AbsChattingMessageAdapter mAdapter;
    private View mContentView;           //内容视图，即子类的布局（共通区域以外的区域）
    protected Context context;
    private TextView mTimeTextView;
    private CheckBox mLeftCheckBox;
    private CheckBox mRightCheckBox;

    public BaseChatItemHolder(@NonNull Context context,
                              @NonNull View itemView,
                              @NonNull AbsChattingMessageAdapter messageAdapter,
                              @NonNull ChattingUserInfo chattingUserInfo) {
        super(context,itemView);
        this.context = context;
        TAG = BaseChatItemHolder.class.getSimpleName();
        this.mChattingUserInfo = chattingUserInfo;
        this.mAdapter = messageAdapter;
    }

    /**
     * 获取布局的ID
     * @return
     */
    public abstract int getLayoutId();



    /**
     * 是否强制显示时间
     *
     * @return
     */
    public boolean isForceShowTime() {
        return false;
    }


    /**
     * 返回是否允许编辑状态
     *
     * @return ture 允许编辑，false 不允许编辑
     */
    public abstract boolean isEnableEdit();

    /**
     * 如果是编辑状态，则对checkBox进行定制处理
     * 注：该方法仅在允许编辑状态下会被调用
     *
     * @param leftCheckBox  对方checkBox
     * @param rightCheckBox 当前账号checkBox
     * @param data          消息数据对象
     */
    public abstract void handleEditModeIfEnabled(CheckBox leftCheckBox, CheckBox rightCheckBox, TbChatMessages data);

    /**
     * getLayoutId is read during initView here, so it must already return the subclass layout when
     * the holder is created.
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages data, int position) {
        handleEditMode(data);
        handleTime(data, position);
    }

    private void handleTime(TbChatMessages data, int position) {
        //有些子类可以强制隐藏聊天时间
        if (isForceHideTime()) {
            mTimeTextView.setVisibility(View.GONE);
            return;
        }
        //有些子类可以强制显示聊天时间
        if (isForceShowTime()) {
            mTimeTextView.setVisibility(View.VISIBLE);
            mTimeTextView.setText(DateUtils.getTimeStr(context, data.datetime));
        } else {
            //多次连续,每隔3分钟显示一次
            timeFill(data, position);
        }
    }

    private void handleEditMode(TbChatMessages data) {
        // When editing is allowed, the subclass alone decides checkbox visibility; otherwise both
        // boxes are hidden.
        if (isEnableEdit()) {
            handleEditModeIfEnabled(mLeftCheckBox, mRightCheckBox, data);
        } else {
            mLeftCheckBox.setVisibility(View.GONE);
            mRightCheckBox.setVisibility(View.GONE);
        }
    }

    private void timeFill(TbChatMessages data, int position) {
        if (!TextUtils.isEmpty(data.datetime)) {
            String currentTime = data.datetime;
            String prevTime;
            // At position 0 the message is compared with itself, so the first row shows its time.
            if (position != 0) {
                prevTime = getPrevMsgTime(position, data);
            } else {
                prevTime = currentTime;
            }
            //首条消息展示逻辑
            if (prevTime != null && prevTime == currentTime) {
                mTimeTextView.setVisibility(View.VISIBLE);
            } else if (prevTime != null && jd.dd.utils.DateUtils.compareDatetimeBetween3Minutes(prevTime, currentTime)) {
                //隐藏
                mTimeTextView.setVisibility(View.GONE);
            } else {
                mTimeTextView.setVisibility(View.VISIBLE);
            }
            mTimeTextView.setText(DateUtils.getTimeStr(context, data.datetime));
        } else {
            // A message with no datetime clears the text but leaves the view's visibility as it
            // was.
            mTimeTextView.setText(null);
        }
    }

    private String getPrevMsgTime(int position, TbChatMessages data) {
        // This walks back past messages whose datetime is empty. For example, at position 3 with
        // item 2 empty and item 1 timed, item 1's time is returned. If no earlier message has a
        // time, the message's own datetime comes back.
        while (position > 0) {
            TbChatMessages prevData = getItems().get(position - 1);
            if(!TextUtils.isEmpty(prevData.datetime)){
                return prevData.datetime;
            }
            position--;
        }
        return data.datetime;
    }

    private void initView(View containerView) {
        mTimeTextView = (TextView) containerView.findViewById(R.id.tv_time);
        mLeftCheckBox = (CheckBox) containerView.findViewById(R.id.checkbox_left);
        mRightCheckBox = (CheckBox) containerView.findViewById(R.id.checkbox_right);
        // Both branches add the subclass layout to content_container, but they differ in what
        // getContentView returns. Normally it is the inflated subclass view; with the fallback
        // switch on it is the container itself.
        if (!FallbackSwitch.downgradeAssistedAfterSalesCard()) {
            FrameLayout contentContainer = (FrameLayout) containerView.findViewById(R.id.content_container);
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            // Inflating with attachToRoot false takes layout params from the container and leaves
            // the adding to the explicit addView.
            mContentView = (View) layoutInflater.inflate(getLayoutId(), contentContainer, false);
            contentContainer.addView(mContentView);
        } else {
            mContentView = (FrameLayout) containerView.findViewById(R.id.content_container);
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            ((FrameLayout) mContentView).addView((View) layoutInflater.inflate(getLayoutId(), (FrameLayout) mContentView, false));
        }
    }

    public CheckBox getRightCheckBox() {
        return mRightCheckBox;
    }

    public CheckBox getLeftCheckBox() {
        return mLeftCheckBox;
    }


    /**
     * 是否强制隐藏当前消息的时间,且子类设置有效
     *
     * @return
     */
    protected boolean isForceHideTime() {
        return false;
    }

    protected View getContentView() {
        return mContentView;
    }


    protected AbsChattingMessageAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 判断是不是群聊
     *
     * @param data
     * @return
     */
    protected boolean isGroupChat(TbChatMessages data){
        // A null message counts as not a group chat.
        if(data == null){
            return false;
        }
        return LogicHelper.isGroupChat(data);
    }

    protected ChattingUserInfo getChattingUserInfo() {
        return mChattingUserInfo;
    }

    protected List<TbChatMessages> getItems() {
        return mAdapter.items();
    }


    protected AbstractChatClickHandler getChatItemHandler() {
        // Returns null, after logging, when the adapter or its click handler is missing, so
        // callers must check.
        if (getAdapter() == null) {
            LogUtils.e(TAG, "ERROR: adapter is null !");
            return null;
        }
        if (getAdapter().getChatClickHandler() == null) {
            LogUtils.e(TAG, "ERROR: chatItemHandler is null !");
            return null;
        }
        return getAdapter().getChatClickHandler();
    }

    @NonNull
    protected String getMyPin(){
        // Never returns null: missing user info or a missing pin becomes an empty string.
        if (mChattingUserInfo == null) {
            return "";
        }
        return mChattingUserInfo.getmMyPin()==null?"":mChattingUserInfo.getmMyPin();
    }

    /**
     * Wraps the event type, message, pin and bundle through obtain and hands the result to
     * sendMessage. With no handler the click is logged and dropped.
     */
    protected void handleClick(int clickEventType, @NonNull TbChatMessages msg, @NonNull String myPin, @NonNull Bundle bundle) {
        AbstractChatClickHandler chatItemHandler = getChatItemHandler();
        if (chatItemHandler == null) {
            LogUtils.e(TAG, "handleClick chatClickHandler is null");
            return;
        }
        chatItemHandler.sendMessage(chatItemHandler.obtain(clickEventType,msg,myPin,bundle));
    }

}
