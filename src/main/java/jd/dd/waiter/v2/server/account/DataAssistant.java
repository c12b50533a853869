/*
 * Feeds a chat list view and drives its reply-timeout reminders on top of the base Assistant.
 * setView stores the view and builds a ReplyTimingManager whose observer repaints the view through
 * notifyDataChanged. When the base class finishes loading sessions, onTaskFinished passes them to
 * the manager and starts it for that pin. New messages, timing-refresh intents and successful
 * transfer results each refresh one conversation's timer. Each timing path does nothing while the
 * manager is null, so setView has to run first.
 */
package jd.dd.waiter.v2.server.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.data.task.ReplyTimingManagerImpl;
import jd.dd.waiter.v2.data.task.ReplyTimingObserver;
import jd.dd.waiter.v2.gui.chatlist.ChatListContracts;
import jd.dd.waiter.v2.gui.chatlist.ChatListModel;

/**
 * 界面相关数据分发器 Presenter
 */
public class DataAssistant extends Assistant {
    // 超时提醒管理器
    private ReplyTimingManager mReplyTimingManager;
    // presenter所在的View对象
    private ChatListContracts.View mView;

    /**
     * Registered in initReplyTimingManager; each timing notice repaints the list and is dropped
     * when no view is set.
     */
    private ReplyTimingObserver mReplyTimingObserver = new ReplyTimingObserver() {
        @Override
        public void notifyTiming() {
            DataAssistant.this.notifyDataChanged();
        }
    };

    public DataAssistant() {
    }

    /**
     * Builds a new manager on every call, so a second setView replaces the manager and registers
     * the observer on the new one. The view receives the manager only when one is already set.
     */
    private void initReplyTimingManager() {
        mReplyTimingManager = new ReplyTimingManagerImpl();
        mReplyTimingManager.addReplyTimingListener(mReplyTimingObserver);
        if (null != mView) {
            mView.initReplyTiming(mReplyTimingManager);
        }
    }

    /**
     * Skips an empty app pin, a null pojo or a missing manager. The timer is always keyed under
     * mPin, the assistant's own pin.
     */
    private void refreshReplyTiming(String appPin, TimingPojo timingPojo) {
        if (!TextUtils.isEmpty(appPin) && null != timingPojo && null != mReplyTimingManager) {
            mReplyTimingManager.refreshOne(mPin, appPin, timingPojo);
        }
    }

    /**
     * 启动超时提醒定时器
     *
     * @param pin       待启动用户
     * @param entities  包含所有会话的列表
     */
    private void startNotResponseTiming(String pin, List<ChatListEntity> entities) {
        // The batch is put before start so the timer starts with the full session list. Without a
        // manager, meaning setView was never called, no timing runs.
        if (null != mReplyTimingManager) {
            mReplyTimingManager.putBatch(entities);
            mReplyTimingManager.start(pin);
        }
    }

    @Override
    public void chatTopping(ChatListPojo data) {
        // The open swipe menu is closed before the base class tops the chat; a missing view is
        // skipped.
        if (null != mView) {
            mView.closeSwipeMenu();
        }
        super.chatTopping(data);
    }

    public ChatListModel getChatListModel() {
        return getModel();
    }

    @Override
    protected void handleNewMsgCome(Intent intent) {
        super.handleNewMsgCome(intent);
        // The message arrives serialized under "value". Only a message whose mypin is the current
        // account refreshes a timer, keyed by that message's app_pin.
        TbChatMessages chatMessages = (TbChatMessages) intent.getSerializableExtra("value");
        if (chatMessages != null && isCurrentPin(chatMessages.mypin)) {
            if (mReplyTimingManager != null) {
                mReplyTimingManager.refreshOne(mPin, chatMessages.app_pin, new TimingPojo(chatMessages));
            }
        }
    }

    @Override
    protected void handleRefreshReplyTiming(Intent intent) {
        // Extras carry the pin in "value", the pojo in "value2" and the app pin in "value3". They
        // are passed on as read, without the empty and null checks of refreshReplyTiming.
        String pin = intent.getStringExtra("value");
        TimingPojo timingPojo = (TimingPojo) intent.getSerializableExtra("value2");
        String app_pin = intent.getStringExtra("value3");
        if (isCurrentPin(pin)) {
            if (mReplyTimingManager != null) {
                mReplyTimingManager.refreshOne(mPin, app_pin, timingPojo);
            }
        }
    }

    @Override
    protected void handleTransferResult(BaseMessage serializable) {
        // Only a transfer result whose body code is "1" refreshes timing; any other message type,
        // a null body or another code returns early.
        if (!(serializable instanceof down_chat_transfer_result)) {
            return;
        }
        down_chat_transfer_result tmp = (down_chat_transfer_result) serializable;
        if (null == tmp.body || !"1".equals(tmp.body.code)) {
            return;
        }
        refreshReplyTiming(CommonUtil.formatAppPin(tmp.body.customer, tmp.body.appId), new TimingPojo(mPin, tmp));
    }


    public void initDataDirectlyIfNeeded(Context context, String pin) {
        init(context, pin);
    }

    @Override
    protected void notifyDataChanged() {
        if (null == mView) {
            return;
        }
        mView.adapterNotify();
    }

    @Override
    protected void onTaskFinished(List<ChatListEntity> result, Context context, String pin) {
        super.onTaskFinished(result, context, pin);
        startNotResponseTiming(pin, result);
    }

    public void requestChatList(String pin) {
        ChatRequest.requestChatList(pin);
    }

    /**
     * A null view keeps the previous view, but the timing manager is still rebuilt.
     */
    public void setView(ChatListContracts.View view) {
        if (null != view) {
            mView = view;
        }
        initReplyTimingManager();
    }

    public void updateExclusiveStatus(Context context, String pin) {
        updateExclusiveStatuses(context, pin);
    }

    public DataAssistant(Context context, String pin) {
        super(context, pin);
    }

}
