/*
 * Processes incoming TCP messages for the chat client in two phases. putIncomeGlobalMessage and
 * putIncomeGlobalMsg handle each message as it arrives and gather per-type state in the
 * IncomeMsgProcessor's global message map, keyed by type string. processDelayGlobalMsg later
 * drains that map and turns the gathered presence changes, read receipts and contact-init requests
 * into UI broadcasts and handler messages. processIncomeLastMsg takes the last message of each
 * conversation and posts chat-list and peer-status updates to ContentDatabaseManager under the
 * account pin. Presence is cached in AppConfig by app pin and tied to the logged-in account
 * through LocalStatus.toPin.
 */
package jd.dd.waiter.processor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.OnlineStatusRunnable;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.IncomeMsgProcessor;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Status;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.down_online_status_notify;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.repository.ShopInfoRepository;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.PcStatusChangeUtils;

/**
 * <p>
 * 消息“接收”处理
 * </p>
 */
public class IncomeMessageProcessorImpl implements IncomeMsgProcessor.Processor {
    /**
     * Log tag used by the LogUtils calls in this class.
     */
    private static final String TAG = IncomeMessageProcessorImpl.class.getSimpleName();
    /**
     * Held weakly, so mContext.get() can return null. asyncLoadCachedUserData checks for that, but
     * updateChatList's onSuccess passes the result on unchecked.
     */
    private final WeakReference<Context> mContext;

    public IncomeMessageProcessorImpl(Context context) {
        this.mContext = new WeakReference<>(context);
    }

    /**
     * 在子线程中将好友状态推送更新到本地
     *
     * @param myPin        登录者应用pin
     * @param statusSubs   好友列表
     */
    private static void downStatusSub(final String myPin, final ArrayList<down_status_sub.status_sub_item> statusSubs) {

        // The whole item list goes to one OnlineStatusRunnable posted under myPin. The database
        // write therefore runs apart from the AppConfig cache updates that
        // processDownStatusSubItem makes per item.
        ContentDatabaseManager.getInstance().post(myPin, new OnlineStatusRunnable(DDApp.getApplication(), myPin, statusSubs));
    }

    /**
     * 通知组件，PC在线下线状态。
     *
     * @param localStatuses 员工在线状态
     */
    private void notifyPcOnlineStatus(CopyOnWriteArrayList<LocalStatus> localStatuses) {

        // A null or empty list ends the call before any grouping.
        if (CollectionUtils.isListEmpty(localStatuses)) {
            return;
        }

        // 以APP pin为key，客服状态为value，汇总本轮上线或离线的PC端客服。

        Map<String, List<Status>> listMap = new HashMap<>();

        // Groups computer-client statuses by account. For example, two PC entries and one mobile
        // entry all with toPin "a" become {"a": [two Status]}.
        for (LocalStatus localStatus : localStatuses) {

            // An entry without toPin cannot be keyed, so it is skipped rather than grouped under
            // null.
            if (localStatus == null || localStatus.toPin == null) {
                continue;
            }


            // Only client types that isComputer accepts are collected. Other clients' presence
            // does not reach PcStatusChangeUtils.
            if (down_online_status_notify.isComputer(localStatus.ct)) {

                List<Status> statuses = listMap.get(localStatus.toPin);
                if (statuses == null) {

                    statuses = new ArrayList<>();
                    listMap.put(localStatus.toPin, statuses);
                }

                statuses.add(new Status(localStatus.ct, localStatus.status));
            }
        }

        // When no PC entries were found, PcStatusChangeUtils is not called at all.
        if (listMap.isEmpty()) {
            return;
        }


        for (Map.Entry<String, List<Status>> mapEntry : listMap.entrySet()) {

            String appPin = mapEntry.getKey();
            List<Status> statuses = mapEntry.getValue();

            // Called once per account, with every PC status change gathered for it in this round.
            PcStatusChangeUtils.handleOnlineStatus(statuses, appPin);
        }

    }

