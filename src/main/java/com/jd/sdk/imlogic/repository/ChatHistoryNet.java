/*
 * Loads one page of chat history for a single or group conversation and publishes the outcome as a
 * ChatHistoryBean through setValue. getHistory sends a pull packet, keeps its id in mPullPacketId
 * and arms a timeout keyed by that id. The constructor registers this object with IMLogic, so pull
 * events come back through onEventNotify and failure packets through onPacketReceived. A completed
 * pull reads the page from the local database on a background task and publishes it. A send
 * failure, a failure packet or a timeout publishes an empty failed bean, and either outcome clears
 * mPullPacketId. onCleared releases the handler and unregisters.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ChatHistoryBean;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.TimeoutHandler;
import jd.dd.waiter.v2.utils.SingleLiveEvent;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录请求类，用于历史聊天记录的本地数据(回调数据)缓存和生命周期关联
 */
@Deprecated
public class ChatHistoryNet extends SingleLiveEvent<ChatHistoryBean> implements IMessageReceiver {

    private static final String TAG = ChatHistoryNet.class.getSimpleName();

    /**
     * Maximum number of messages read back from the database for each page.
     */
    private static int sChatListLimit = 20;
    private final String mMyKey;
    private final String mChattingPin;
    private final String mChattingApp;
    private final String mChattingGid;
    /**
     * Key used for the database query: the group id for group chats, otherwise the user key
     * assembled from pin and app.
     */
    private final String mSessionKey;
    private final int mChattingMode;

    private String mPullPacketId; //查询时动态设置
    private TbChatMessage mTempTopMsg; //查询前置顶消息

