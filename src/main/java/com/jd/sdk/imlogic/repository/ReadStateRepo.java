/*
 * Tracks message read state for the account key given to setMyKey, and publishes results through
 * LiveData fields that observers read. The constructor registers the repo as a message receiver
 * and onCleared unregisters it. Three event keys are handled: a max-read-mid reply is forwarded
 * only if getMaxReadMid recorded its packet id, read-ack notices are split into other-party reads
 * and self reads, and a new chat message triggers a recount of unread messages on the thread pool.
 * Sending read acks skips messages already acknowledged by this instance and messages sent by
 * mMyKey, then marks the session read in the database.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.SelfMessageReadBean;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownMsgReadAck;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import jd.dd.waiter.v2.utils.SingleLiveEvent;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public class ReadStateRepo extends DDBaseRepository implements IMessageReceiver {
    /**
     * Ids of messages already put into a read ack by this instance, so a message is acknowledged
     * at most once until onCleared empties the set.
     */
    private final HashSet<String> mMessageReadStatusSet = new HashSet<>();
    /**
     * Account key used to filter incoming bundles, to skip self-sent messages and as the account
     * for sends and database queries; it stays null until setMyKey is called.
     */
    private String mMyKey;

    @Deprecated
    private final MutableLiveData<Long> mNetMaxReadMid = new SingleLiveEvent<>();

    @Deprecated
    private final MutableLiveData<List<UnreadCountBean>> mReadOtherEvent = new MutableLiveData<>();

    @Deprecated
    private final MutableLiveData<List<SelfMessageReadBean>> mSelfMessageReadEvent = new MutableLiveData<>();

    @Deprecated
    private final MutableLiveData<UnreadCountBean> mAllUnreadCountData = new MutableLiveData<>();

    /**
     * Uses postValue, so it may be called from the pool thread and observers still get the value
     * on the main thread.
     */
    private void postUnreadCountChanged(String myKey1, int unreadCount1) {
        UnreadCountBean unreadCountBean = new UnreadCountBean();
        unreadCountBean.setMyKey(myKey1);
        unreadCountBean.setUnreadCount(unreadCount1);
        mAllUnreadCountData.postValue(unreadCountBean);
    }

    @Deprecated
    public ReadStateRepo() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Deprecated
    private void countUnreadNum(final String myKey1) {
        // The count runs on the thread pool and its result arrives later through
        // mAllUnreadCountData, so the caller does not wait for it.
        runInThreadPool(new Runnable() {
            @Override
            public void run() {
                int unreadCount1 = ChatUtils.countUnreadMsgAll(myKey1);
                postUnreadCountChanged(myKey1, unreadCount1);
            }
        });
    }

    @Deprecated
    public void getAllUnreadCount(final String myKey) {
        countUnreadNum(myKey);
    }

    @Deprecated
    public LiveData<UnreadCountBean> getAllUnreadCountData() {
        return mAllUnreadCountData;
    }

    @Deprecated
    public void getMaxReadMid(String sessionKey, String sessionId) {
        // The returned packet id is kept so that handleCheckRead forwards only replies to requests
        // made here; the account is mMyKey, not a parameter.
        addPacketId(IMLogic.getInstance().getChatApi().sendCheckSessionRead(mMyKey, sessionKey, sessionId));
    }

    public LiveData<Long> getNetMaxReadMidData() {
        return mNetMaxReadMid;
    }

    @Deprecated
    public LiveData<List<UnreadCountBean>> getReadOtherEvent() {
        return mReadOtherEvent;
    }

    @Deprecated
    public LiveData<List<SelfMessageReadBean>> getSelfMessageReadEvent() {
        return mSelfMessageReadEvent;
    }

    @Deprecated
    public int getUnreadCountBySessionKey(String myKey, String sessionId) {
        // Runs the count on the caller's thread and returns it directly instead of posting it.
        return ChatMessageDao.countUnreadMsg(myKey, sessionId);
    }

    @Override
    public void onCleared() {
        mMessageReadStatusSet.clear();
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public void onEventNotify(ICoreContext iCoreContext, String key, Bundle bundle) {
        if (TextUtils.equals(key, "notify_check_read_max_mid")) {
            handleCheckRead(bundle);
        } else if (TextUtils.equals(key, "notify_down_msg_read_ack")) {
            downMsgReadAck(bundle);
        } else if (TextUtils.equals("notify_new_chat_msg_come", key)) {
            // A new message recounts the total only when the bundle passes checkBundleValid for
            // mMyKey, so messages for other accounts are ignored.
            if (checkBundleValid(mMyKey, bundle)) {
                countUnreadNum(mMyKey);
            }
        }
    }

    @Override
    public void onPacketReceived(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {
    }

    @Override
    public void onPacketSent(ICoreContext iCoreContext, @NonNull BaseMessage baseMessage, Bundle bundle) {

    }

    public void sendMsgReadAck(final String sessionKey, List<TbChatMessage> list) {
        // The whole body runs on the thread pool; the list is copied first so the loop works on
        // its own snapshot.
        runInThreadPool(() -> {
            List<TbChatMessage> messageList = new ArrayList<>(list);
            if (ListUtils.isEmpty(messageList)) {
                return;
            }
            List<ReadAckBody> bodyList = new ArrayList<>();
            for (TbChatMessage message : messageList) {
                String uuid = message.msgId;
                // Skips messages already acknowledged in an earlier call.
                if (mMessageReadStatusSet.contains(uuid)) {
                    continue;
                }

                // 自己发送的忽略
                if (TextUtils.equals(AccountUtils.assembleUserKey(message.fPin, message.fApp), mMyKey)) {
                    continue;
                }
                // The id is recorded before the ack is sent, so a later call will not include it
                // again even if this send does not succeed.
                mMessageReadStatusSet.add(message.msgId);

                ReadAckBody body = new ReadAckBody();
                body.id = message.msgId;
                body.mid = message.mid;
                body.sender = message.fPin;
                body.app = message.fApp;
                body.gid = message.gid;

                bodyList.add(body);
            }

            // Called even when every message was skipped, in which case bodyList is empty.
            IMLogic.getInstance().getChatApi().sendMsgReadAck(mMyKey, bodyList);

            // Marks the session read in the database after the ack, whether or not any message was
            // added to the ack.
            ChatMessageDao.readMsgBySession(mMyKey, sessionKey);
        });
    }

    public void setMyKey(String myKey) {
        this.mMyKey = myKey;
    }

    private void handleCheckRead(Bundle bundle) {
        String packetId = BundleUtils.getPacketId(bundle);
        // A reply whose packet id was not recorded is ignored; a matching id is removed first, so
        // a second reply with the same id is dropped.
        if (!containsPacketId(packetId)) {
            return;
        }
        removePacketId(packetId);

        Long data = BundleUtils.getData(bundle);
        mNetMaxReadMid.postValue(data);
    }

    private void downMsgReadAck(Bundle bundle) {
        // Drops read-ack notices that do not pass checkBundleValid for mMyKey.
        if (!checkBundleValid(mMyKey, bundle)) {
            return;
        }

        TcpDownMsgReadAck.NotifyBean notifyBean = BundleUtils.getData(bundle);
        // A read by the other party re-counts unread messages for the listed sessions; otherwise
        // the per-session max mids are forwarded.
        if (notifyBean.isReadOther) {
            postReadOther(notifyBean.sessions);
        } else {
            // 自己已读

            postSelfRead(notifyBean.maxMidMap);
        }
    }

    /**
     * Builds one bean per session, with the unread count queried again from the database; a null
     * or empty set posts nothing.
     */
    private void postReadOther(HashSet<String> sessions) {
        if (null == sessions || sessions.isEmpty()) {
            return;
        }
        List<UnreadCountBean> countBeanList = new ArrayList<>();
        for (String session : sessions) {
            UnreadCountBean countBean = new UnreadCountBean();
            countBean.setMyKey(mMyKey);
            countBean.setSessionKey(session);
            int countUnReadMsg = ChatMessageDao.countUnreadMsg(mMyKey, session);
            countBean.setUnreadCount(countUnReadMsg);
            countBeanList.add(countBean);
        }
        mReadOtherEvent.postValue(countBeanList);
    }

    private void postSelfRead(HashMap<String, Long> maxMidMap) {
        // Nothing is posted when the map is empty.
        if (ListUtils.isEmpty(maxMidMap)) {
            return;
        }
        List<SelfMessageReadBean> list = new ArrayList<>();
        Set<Map.Entry<String, Long>> entries = maxMidMap.entrySet();
        // One bean per entry, with the map key as session key and the value as the max read mid.
        for (Map.Entry<String, Long> entry : entries) {
            SelfMessageReadBean messageReadBean = new SelfMessageReadBean();
            messageReadBean.setMyKey(mMyKey);
            messageReadBean.setSessionKey(entry.getKey());
            messageReadBean.setMaxMid(entry.getValue());
            list.add(messageReadBean);
        }
        mSelfMessageReadEvent.postValue(list);
    }
}