    /**
     * 通知界面更新已读状态
     */
    private void onStateUpdated(List<msg_read_ack.BodyRead> entity, String myPin) {
        // what 1174 marks a read-state update for the workbench handler. obj carries the BodyRead
        // list, and the Bundle carries the acknowledging pin under "myPin".
        Message message = new Message();
        message.what = 1174;
        message.obj = entity;
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        message.setData(bundle);
        // 消息收到后，立刻发送一条消息到界面更新界面状态 。
        WorkBenchCenter.getInstance().sendHandlerMessage(message);
    }

    /**
     * 处理状态广播消息
     */
    private void processBroadcastMessage(IncomeMsgProcessor processor, BaseMessage message) {


        // The cast relies on putIncomeGlobalMessage routing only messages of type "broadcast"
        // here.
        broadcast broadcastMessage = (broadcast) message;
        broadcast.Body body = broadcastMessage.body;
        if (body == null) {

            // A broadcast without a body or pin is logged and dropped, and nothing is queued for
            // the delayed phase.
            LogUtils.e(TAG, "No body.");
            return;
        }

        if (TextUtils.isEmpty(body.pin)) {
            LogUtils.e(TAG, "Pin is empty.");
            return;
        }

        // The pin is lower-cased once here, so the WaiterManager lookup and the presence key built
        // later use the same form.
        body.pin = body.pin.toLowerCase();

        // The account's own PC status is saved first. updateEc then decides whether the broadcast
        // also updates contact presence.
        updatePcOnlineStatus(body);

        updateEc(processor, broadcastMessage);
    }

    /**
     * 处理接收到的广播消息
     *
     * @param globalMessage 全局消息体
     */
    private void processDelayBroadcastMessage(Object globalMessage) {

        // 通道上可能收到多个broadcast消息。本地状态需要将其收集起来，最终统一发消息去更新界面。
        CopyOnWriteArrayList<LocalStatus> localStatuses = (CopyOnWriteArrayList<LocalStatus>) globalMessage;
        // Collects only the statuses that should refresh the contact list; the rest are dropped
        // after the PC notification.
        ArrayList<LocalStatus> targetList = new ArrayList<>();

        // 如果此轮登录的员工，有更新员工状态。应通知组件，改变PC客服在线状态。
        notifyPcOnlineStatus(localStatuses);


        // Each status is checked against the logged-in accounts. See updateLocalStatuses for the
        // two cases.
        for (LocalStatus localStatus : localStatuses) {

            updateLocalStatuses(targetList, localStatus);

        }

        // No "service.notify" broadcast is sent when nothing qualified.
        if (targetList.isEmpty()) {
            return;
        }


        try {
            LogUtils.d("switchstatus IncomeCharMsgProcessor-->>改变状态发广播更新ui---thread=" + android.os.Process.myTid());
            // 发广播来更新联系人列表界面
            Intent notifyIntent = new Intent("service.notify");
            // what 1166 with the status list in "obj1" is the same contact-list update sent for
            // single status_sub pushes.
            notifyIntent.putExtra("what", 1166);
            notifyIntent.putExtra("obj1", targetList);
            AppConfig.getInst().sendExBroadcast(notifyIntent);
        } catch (Exception e) {
            // The exception is caught and logged, so processDelayGlobalMsg still goes on to the
            // remaining map entries.
            LogUtils.d("switchstatus IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception=" + e.toString() + "---thread=" + android.os.Process.myTid());
        }

    }

    /**
     * 处理初始化联系人信息消息
     *
     * @param globalMessage 全局消息体
     */
    private void processDelayLocalFunInitContactsInfoMessage(Object globalMessage) {
        LogUtils.d("IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO");
        // 加载成功与失败时发送不同的消息
        int what = 1152;
        try {

            LogUtils.d("delayTimeCase", "调用方法出事化 init" + new SimpleDateFormat("mm:ss SSS").format(new Date(System.currentTimeMillis())));
            // The "init.contacts.info" entry's value is used, via toString, as the account pin to
            // load.
            asyncLoadCachedUserData(globalMessage.toString());
            what = 1153;
        } catch (Exception e) {

            LogUtils.d("IncomeCharMsgProcessor.init.Exception=" + e.toString());
        } finally {

            LogUtils.d("IncomeCharMsgProcessor.init.sendHandlerMessage.what="
                    + what);
            // Sent from finally, so the handler always hears back with either 1152 or 1153.
            WorkBenchCenter.getInstance().sendHandlerMessage(what);
        }
    }