    public ChatHistoryNet(String myKey, int chattingMode,
                             String chattingPin, String chattingApp, String chattingGid) {
        mChattingMode = chattingMode;
        mMyKey = myKey;
        mChattingPin = chattingPin;
        mChattingApp = chattingApp;
        mChattingGid = chattingGid;
        if (ChatUtils.isGroupChat(chattingMode)) {
            mSessionKey = chattingGid;
        } else {
            mSessionKey = AccountUtils.assembleUserKey(chattingPin, chattingApp);
        }
        // Registration happens here, so the object stays registered with IMLogic until onCleared
        // is called.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Runs on the main looper. Each timeout message carries the packet id it was armed for, and
     * one whose id no longer matches mPullPacketId belongs to an earlier request and is dropped. A
     * message whose obj is not a String is not filtered and counts as a timeout.
     */
    private final TimeoutHandler mTimeoutHandler = new TimeoutHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.obj instanceof String && !TextUtils.equals((String) msg.obj, mPullPacketId)) {
                return true;
            }
            LogUtils2.error(TAG, ">>>>>> 请求超时 id: " + mPullPacketId + ", hashCode: " + ChatHistoryNet.this.hashCode());
            removeTimeoutMessage();
            requestFailed();
            return true;
        }
    });

    /**
     * Arms the timeout with what 0 and the current packet id as obj, so removeTimeoutMessage can
     * cancel exactly this request's message.
     */
    private void addTimeoutMessage() {
        if (mPullPacketId != null) {
            mTimeoutHandler.sendDelayedMessage(0, mPullPacketId);
        } else {
            LogUtils2.error(TAG, ">>>> addTimeoutMessage failure，packetId is null ");
        }
    }

    private void removeTimeoutMessage() {
        if (mPullPacketId != null) {
            mTimeoutHandler.removeMessage(0, mPullPacketId);
        } else {
            LogUtils2.error(TAG, ">>>> removeTimeout failure，packetId is null ");
        }
    }

    /**
     * 请求失败时，反馈到前台
     */
    private void requestFailed() {
        // Posted to the main thread, so setValue runs there whatever thread reported the failure.
        // The bean carries the current mPullPacketId, and when getHistory fails to send, that
        // field was not set to the new packet.
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ChatHistoryBean bean = new ChatHistoryBean();
                bean.setPacketId(mPullPacketId);
                bean.setMyKey(mMyKey);
                bean.setSucceed(false);
                bean.setTbChatMessages(new ArrayList<TbChatMessage>());
                setValue(bean);
                // Clearing the id means later events, failures and timeouts for this packet no
                // longer match any check.
                mPullPacketId = null;
            }
        });
    }

    /**
     * Picks the single or group pull API from the chat mode. For any other mode it returns null,
     * which getHistory treats as a send failure.
     */
    private Packet sendPull(long startMsgId, List<Long> attrValues, int count) {
        if (ChatUtils.isSingleChat(mChattingMode)) {
            return IMLogic.getInstance().getChatApi().sendPullSingleChat(mMyKey, mChattingPin, mChattingApp, startMsgId, count, 20);
        } else if (ChatUtils.isGroupChat(mChattingMode)) {
            return IMLogic.getInstance().getChatApi().sendPullGroupChat(mMyKey, mChattingGid, startMsgId, count, 20);
        }
        return null;
    }

    /**
     * 通知事件中，有效事件需过滤出 消息体 中携带的 account
     */
    protected boolean checkBundleValid(String myKey, Bundle b) {
        if (b == null) {
            return false;
        }
        // Events whose bundle lacks an account key, or names another account, are rejected, so an
        // instance reacts only to its own account.
        String accountKey = b.getString("bundle_key_my_key");
        if (TextUtils.isEmpty(accountKey)) {
            return false;
        }
        return TextUtils.equals(myKey, accountKey);
    }

    /**
     * 获取某条消息之前的最新几条消息记录。
     *
     * @param topMsg 某条消息
     */
    public void getHistory(TbChatMessage topMsg) {
        // Kept for pullResultCompleted, which loads the page relative to this message from the
        // database.
        mTempTopMsg = topMsg;

        Packet packet = null;

        // 置顶消息为null，则代表刷新最新聊天记录
        if (topMsg == null) {
            packet = sendPull(-1L, null, 2);
        } else {
            packet = sendPull(topMsg.mid, null, 2);
        }

        // 若发送失败，则直接请求失败
        if (packet == null || packet.sendState == 3) {
            requestFailed();
        } else {
            // The id must be stored before addTimeoutMessage, which keys the timeout message on
            // it.
            mPullPacketId = packet.id;
            addTimeoutMessage();
        }
    }

    public void onCleared() {
        mTimeoutHandler.release();
        //取消消息监听
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onPacketReceived(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle b) {
        // Only failure packets whose body type is pull and whose id equals the pending pull are
        // acted on; failures of earlier pulls are ignored.
        if (TextUtils.equals("failure", baseMessage.type)) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) baseMessage.body;
            if (body != null && TextUtils.equals(body.type, "pull")) {
                LogUtils2.error(TAG, "ERROR: pull failed , msgId: " + baseMessage.id + ", mPullPacketId: " + mPullPacketId);
                if (!TextUtils.equals(mPullPacketId, baseMessage.id)) {
                    return;
                }
                removeTimeoutMessage();
                requestFailed();
            }
        }
    }

    @Override
    public void onPacketSent(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle b) {
    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String key, Bundle b) {
        if (!checkBundleValid(mMyKey, b)) {
            return;
        }
        if (TextUtils.equals("notify_pull_result_received", key)) {
            pullResultReceived(b);
        } else if (TextUtils.equals("notify_pull_result_completed", key)) {
            pullResultCompleted(b);
        }
    }

    /**
     * 拉取发送成功，删除超时机制
     */
    private void pullResultReceived(Bundle b) {
        if (!TextUtils.equals(BundleUtils.getPacketId(b), mPullPacketId)) {
            return;
        }
        // Only the timeout is cancelled here; the result is published later by
        // pullResultCompleted.
        removeTimeoutMessage();
    }

    /**
     * 拉取消息成功
     */
    private void pullResultCompleted(Bundle b) {
        if (!TextUtils.equals(BundleUtils.getPacketId(b), mPullPacketId)) {
            return;
        }
        ThreadUtils2.runTask(new ThreadTask<List<TbChatMessage>>() {
            @Override
            public List<TbChatMessage> doInBackground() throws Exception {
                // Runs in the background: the page is read from the database and each message is
                // filled with user and reply info before it is returned.
                List<TbChatMessage> list = loadChatMsgFromDb(mSessionKey, mTempTopMsg);
                preNotifyUI(list);
                return list;
            }

            @Override
            public void onSuccess(List<TbChatMessage> result) {
                // The bean takes mPullPacketId as it stands when onSuccess runs; the field is then
                // cleared so the request counts as finished.
                ChatHistoryBean bean = new ChatHistoryBean();
                bean.setPacketId(mPullPacketId);
                bean.setMyKey(mMyKey);
                bean.setTbChatMessages(result);
                bean.setSucceed(true);
                setValue(bean);
                mPullPacketId = null;
            }
        });
    }

    /**
     * 用户信息 + 引言消息赋值
     */
    private void preNotifyUI(List<TbChatMessage> list) {
        // An empty list skips the filling loop.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (TbChatMessage msg : list) {
            ChatUtils.fillUserInfo(msg);
            ChatUtils.fillReplyInfo(msg);
        }
    }

    /**
     * 从本地库拉取指定数量列表，用于回调前台
     */
    private List<TbChatMessage> loadChatMsgFromDb(String sessionKey, TbChatMessage topMsg) {
        return ChatMessageDao.loadHistory(mMyKey, sessionKey, topMsg, sChatListLimit);
    }

}
