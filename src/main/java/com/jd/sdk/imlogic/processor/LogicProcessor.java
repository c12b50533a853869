/*
 * Routes traffic from the TCP core: each received packet, sent packet and command is handed to a
 * shared thread pool, where some types first update local chat-message storage, start follow-up
 * requests or manage tracker tasks, and then the event goes on to registered receivers. Receivers
 * are held through weak references in one list, which is locked for registration and for every
 * notify loop, so a receiver must be kept alive elsewhere to go on getting calls. A successful
 * auth starts the post-login data pulls and a tracker task for that user key. Logout, kick-out and
 * long-connection errors stop one tracker task or all of them.
 */
package com.jd.sdk.imlogic.processor;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.auth.AuthResultBean;
import com.jd.sdk.imcore.tcp.core.auth.OutResultBean;
import com.jd.sdk.imcore.tcp.core.tracker.TrackerHelper;
import com.jd.sdk.imcore.tcp.core.tracker.TrackerTask;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.tcp.protocol.common.down.ForceOutBean;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAuthResult;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.WorkBenchCenter;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.api.WaiterInfoApi;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.org.OrgLabelDao;
import com.jd.sdk.imlogic.database.org.OrgLabelUserDao;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tracking.LogicTracker;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.SwitchCenter;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import storage.MMKVManager;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogicProcessor implements WorkBenchCenter.Processor {

    private static final String TAG = LogicProcessor.class.getSimpleName();
    /**
     * Weak references let a receiver dropped elsewhere be collected; a collected entry stays in
     * the list and is skipped by the notify loops.
     */
    private final List<WeakReference<IMessageReceiver>> mReferences = new ArrayList<>();
    /**
     * Holds one tracker task per user key (pin plus app), so several logged-in accounts can each
     * have their own task. Commands reach it from pool threads, so every method that uses it
     * locks on this processor.
     */
    private final Map<String, TrackerTask> mTrackerTaskPool = new HashMap<>(1);

    public LogicProcessor() {
    }


    @Override
    public boolean addMessageReceiver(IMessageReceiver receiver) {
        synchronized (mReferences) {
            for (WeakReference<IMessageReceiver> wr : mReferences) {
                if (wr != null && wr.get() == receiver) {
                    return false;
                }
            }
            return mReferences.add(new WeakReference<>(receiver));
        }
    }

    @Override
    public void removeMessageReceiver(IMessageReceiver receiver) {
        synchronized (mReferences) {
            for (int i = 0; i < mReferences.size(); i++) {
                WeakReference<IMessageReceiver> wr = mReferences.get(i);
                if (wr != null) {
                    if (wr.get() == receiver) {
                        mReferences.remove(i);
                        return;
                    }
                } else {
                    // wr = null 也remove
                    mReferences.remove(i);
                    // Step back because remove(i) shifts the next entry into index i, which would
                    // otherwise be skipped.
                    i--;
                }
            }
        }
    }


    /**
     * 数据下行 （接收消息）
     */
    @Override
    public void onPacketReceived(ICoreContext context, BaseMessage inPacket) {
        //处理放在子线程中进行
        runInThreadPool(() -> {
            // A null or untyped packet is dropped before any receiver sees it. Only failure and
            // ack packets get local processing; every other type goes straight to the receivers.
            if (inPacket == null || TextUtils.isEmpty(inPacket.type)) {
                return;
            }
            // Nothing on this path fills the bundle, so receivers get a fresh empty Bundle.
            Bundle bundle = new Bundle();
            String type = inPacket.type;
            switch (type) {
                case "failure":
                    downFailure(context, inPacket);
                    break;
                case "ack":
                    downAck(context, inPacket);
                    break;
                default:
                    break;
            }

            // Storage updates from downFailure or downAck finish before this call, so a receiver
            // that reads the database here already sees them.
            notifyPacketReceived(context, inPacket, bundle);
        });

    }

    /**
     * 数据上行 （发送消息）
     */
    @Override
    public void onPacketSent(ICoreContext context, BaseMessage outPacket) {
        //处理放在子线程中进行
        runInThreadPool(() -> {
            // A null packet reaches no receiver; every non-null packet is passed on after the
            // optional chat-message handling.
            if (outPacket == null) {
                return;
            }
            Bundle bundle = new Bundle();
            if (TextUtils.equals(outPacket.type, "chat_message")) {
                //数据上行后的处理
                handleChatMessageSent(outPacket);
            }

            notifyPacketSent(context, outPacket, bundle);
        });

    }

    /**
     * 数据上行tcpClient的通知
     */
    @Override
    public void onCommand(ICoreContext context, String eventType, Serializable obj, Bundle data) {
        // An empty event type is ignored. Types not listed below reach no receiver, unlike
        // packets, which are forwarded whatever their type.
        runInThreadPool(() -> {
            if (TextUtils.isEmpty(eventType)) {
                return;
            }

            switch (eventType) {

                case "auth_succeed":

                    // Both calls do nothing unless obj is a TcpDownAuthResult. Data pulls and the
                    // auth_succeed notification happen before the tracker task starts.
                    doAfterAuthSucceed(context, obj);
                    startTrackerTask(context, obj);
                    break;

                case "auth_failed":
                    authFailed(context, obj);
                    break;

                case "out_succeed":
                    doOutSucceed(context, obj);
                    // Receivers hear of the logout before the tracker is stopped; stopTrackerTask
                    // looks at obj again to choose one task or all of them.
                    stopTrackerTask(obj);
                    break;

                case "out_failed":
                    doOutFailed(context, obj);
                    break;

                case "release":
                    doRelease(context);
                    break;

                case "kick_out":
                    kickOut(context, obj);
                    stopTrackerTask(obj);
                    break;

                case "aid_invalid":
                    aidInvalid(context, obj);
                    break;

                case "packet_send_timeout":
                    // 超时
                    handleTimeOut(context, obj);
                    break;

                case "custom_event":
                    handleCustomEvent(context, obj, data);
                    break;

                case "long_connection_error":
                    longLinkConnectionError(context);
                    // clear tracker task pool
                    clearTrackerTaskPool();
                    break;

                default:
                    break;
            }
        });

    }

    /**
     * Work goes to the ThreadUtils2 instance rather than running inline, so no handler here can
     * assume it runs on the thread that called an entry point.
     */
    private void runInThreadPool(Runnable runnable) {
        ThreadUtils2.getInstance().execute(runnable);
    }

    //========================================//
    //  通知
    //  Notify
    //========================================//

    private void notifyPacketReceived(ICoreContext context, @NonNull BaseMessage packet, Bundle data) {
        // The list lock is held while each receiver runs, so registration from another thread
        // waits for the loop to end. The single try around the loop means an exception from one
        // receiver is logged, and the receivers after it are skipped for this packet.
        try {
            synchronized (mReferences) {
                for (WeakReference<IMessageReceiver> mReference : mReferences) {
                    IMessageReceiver receiver = mReference != null ? mReference.get() : null;
                    if (receiver != null) {
                        receiver.onPacketReceived(context, packet, data);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: notifyPacketReceived (), e: ", e);
        }

    }

    private void notifyPacketSent(ICoreContext context, @NonNull BaseMessage packet, Bundle data) {
        // Same locking and error handling as notifyPacketReceived: one failing receiver ends
        // delivery of this packet to the rest of the list.
        try {
            synchronized (mReferences) {
                for (WeakReference<IMessageReceiver> mReference : mReferences) {
                    if (mReference != null && mReference.get() != null) {
                        mReference.get().onPacketSent(context, packet, data);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: notifyPacketSent (), e: ", e);
        }

    }

    private void notifyEvent(ICoreContext context, @NonNull String eventType, Bundle data) {
        // The data bundle is passed on as given; it is null for release and an empty Bundle for
        // long_connection_error.
        try {
            synchronized (mReferences) {
                for (WeakReference<IMessageReceiver> mReference : mReferences) {
                    if (mReference != null && mReference.get() != null) {
                        mReference.get().onEventNotify(context, eventType, data);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: notifyEvent (), e: ", e);
        }
    }

    /**
     * obj is cast to the timed-out BaseMessage. Only chat messages get their stored state set to
     * 4, the same value used for server failures and for sends with sendState 3. Every timed-out
     * packet, chat or not, is then reported as notify_packet_timeout with the message in its
     * bundle.
     */
    private void handleTimeOut(ICoreContext context, Serializable obj) {

        BaseMessage msg = (BaseMessage) obj;

        //设置消息状态为失败
        if ("chat_message".equals(msg.type)) {
            ChatMessageDao.updateMsgState(msg.mMyKey, msg.id, 4);
        }
        //回调处理
        notifyEvent(context, "notify_packet_timeout", BundleUtils.getEventBundle(msg.mMyKey, msg));
    }

    /**
     * obj carries the event name and data carries the payload. The name becomes the event type
     * receivers see, so any non-empty string is forwarded unchanged.
     */
    private void handleCustomEvent(ICoreContext context, Serializable obj, Bundle data) {
        String customEvent = (String) obj;
        if (TextUtils.isEmpty(customEvent)) {
            return;
        }

        notifyEvent(context, customEvent, data);
    }

    /**
     * Only a sent chat message whose sendState is 3 changes anything: its stored state becomes 4
     * and resendTime on the packet object is set back to 0.
     */
    private void handleChatMessageSent(BaseMessage msg) {
        if (3 == msg.sendState) {
            //更新消息的状态
            ChatMessageDao.updateMsgState(msg.mMyKey, msg.id, 4);

            msg.resendTime = 0;
        }
    }

    /**
     * aidInvalid, kickOut, doOutFailed, doOutSucceed and authFailed each cast obj to a fixed bean
     * type. Each forwards it under the event name that arrived, in a bundle built from the bean's
     * user key.
     */
    private void aidInvalid(ICoreContext context, Serializable obj) {
        ForceOutBean body = (ForceOutBean) obj;
        notifyEvent(context, "aid_invalid", BundleUtils.getEventBundle(body.getUserKey(), body));

    }

    private void kickOut(ICoreContext context, Serializable obj) {
        ForceOutBean body = (ForceOutBean) obj;
        notifyEvent(context, "kick_out", BundleUtils.getEventBundle(body.getUserKey(), body));

    }

    /**
     * Receivers get null data for this event.
     */
    private void doRelease(ICoreContext context) {
        notifyEvent(context, "release", null);
    }

    private void doOutFailed(ICoreContext context, Serializable obj) {
        OutResultBean body = (OutResultBean) obj;
        notifyEvent(context, "out_failed", BundleUtils.getEventBundle(body.getUserKey(), body));

    }

    private void doOutSucceed(ICoreContext context, Serializable obj) {
        OutResultBean body = (OutResultBean) obj;

        notifyEvent(context, "out_succeed", BundleUtils.getEventBundle(body.getUserKey(), body));
    }

    private void authFailed(ICoreContext context, Serializable obj) {
        AuthResultBean body = (AuthResultBean) obj;
        notifyEvent(context, "auth_failed", BundleUtils.getEventBundle(body.getUserKey(), body));

    }

    /**
     * Any other object type is ignored. The post-login requests are started before receivers hear
     * auth_succeed, and the event bundle carries the user key with no payload object.
     */
    private void doAfterAuthSucceed(ICoreContext context, Serializable obj) {
        if (obj instanceof TcpDownAuthResult) {
            TcpDownAuthResult successRes = (TcpDownAuthResult) obj;
            initDataAfterAuthSucceed(context, successRes);
            notifyEvent(context, "auth_succeed", BundleUtils.getEventBundle(successRes.mMyKey, null));
        }

    }

    private void longLinkConnectionError(ICoreContext context) {
        notifyEvent(context, "long_connection_error", new Bundle());
    }


    //========================================//
    //数据下行
    //========================================//
    private void downFailure(ICoreContext context, BaseMessage mixMessage) {
        // Handles only a TcpDownFailure that has a body. The failed request's type picks the
        // action: a chat message is marked failed and may get a local notice, a failed black-list
        // fetch clears the cached black list for that account, and other types are ignored.
        if (!(mixMessage instanceof TcpDownFailure)) {
            return;
        }

        TcpDownFailure msg = (TcpDownFailure) mixMessage;

        if (msg.body == null) {
            return;
        }

        TcpDownFailure.Body body = (TcpDownFailure.Body) msg.body;

        String type = body.type;
        if ("chat_message".equals(type)) {
            doChatMessageFailure(context, msg, mixMessage);
        } else if ("get_black_list".equals(type)) {
            CacheManager.getInstance().clearBlackList(mixMessage.mMyKey);
        }

    }

    /**
     * The pending timeout for this message id is removed before the message is marked state 4. For
     * code 211 the failure text is also saved as a system message in the same session, and every
     * failure is reported to the tracker with its code and text.
     */
    private void doChatMessageFailure(ICoreContext context, TcpDownFailure msg, BaseMessage mixMessage) {
        // 移除消息超时
        context.getCoreModel().removeTimeoutHandleMessage(mixMessage.id);
        //更新消息的状态
        ChatMessageDao.updateMsgState(mixMessage.mMyKey, mixMessage.id, 4);
        TcpDownFailure.Body body = (TcpDownFailure.Body) msg.body;
        // 错误码 211 时本地插入提示
        if (body.code == 211) {
            TbChatMessage tbChatMessage = castTbChatMsgCode211(mixMessage.mMyKey, msg);
            if (null != tbChatMessage) {
                ChatMessageDao.save(mixMessage.mMyKey, tbChatMessage);
            }
        }

        // 上报监控
        LogicTracker.eventSendMessageFailed(mixMessage.mMyKey, mixMessage.id, body.code, body.msg);
    }


    /**
     * A chat-message ack removes the pending timeout and stores the ack's mid against the local
     * message id. A revoke ack marks the message found by ackBody.uuid as revoked, passing that
     * message's own sender pin and app. A revoke ack for a message not found locally changes
     * nothing.
     */
    private void downAck(ICoreContext context, BaseMessage mixMessage) {
        if (!(mixMessage instanceof TcpDownAck)) {
            return;
        }

        Object body = mixMessage.body;
        if (body == null) {
            return;
        }

        TcpDownAck.Body ackBody = (TcpDownAck.Body) body;
        String type = ackBody.type;
        if ("chat_message".equals(type)) {
            //已接收到ack，移除timeout的hander
            context.getCoreModel().removeTimeoutHandleMessage(mixMessage.id);
            ChatMessageDao.updateMsgMid(mixMessage.mMyKey, mixMessage.id, ackBody.mid);
        } else if ("revoke_message".equals(type)) {
            String id = ackBody.uuid;
            TbChatMessage chatMessage = ChatMessageDao.findByMsgId(mixMessage.mMyKey, id);
            if (chatMessage != null) {
                String from = chatMessage.fPin;
                String fApp = chatMessage.fApp;
                ChatMessageDao.updateRevokeFlag(mixMessage.mMyKey, id, "1", from, fApp);
            }
        }
    }

    /**
     * Starts the post-login requests in this order: contact labels, organisation data, server
     * unread counts, waiter info, enterprise card and black list. The auth result's mMyKey serves
     * as the account key for all of them.
     */
    private void initDataAfterAuthSucceed(ICoreContext context, TcpDownAuthResult tcpDownAuth) {
        LogUtils2.debug(TAG, ">>>>>> initDataAfterAuthSucceed ----> 开始拉取组织架构及联系人列表...");
        String pin = tcpDownAuth.mMyKey;
        //获取标签
        getContactsLabel(pin);
        //获取组织架构
        getOrgLabel(pin,context);

        sendPushUnread(pin);

        sendWaiterInfo(pin);

        sendUserInfo(pin);

        Waiter waiter = (Waiter) IMLogic.getInstance().getAccountManager().getAccount(pin);
        // With no account stored under this key, the black list is still requested, with an empty
        // vendor id.
        String vendorId = waiter != null ? waiter.getVenderId() : "";
        getBlackList(pin, vendorId, 1);

    }

    /**
     * With the HTTP switch on, the stored org_updated_time for this account is sent, and
     * OrgNewCallback replaces local data only when a reply with a body arrives. With it off, local
     * labels and label users are deleted first and then requested through sendOrgNew. Any
     * exception, including one from the switch lookup, is only logged, so the remaining login
     * requests still go out.
     */
    private void getOrgLabel(String myKey, ICoreContext context) {
        try {
            boolean httpOrgNewSwitch = SwitchCenter.getInstance().getHttpOrgNewSwitch();
            if (httpOrgNewSwitch) {
                long localTime = MMKVManager.getInstance().getDataVersionMMKV(myKey).decodeLong("org_updated_time");
                IMLogic.getInstance().getContactsApi().sendOrgNewHttp(myKey, "1", localTime, new OrgNewCallback(myKey, context.getCoreModel()));
            } else {
                // 先删除对应的组织架构数据，再拉取更新
                OrgLabelDao.deleteAll(myKey);
                OrgLabelUserDao.deleteAll(myKey);
                IMLogic.getInstance().getContactsApi().sendOrgNew(myKey, "1");
            }

        } catch (Exception e) {
            LogUtils2.error(TAG, e.toString());
        }
    }


    private void getContactsLabel(String pin) {
        IMLogic.getInstance().getContactsApi().sendGetLabels(pin);
    }

    /**
     * Returns null when the failed message id is not stored locally, so nothing is saved.
     * Otherwise it builds a sys message (state 0, direction 2, fresh msg id) in the original
     * message's session, with the failure text as content, and copies sender and recipient fields
     * from the failure packet's from and to when they are present.
     */
    private TbChatMessage castTbChatMsgCode211(String mKey, TcpDownFailure failure) {
        TbChatMessage chatMessage = ChatMessageDao.findByMsgId(mKey, failure.id);
        if (chatMessage == null) {
            return null;
        }
        TcpDownFailure.Body body = (TcpDownFailure.Body) failure.body;

        TbChatMessage tbChatMessage = new TbChatMessage();
        tbChatMessage.myKey = mKey;
        tbChatMessage.state = 0;
        //消息方向
        tbChatMessage.direction = 2;
        //消息id
        tbChatMessage.msgId = MessageFactory.createMsgId();

        tbChatMessage.sessionKey = chatMessage.sessionKey;
        tbChatMessage.protocolType = failure.type;

        tbChatMessage.bType = "sys";
        tbChatMessage.bContent = body.msg;

        BaseMessage.From from = failure.from;
        if (from != null) {
            tbChatMessage.fPin = from.pin;
            tbChatMessage.fApp = from.app;
            tbChatMessage.fClient = from.clientType;
        }

        BaseMessage.To to = failure.to;
        if (to != null) {
            tbChatMessage.tPin = to.pin;
            tbChatMessage.tApp = to.app;
            tbChatMessage.tClient = to.clientType;
        }


        long timestamp = failure.timestamp;
        // A failure timestamp of 0 is replaced by the synced current time, and datetime is
        // formatted from whichever timestamp was chosen.
        if (0 == timestamp) {
            tbChatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            tbChatMessage.timestamp = timestamp;
        }
        tbChatMessage.datetime = DateTimeUtils.timestampToDateTimeStr(tbChatMessage.timestamp);
        tbChatMessage.ver = failure.ver;
        tbChatMessage.lang = failure.lang;

        return tbChatMessage;
    }

    private void sendWaiterInfo(String pin) {
        // 获取个人基本信息
        WaiterInfoApi waiterInfoApi = IMLogic.getInstance().getWaiterInfoApi();
        if (waiterInfoApi != null) {
            waiterInfoApi.sendGetWaiterInfo(pin);
        }

    }

    private void sendPushUnread(String pin) {
        // 获取服务端未读计数
        IMLogic.getInstance().getChatApi().sendPushUnread(pin);
    }

    /**
     * Splits the user key back into pin and app id because the enterprise-card request takes them
     * separately as well as the key.
     */
    private void sendUserInfo(String myKey) {
        String pin = AccountUtils.getUserPinFromKey(myKey);
        String app = AccountUtils.getUserAppIdFromKey(myKey);
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(myKey, pin, app, 1);
    }

    private void getBlackList(String pin, String vendorId, int alreadyDealDeltaData) {
        IMLogic.getInstance().getContactsApi().sendGetBlackList(pin, vendorId, alreadyDealDeltaData);
    }

    //========================================//

    // 数据下行end
    //========================================//

    private synchronized void startTrackerTask(ICoreContext context, Serializable obj) {
        // Does nothing when tracking is off in the config center, or when obj is not an auth
        // result with a recipient. The pool key is built from to.pin and to.app, not from mMyKey.
        // An existing key is left alone, so repeated auth successes for one account keep one task.
        // A task enters the pool only after it starts without throwing.
        if (!context.getConfigCenter().trackerEnable()) {
            LogUtils2.info(TAG, ">>>> startTrackerTask , tracker 服务开关关闭 return ");

            return;
        }
        LogUtils2.debug(TAG, ">>>> startTrackerTask >>>>>> ");

        if (!(obj instanceof TcpDownAuthResult)) {
            return;
        }

        TcpDownAuthResult result = (TcpDownAuthResult) obj;
        BaseMessage.To to = result.to;
        if (to == null) {
            return;
        }

        String pin = to.pin;
        String app = to.app;
        String myKey = AccountUtils.assembleUserKey(pin, app);
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        if (mTrackerTaskPool.containsKey(myKey)) {
            LogUtils2.debug(TAG, ">>>> startTrackerTask<<<<< , tracker 任务已经存在 return 。myKey = " + myKey);
            return;
        }

        try {

            TrackerTask task = TrackerHelper.createTrackerTask(pin, app, context.getConfigCenter());
            TrackerHelper.startTrackerTask(task);
            mTrackerTaskPool.put(myKey, task);

            LogUtils2.debug(TAG, ">>>> startTrackerTask<<<<< , add Tracker task 。myKey = " + myKey + ",size = " + mTrackerTaskPool.size());
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }

    }


    /**
     * A logout result with logout type 3 stops and clears every task. Any other logout result, or
     * a kick-out, stops only the task under its user key. Other object types leave the pool as it
     * is.
     */
    private synchronized void stopTrackerTask(Serializable obj) {
        LogUtils2.debug(TAG, ">>>> stopTrackerTask >>>>>>" + ", now pool size = " + mTrackerTaskPool.size());

        if (obj instanceof OutResultBean) {
            OutResultBean outResultBean = (OutResultBean) obj;

            if (outResultBean.getLogoutType() == 3) {
                //销毁全部 tracker 任务
                clearTrackerTaskPool();
                return;
            }

            String myKey = outResultBean.getUserKey();

            realStopTrackerTask(myKey);

        }

        if (obj instanceof ForceOutBean) {
            ForceOutBean forceOutBean = (ForceOutBean) obj;
            String myKey = forceOutBean.getUserKey();
            realStopTrackerTask(myKey);
        }

        LogUtils2.debug(TAG, ">>>> stopTrackerTask <<<<<< ");

    }

    /**
     * If stop throws, the exception is logged and the entry stays in the pool.
     */
    private synchronized void realStopTrackerTask(String myKey) {

        if (TextUtils.isEmpty(myKey)){
            return;
        }

        // A key that maps to null counts as absent.
        if (!mTrackerTaskPool.containsKey(myKey) || mTrackerTaskPool.get(myKey) == null) {
            LogUtils2.debug(TAG, ">>>> realStopTrackerTask , tracker 任务不存在 return 。mykey = " + myKey);
            return;
        }

        try {
            TrackerTask taskFind = mTrackerTaskPool.get(myKey);
            taskFind.stop();
            mTrackerTaskPool.remove(myKey);
            LogUtils2.debug(TAG, ">>>> realStopTrackerTask , remove Tracker task 。myKey = " + myKey + ",size = " + mTrackerTaskPool.size());
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }

    }

    /**
     * Each task is stopped through TrackerHelper before the pool is emptied. If one stop throws,
     * the loop ends, the pool is not cleared and the error is logged. Calls from stopTrackerTask
     * re-enter the same monitor, which Java allows.
     */
    private synchronized void clearTrackerTaskPool() {
        LogUtils2.debug(TAG, ">>>> clearTrackerTaskPool size :" + mTrackerTaskPool.size());
        try {
            if (!ListUtils.isEmpty(mTrackerTaskPool)) {
                for (TrackerTask task : mTrackerTaskPool.values()) {
                    TrackerHelper.stopTrackerTask(task);
                }

                mTrackerTaskPool.clear();
            }
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
        LogUtils2.debug(TAG, ">>>> clearTrackerTaskPool finish ,size :" + mTrackerTaskPool.size());
    }
}