    /**
     * 消息延迟处理_已读消息回执
     *
     * @param globalMessage 全局消息体
     */
    private void processDelayReadAckMessage(Object globalMessage) {

        // This list is the one processReadAckMessage built under "msg_read_ack". An empty list
        // ends the call.
        CopyOnWriteArrayList<msg_read_ack> messages = (CopyOnWriteArrayList<msg_read_ack>) globalMessage;
        if (CollectionUtils.isListEmpty(messages)) {
            return;
        }

        for (msg_read_ack msgReadAckMessage : messages) {
            updateStateByAck(msgReadAckMessage);
            // Database updates run before the UI notice for each receipt. from.pin is passed along
            // as the pin for the handler bundle.
            onStateUpdated((ArrayList<msg_read_ack.BodyRead>) msgReadAckMessage.body, msgReadAckMessage.from.pin);
        }
    }

    /**
     * 处理新增好友状态消息
     *
     * @param globalMessage 全局消息体
     */
    private void processDelayStatusSubSingalMessage(Object globalMessage) {
        LogUtils.d("IncomeCharMsgProcessor-->> Single status_sub...");
        try {
            // Copies the shared list into a plain ArrayList, so the extra is a snapshot of the
            // list also stored under "status_sub".
            ArrayList<LocalStatus> subSingals = new ArrayList<>((List<LocalStatus>) globalMessage);
            // 发广播来更新联系人列表界面
            Intent notifyIntent1 = new Intent("service.notify");
            notifyIntent1.putExtra("what", 1166);
            notifyIntent1.putExtra("obj1", subSingals);
            // Runs alongside the "status_sub" entry's processing of the same list, so a
            // single-item push yields two 1166 broadcasts in one drain.
            AppConfig.getInst().sendExBroadcast(notifyIntent1);

        } catch (Exception e) {

            LogUtils.d("IncomeCharMsgProcessor.MESSAGE_PRESENCE.Exception=" + e.toString());
        }
    }

    private void processDownStatusSub(IncomeMsgProcessor processor, down_status_sub downStatusSub) {
        // A null message, a null body or an empty body ends the call with nothing persisted or
        // queued.
        if (downStatusSub == null) return;
        ArrayList<down_status_sub.status_sub_item> statusSubItems = downStatusSub.body;
        if (statusSubItems == null) return;
        if (statusSubItems.isEmpty()) return;

        // to.pin is the receiving account. The whole body is persisted once before each item
        // updates the cache.
        downStatusSub(downStatusSub.to.pin, downStatusSub.body);

        // Each item updates the cache and the queued list.
        for (down_status_sub.status_sub_item item : downStatusSub.body) {
            processDownStatusSubItem(processor, downStatusSub, item);
        }
    }

    private void processDownStatusSubItem(IncomeMsgProcessor processor, down_status_sub statusSub,
                                          down_status_sub.status_sub_item item) {

        // For the apps "ee", "th.ee" and "id.ee", any inf other than "0" becomes "1". For example,
        // "6" becomes "1", and so does null.
        if (TextUtils.equals(item.app, "ee") || TextUtils.equals(item.app, "th.ee")
                || TextUtils.equals(item.app, "id.ee")) {
            if (!"0".equals(item.inf)) {
                item.inf = "1";
            }
        }

        // The app pin built from uid and app is the presence cache key. updateOnStatusChanged
        // builds it the same way from broadcasts.
        String app_pin = CommonUtil.formatAppPin(item.uid, item.app);

        LocalStatus localStatus = AppConfig.getInst().getPresenceInfo(app_pin);

        // A fresh LocalStatus is built when nothing is cached for this app pin, or when the cached
        // entry was recorded for a different logged-in account (toPin), so one account's presence
        // never overwrites another's; with a null to.pin the cached entry is reused, and either way
        // it takes the item's inf and ct.
        if (localStatus == null || (statusSub.to.pin != null && !statusSub.to.pin.equals(localStatus.toPin))) {
            localStatus = new LocalStatus();
            localStatus.app = item.app;
            localStatus.pin = item.uid;
            localStatus.app_pin = app_pin;
        }
        try {

            // If inf is not a number, status, ct and toPin keep their values and the
            // exception is swallowed; the object is still cached and queued below.
            localStatus.status = Integer.parseInt(item.inf);
            localStatus.ct = item.ct;
            LogUtils.d("switchstatus", "type===MESSAGE_STATUS_SUB====topin=" + statusSub.to.pin);
            localStatus.toPin = statusSub.to.pin;
        } catch (Exception e) {

        }

        // The status is cached even when parsing failed above.
        AppConfig.getInst().putPresenceInfo(localStatus.app_pin, localStatus);
        // Statuses gather under the message type ("status_sub") until processDelayGlobalMsg drains
        // them.
        List<LocalStatus> localStatuses = (List<LocalStatus>) processor.getGlobalMsg(statusSub.type);
        if (localStatuses == null) {
            localStatuses = new CopyOnWriteArrayList<>();
        }

        boolean exist = false;
        // Deduplicates by app_pin. If an entry for this app pin is already queued, it stays and
        // the new object is not added.
        if (!localStatuses.isEmpty()) {
            for (LocalStatus status : localStatuses) {

                if (TextUtils.equals(status.app_pin, localStatus.app_pin)) {
                    exist = true;
                }
            }
        }

        if (!exist) {
            localStatuses.add(localStatus);
        }

        // A push with exactly one item also stores the same list under "status_sub_single". The
        // delayed phase then handles it through both handlers.
        if (statusSub.body.size() == 1) {
            processor.putGlobalMsg("status_sub_single", localStatuses);
        }
        // Stored back under the type, so a newly created list takes the place of a missing one.
        processor.putGlobalMsg(statusSub.type, localStatuses);
    }

    private void processReadAckMessage(IncomeMsgProcessor processor, BaseMessage baseMessage) {
        // Read receipts gather under "msg_read_ack" until processDelayGlobalMsg drains them.
        List<msg_read_ack> localMsg = (List<msg_read_ack>) processor.getGlobalMsg(baseMessage.type);

        if (localMsg == null) {
            localMsg = new CopyOnWriteArrayList<>();
        }

        msg_read_ack msg_read_ack_message = (msg_read_ack) baseMessage;

        // Receipts without a body are never queued. contains relies on msg_read_ack's equals, so
        // an equal receipt is not added twice.
        if (!localMsg.contains(msg_read_ack_message) && msg_read_ack_message.body != null) {
            localMsg.add(msg_read_ack_message);
        }

        if (msg_read_ack_message.body != null) {
            // When the body is null the map is left as it was, and a newly created list is
            // discarded.
            processor.putGlobalMsg(baseMessage.type, localMsg);
        }
    }

    private void processStatusSubMessage(IncomeMsgProcessor processor, BaseMessage message) {
        // A "status_sub" message that is not a down_status_sub is ignored.
        if (message instanceof down_status_sub) {
            down_status_sub statusSub = (down_status_sub) message;
            processDownStatusSub(processor, statusSub);
        }
    }

    /**
     * 更新消息到会话
     *
     * @param myPin 本地登录账号
     * @param msg   最近一条消息
     */
    private void updateChatList(final String myPin, final TbChatMessages msg) {
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Exception {
                        // A message without an app pin makes no database change, and onSuccess
                        // receives false.
                        if (msg == null || TextUtils.isEmpty(msg.app_pin)) {
                            return false;
                        }

                        // The return value reports whether the message opened a new session. For a
                        // new group session, group info is requested for its gid.
                        boolean isNewSession = ChatListService.updateNewChatMessage(DDApp.getApplication(), myPin, msg);
                        if (isNewSession && MessageUtil.isGroupMessage(msg)) {
                            List<String> gids = new ArrayList<>();
                            gids.add(msg.gid);
                            ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, gids, 3L);
                        }

// 更新未读数量
                        int unreadCount = 0;
                        // Group unread counts are read from the group message table and written to
                        // the chat list; a single chat's count was written with its message above.
                        if (MessageUtil.isGroupMessage(msg)) {
                            unreadCount = (int) GroupMessageDbService.countForUnreadMsgsAllChatBypin(myPin, msg.gid);
                            ChatListService.updateUnreadCount(DDApp.getApplication(), myPin, msg.gid, null, unreadCount);
                        } else {
                            unreadCount = (int) ChatDbHelper.countForUnreadMsgsAllChatBypin(myPin, msg.app_pin, msg.venderId);
                        }

                        LogUtils.log("有单聊消息下行，更新会话列表。msg.id:" + msg.msgid + ", appPin : " + msg.app_pin
                                + "，更新数据条数：" + unreadCount + "，type:" + msg.protocolType + ",isNewSession:"
                                + isNewSession);

// 创建新会话，发送get_card，及status_sub消息。
                        if (isNewSession) {

                            // Only single chats (empty gid) request the peer's card and status
                            // subscription. New group sessions were handled above.
                            if (TextUtils.isEmpty(msg.gid)) {
                                String appPin = msg.app_pin;
// 新会话时发送get_card请求用户信息
                                ArrayList<get_card.Body> get_cards = new ArrayList<>();

                                get_card.Body get_card_body = new get_card.Body();
                                get_card_body.app = msg.app;
                                // The bare pin is taken back out of the app pin for the given app.
                                get_card_body.pin = CommonUtil.getPinFromAppPin(appPin, get_card_body.app);
                                get_cards.add(get_card_body);
                                ServiceManager.getInstance().sendGetCard(myPin, get_cards);

                                LogUtils.log("创建新会话，发送get_card ，请求用户信息。app :"
                                        + get_card_body.app + " , pin : " + get_card_body.pin);

// 发送status_sub
                                ArrayList<status_sub.Body> bodyArrayList = new ArrayList<status_sub.Body>();
                                status_sub.Body body = new status_sub.Body();
                                body.uid = CommonUtil.getPinFromAppPin(appPin, msg.app);
                                body.app = msg.app;
                                bodyArrayList.add(body);
                                // Subscribes to the new peer's status with the same pin and app as
                                // the card request.
                                ServiceManager.getInstance().sendStatusSub(myPin, bodyArrayList);
                            }
                        }


                        return isNewSession;
                    }

                    @Override
                    public void onSuccess(Boolean value) {

                        // value is the isNewSession result from doInBackground, passed with the
                        // message to the chat-list broadcast.
                        BCLocaLightweight.notifyUpdateChatList(
                                mContext.get(),
                                msg,
                                value);

                        // Only messages with role 0 trigger AppConfig's reminder notification.
                        if (msg.role == 0) {

                            LogUtils.d("IncomeCharMsgProcessor-->>后台处理最后一条消息的消息顶层任务栏通知" + msg.msgid);
                            AppConfig.getInst().notifyRemind(myPin, msg);
                        }
                    }
                }
        );
    }

    /**
     * 检查EC字段，根据情况决定是否更新在线状态
     */
    private void updateEc(IncomeMsgProcessor processor, broadcast broadcastMessage) {
        // Only ec 1 updates contact presence. Other values stop after the PC status update.
        if (broadcastMessage.body.ec == 1) {
            updateOnStatusChanged(processor, broadcastMessage);
        }
    }

    /**
     * 重新确认contacts的状态
     *
     * @param targetList 员工列表
     * @param localStatus    员工状态
     */
    private void updateLocalStatuses(List<LocalStatus> targetList, LocalStatus localStatus) {

        // 通过pin和toPin是否相等，来判断状态是否是该员工的广播消息。
        boolean isNeedUpdate = false;
        LogUtils.d("switchstatus IncomeCharMsgProcessor-->>验证====pin=" + localStatus.pin + "--topin=" + localStatus.toPin);
        // A pin different from toPin means the status belongs to a contact and is always
        // broadcast. An equal pin means it is the account's own status, which is broadcast only
        // when updateWaiterManager changes the waiter.
        if (!localStatus.pin.equals(localStatus.toPin)) {

            LogUtils.d("switchstatus IncomeCharMsgProcessor=pin和topin不一样，添加进集合发广播");
            isNeedUpdate = true;

        } else {

            if (updateWaiterManager(localStatus)) {

                isNeedUpdate = true;
            }
        }

        if (isNeedUpdate) {

            targetList.add(localStatus);
        }
    }

    private void updateOnStatusChanged(IncomeMsgProcessor processor, broadcast broadcastMessage) {
        broadcast.Body body = broadcastMessage.body;
        // Built as in processDownStatusSubItem, so broadcasts and status_sub pushes share cache
        // entries.
        String key = CommonUtil.formatAppPin(body.pin, body.app);
        LocalStatus localStatus = AppConfig.getInst().getPresenceInfo(key);
        // Same rule as for status_sub. A new object is made when nothing is cached or the cached
        // entry belongs to another toPin; otherwise the cached object is changed in place.
        if (localStatus == null || (broadcastMessage.to.pin != null && !broadcastMessage.to.pin.equals(localStatus.toPin))) {
            localStatus = new LocalStatus();
            localStatus.app = body.app;
            localStatus.pin = body.pin;
            localStatus.app_pin = key;
        }

        try {
            // If inf is not a number, ct and toPin are not updated either. The exception is
            // printed and the status is still cached below.
            localStatus.status = Integer.parseInt(body.inf);
            localStatus.ct = body.ct;
            LogUtils.d("switchstatus", "type===MESSAGE_BROADCAST====topin=" + broadcastMessage.to.pin + "---thread=" + android.os.Process.myTid());
            localStatus.toPin = broadcastMessage.to.pin;
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppConfig.getInst().putPresenceInfo(key, localStatus);
        try {
            // Persists the contact's status for the receiving account. A non-numeric inf skips
            // this write only.
            UserService.onlineStatus(DDApp.getApplication(), broadcastMessage.to.pin, body.pin, body.app, Integer.parseInt(body.inf));
        } catch (Exception e) {
            e.printStackTrace();
        }


        List<LocalStatus> localMsg = (List<LocalStatus>) processor.getGlobalMsg(broadcastMessage.type);
        if (localMsg == null) {
            localMsg = new CopyOnWriteArrayList<>();
        }
        // Unlike status_sub, there is no dedupe here. Two broadcasts for one app pin queue two
        // entries, possibly the same object.
        localMsg.add(localStatus);
        processor.putGlobalMsg(broadcastMessage.type, localMsg);
    }

    /**
     * 更新好友在线离线状态
     *
     * @param myPin 本地登录账号
     * @param message    消息内容
     */
    private void updateOnlineStatus(final String myPin, final TbChatMessages message) {
        // Group messages have no single peer, so nothing is posted.
        if (MessageUtil.isGroupMessage(message)) {
            return;
        }
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable() {
                    @Override
                    public Object doInBackground() throws Exception {
                        // The peer is whichever of to2 and from2 is not myPin, compared
                        // case-insensitively. That peer is recorded with status value 1.
                        String peerPin = message.to2.equalsIgnoreCase(myPin)
                                ? message.from2 : message.to2;
                        UserService.onlineStatus(DDApp.getApplication(), myPin, peerPin, message.app, 1);
                        return null;
                    }

                    @Override
                    public void onSuccess(Object value) {
                    }
                });
    }

    private void updatePcOnlineStatus(broadcast.Body body) {

        // body.pin is already lower-cased by processBroadcastMessage. Pins that are not local
        // waiters are logged and skipped.
        if (!WaiterManager.getInstance().contains(body.pin)) {

            LogUtils.d(TAG, body.pin + " is not contained in the waiter manager.");
            return;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(body.pin.toLowerCase());
        TbAccountInfo accountInfo = waiter.getAccountInfo();
        if (accountInfo == null) {

            return;
        }

        try {
            int status = Integer.parseInt(body.inf);
            // A status of 6 is stored as 1. For example, "6" gives 1 and "3" gives 3. A
            // non-numeric inf leaves the old status, but the PC flag is still set and saved.
            if (status == 6) {
                status = 1;
            }

            accountInfo.status = status;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // ct 1 sets isPCOnline; any other ct clears it.
        accountInfo.isPCOnline = body.ct == 1;


        // The updated account info is written to the database under the lower-case pin.
        AccountDbHelper.saveAccountInfo(body.pin.toLowerCase(), accountInfo);
    }

    /**
     * 按已读回执更新消息已读状态
     */
    private void updateStateByAck(msg_read_ack msgReadAck) {
        // A null or empty body is logged, and nothing is updated.
        List<msg_read_ack.BodyRead> entity = (ArrayList<msg_read_ack.BodyRead>) msgReadAck.body;
        if (entity == null || entity.isEmpty()) {
            LogUtils.e("其他端已读标记", "MESSAGE_MSG_READ_ACK 已读回执无数据");
            return;
        }

        LogUtils.d("其他端已读标记", "updateStateByAck() called with: entity = [" + msgReadAck + "]");
        for (msg_read_ack.BodyRead bodyRead : entity) {
            // Each read entry is applied by its own ReadStatusUpdateTask, with the pin of the
            // account that sent the receipt.
            ReadStatusUpdateTask updateTask = new ReadStatusUpdateTask(msgReadAck.from.pin, bodyRead);

            updateTask.updateStateByAck();

        }

    }

    /**
     * 本地客服状态不为离线时更新客服状态
     *
     * @return 是否需要发广播更新界面
     */
    private boolean updateWaiterManager(LocalStatus localStatus) {
        // Statuses for pins that are not local waiters never cause a broadcast from this path.
        if (!WaiterManager.getInstance().contains(localStatus.pin)) {
            return false;
        }
        // pin和topin都相等，但是本地状态不为离线，且此客服pin状态改变，更改waiter状态，并添加进集合发广播更新ui
        LogUtils.d("switchstatus IncomeCharMsgProcessor=pin在本地客服集合中");

        Waiter waiter = WaiterManager.getInstance().getWaiter(localStatus.pin);
        int waiterState = waiter.getState().getState();
        // A waiter in state 0 is left unchanged, and false is returned.
        if (waiterState == 0) {
            return false;
        }

        LogUtils.d("switchstatus IncomeCharMsgProcessor=本地此客服状态不为离线，且此客服pin状态改变，更改waiter状态并添加进集合发广播--本地状态="
                + (waiterState) + "--更改状态为=" + (localStatus.status));
        // Applies the pushed status to the waiter. Returning true adds the status to the broadcast
        // list.
        WaiterManager.getInstance().updateAllState(waiter, localStatus.status);
        return true;
    }

    /**
     * 异步加载缓存的联系人信息
     */
    public void asyncLoadCachedUserData(final String myPin) {
        // Posted under myPin. The exception that processDelayLocalFunInitContactsInfoMessage
        // catches can only come from posting.
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable() {
                    @Override
                    public Object doInBackground() throws Exception {
                        // With the Context gone or an empty pin, nothing is loaded and the error
                        // is logged.
                        if (mContext == null || mContext.get() == null || TextUtils.isEmpty(myPin)) {

                            LogUtils.e(TAG, "错误：asyncLoadCachedUserData 失败。context："
                                    + String.valueOf(mContext) + "，pin:" + myPin);
                            return null;
                        }

                        List<UserEntity> entityList = UserService.getAllUsers(mContext.get(), myPin);

                        // Users are cached on the waiter only when myPin is a known waiter.
                        // Otherwise the loaded list is dropped.
                        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                        if (waiter != null) {
                            waiter.putChatUsersInfoCache(entityList);
                        }
                        return null;
                    }
                    @Override
                    public void onSuccess(Object value) {


                        // After the load, user info, waiter info and the shop list are requested
                        // for the same account.
                        ServiceManager.getInstance().sendGetUserInfo(myPin);
                        ServiceManager.getInstance().sendGetWaiterInfo(myPin);
                        // 获取商店列表
                        ShopInfoRepository.getShopListJava(myPin);
                    }
                });
    }

    @Override
    public void processDelayGlobalMsg(Map<String, Object> globalMessages) {

        LogUtils.d(TAG, "processDelayGlobalMsg() called with: globalMessages = [" + globalMessages + "]");

        // Each entry is removed after handling, so the map is drained. Entries with unknown types
        // are removed without being processed.
        for (Iterator<Map.Entry<String, Object>> iterator = globalMessages.entrySet().iterator(); iterator.hasNext(); ) {

            Map.Entry<String, Object> entry = iterator.next();

            String msgType = entry.getKey();
            Object global = entry.getValue();

            LogUtils.d("switchstatus IncomeCharMsgProcessor-->>processDelayGlobalMsg-->>msgType=" + msgType);
            // 处理接收到的广播消息
            if ("broadcast".equals(msgType) || "status_sub".equals(msgType)) {
                processDelayBroadcastMessage(global);

            } else if ("status_sub_single".equals(msgType)) {
                processDelayStatusSubSingalMessage(global);

            } else if ("init.contacts.info".equals(msgType)) {
                processDelayLocalFunInitContactsInfoMessage(global);

            } else if ("msg_read_ack".equals(msgType)) {
                processDelayReadAckMessage(global);

            }

            iterator.remove();
        }
    }

    @Override
    public void processIncomeLastMsg(HashMap<String, TbChatMessages> messageList) {
        String myPin;
        Set<Map.Entry<String, TbChatMessages>> entries = messageList.entrySet();
        TbChatMessages lastMsg;
        for (Map.Entry<String, TbChatMessages> entry : entries) {
            lastMsg = entry.getValue();
            LogUtils.d(TAG, "lastMsg: [" + lastMsg.venderId + "]["
                    + lastMsg.type + "]" + lastMsg.msgid + ":" + lastMsg.content);
            // The account pin is from2 when the message's mypin matches from2, otherwise to2. For
            // example, from2 "a", to2 "b", mypin "b" gives "b".
            myPin = TextUtils.equals(lastMsg.from2, lastMsg.mypin) ? lastMsg.from2 : lastMsg.to2;
            // Both calls post their database work under the account pin. Group messages skip the
            // status update.
            updateChatList(myPin, lastMsg);
            updateOnlineStatus(myPin, lastMsg);
        }
    }

    @Override
    public void putIncomeGlobalMessage(BaseMessage baseMessage) {

        // Fetched on every call. The gathered state lives in that processor, not in this instance.
        IncomeMsgProcessor processor = WorkBenchCenter.getInstance().getDispatcher().getIncomeMsgProcessor();
        // 处理接收到的广播消息
        if (baseMessage.type.equals("broadcast")) {

            // Types other than broadcast, status_sub and msg_read_ack are not gathered.
            processBroadcastMessage(processor, baseMessage);
        } else if ("status_sub".equals(baseMessage.type)) {

            processStatusSubMessage(processor, baseMessage);

        } else if ("msg_read_ack".equals(baseMessage.type)) {

            processReadAckMessage(processor, baseMessage);
        }

    }

    @Override
    public void putIncomeGlobalMsg(String type, Object obj) {
        IncomeMsgProcessor processor = WorkBenchCenter.getInstance().getDispatcher().getIncomeMsgProcessor();
        if (obj == null) {
            // A null value is rejected before storing, so this path never puts null into the map.
            throw new NullPointerException("the obj is null.");
        }
        LogUtils.d("switchstatus，IncomeCharMsgProcessor->putIncomeGlobalMsg->type=" + type + " # obj=" + obj);
        // Replaces any value already stored for the type.
        processor.putGlobalMsg(type, obj);
    }
}
