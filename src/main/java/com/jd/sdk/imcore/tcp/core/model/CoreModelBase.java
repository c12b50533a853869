/*
 * Concrete core model that decides how packets are sent, watched and dispatched. sendMessage is
 * the outbound path: it fills in the account's aid, checks that the sender may send, registers
 * heartbeats for timeout, writes through the connection panel, and on failure moves the packet to
 * the resend queue or, for heartbeats, hands it to SendProcessor. Inbound JSON is parsed by
 * PacketParser and passed to ReceivedProcessor. Every inbound tag is classed as a normal message,
 * so the inbound pool delivers through processDownNormalMessage and the chat callback does
 * nothing. Heartbeats are the only packets with a timeout, and onTimeoutEvent resends one only
 * while its resendTime stays under 2.
 */
package com.jd.sdk.imcore.tcp.core.model;

import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.ServiceManager;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.network.NetUtils2;

/**
 * IM 数据
 */
public class CoreModelBase extends AbstractCoreModel {

    public static String TAG = "CoreModelBase";

    private final SendProcessor mSendProcessor;
    private final ReceivedProcessor mReceivedProcessor;

    private final PacketParser mPacketParser;
    protected final AccountManager mAccountManager;
    protected final ServiceManager mServiceManager;
    protected final ConfigCenter mConfigCenter;

    public CoreModelBase(ICoreContext coreContext) {
        super(coreContext);

        mAccountManager = coreContext.getAccountManager();
        mServiceManager = coreContext.getServiceManager();
        mConfigCenter = coreContext.getConfigCenter();

        mSendProcessor = new SendProcessor(this);
        mReceivedProcessor = new ReceivedProcessor(this);

        mPacketParser = new PacketParser();
    }

    /**
     * True only when all three values are non-empty; heartbeat creation uses it for each user and
     * again for the final choice.
     */
    private boolean isParamsValid(String pin, String appId, String aid) {
        return !TextUtils.isEmpty(pin) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(aid);
    }


    /**
     * 获取消息对应账号的aid
     */
    private String tryGetAid(Packet packet) {
        // Looks up the account by packet.mMyKey and returns its aid. A missing manager, packet,
        // key or account, or any exception, gives an empty string, which sendMessage takes as a
        // signal to keep the packet's own aid.
        try {
            if (null != mAccountManager
                    && null != packet
                    && !TextUtils.isEmpty(packet.mMyKey)) {
                BaseUser baseUser = mAccountManager.getAccount(packet.mMyKey);
                if (null != baseUser) {
                    return baseUser.getAid();
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public boolean acceptProcessSendFailedPacket(Packet packet) {
        // Only heartbeats take the extra failure step through processSendPacket in sendMessage;
        // other failed packets go only to the resend queue.
        if (TextUtils.equals(packet.type, "client_heartbeat")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean acceptResendPacket(Packet packet) {
        // Resending needs a non-empty id and excludes auth, out and heartbeat packets; heartbeats
        // are retried through the timeout path instead.
        if (null != packet
                && !TextUtils.isEmpty(packet.id)
                && !packet.type.equals("auth")
                && !packet.type.equals("out")
                && !packet.type.equals("client_heartbeat")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean acceptTimeoutPacket(Packet packet) {
        // Heartbeats are the only packets that sendMessage registers with the timeout monitor.
        if (TextUtils.equals(packet.type, "client_heartbeat")) {
            return true;
        }
        return false;
    }

    @Override
    public Packet castToLocalObject(String jsonStream) {
        return mPacketParser.castToLocalObject(jsonStream);
    }

    @Override
    public String castToSocketStream(Object localObject) {
        return mPacketParser.castToSocketStream(localObject);
    }

    @Override
    public boolean checkBeforeSendPacketAuthority(Packet packet) {
        if (null == packet) {
            return false;
        }

        LogUtils2.debug(TAG, "checkBeforeSendPacketAuthority() called with: packet.id = [" + packet.id + "]");

        // An auth packet passes whatever the account state; every other type needs mMyKey to
        // belong to an online user.
        if (TextUtils.equals(packet.type, "auth")) {
            return true;
        }

        if (mAccountManager.isUserOnline(packet.mMyKey)) {
            return true;
        }
        return false;
    }


    @Override
    public BaseMessage createHeartbeat() {
        // The map's values are read as BaseUser in the loop below.
        Map accountMap = mAccountManager.getAccountMap();
        if (ListUtils.isEmpty(accountMap)) {
            LogUtils2.error(TAG, "生成心跳失败：account map is empty！");
            return null;
        }
        String from = "";
        String appId = "";
        String aid = "";

        StringBuilder sb = new StringBuilder();

        // The pin of every online user goes into the list, but from, appId and aid come from the
        // last online user, in iteration order, whose three values are all set. Example: if online
        // users A and B are both valid, from is B's pin and the builder holds "A,B,".
        for (BaseUser baseUser : (Collection<BaseUser>) accountMap.values()) {
            if (baseUser == null) {
                continue;
            }
            if (BaseUserState.isOnline(baseUser.getRealState())) {
                if (isParamsValid(baseUser.getPin(), baseUser.getAppId(), baseUser.getAid())) {
                    from = baseUser.getPin();
                    appId = baseUser.getAppId();
                    aid = baseUser.getAid();
                }
                sb.append(baseUser.getPin());
                sb.append(",");
            }
        }

        // This fails when no online user supplied a non-empty pin, appId and aid; no heartbeat is
        // built in that case.
        if (!isParamsValid(from, appId, aid)) {
            LogUtils2.error(TAG, "生成心跳失败：获取不到在线用户的pin！");
            return null;
        }

        String pinStr = sb.toString();
        if (!TextUtils.isEmpty(pinStr)) {
            // Drops the trailing comma, so "A,B," becomes "A,B". The check above guarantees that
            // at least one pin was appended, so the string is not empty here.
            pinStr = pinStr.substring(0, sb.length() - 1);
        }

        // The heartbeat carries the chosen account's aid, pin and appId plus the comma-joined pins
        // of all online users.
        return MessageFactory.createHeartbeatMsg(aid, from, appId, pinStr);
    }

    @Override
    public void onTimeoutDisaster() {
        // Only logs; no recovery happens here.
        LogUtils2.debug(TAG, "onTimeoutDisaster");
    }

    @Override
    public void processDownChatMessage(Queue<BaseMessage> messageQueue, List<BaseMessage> preActionDownChats) {
        // Nothing reaches this callback's queue, because incomeMsgType always classes tags as
        // normal messages.
        return;
    }

    @Override
    public void processDownNormalMessage(AbstractCoreModel abstractCoreModel, Map<String, Object> tempDmAckNormal) {
        // Each entry is removed before its messages run, so one pass dispatches it once. The whole
        // map goes to onGlobalAction, so handlers receive the entries still pending. A value of
        // any other type stays in the map.
        for (Iterator<Map.Entry<String, Object>> iterator = tempDmAckNormal.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> objectEntry = iterator.next();
            final String tag = objectEntry.getKey();
            LogUtils2.debug(TAG, "processDownNormalMessage: meg type = [" + tag + "]");
            Object object = objectEntry.getValue();
            // A map value holds several messages under one tag, and each of them gets
            // onGlobalAction.
            if (object instanceof Map) {
                iterator.remove();
                Map<String, BaseMessage> crossValMap = (Map<String, BaseMessage>) object;
                for (BaseMessage baseMessage : crossValMap.values()) {
                    baseMessage.onGlobalAction(abstractCoreModel, tempDmAckNormal);
                }
            } else if (object instanceof BaseMessage) {
                iterator.remove();
                BaseMessage baseMessage = (BaseMessage) objectEntry.getValue();
                baseMessage.onGlobalAction(abstractCoreModel, tempDmAckNormal);
            }
        }
    }

    @Override
    public int incomeMsgType(String tag) {
        // 2 is UtilsIncomePacket.QueueType.NORMAL_MESSAGE, so every tag lands in the normal map.
        return 2;
    }

    @Override
    public void onTimeoutEvent(Packet packet) {
        if (TextUtils.equals(packet.type, "client_heartbeat")) {
            // Counts timeouts on this packet. Starting from 0, the first timeout makes it 1 and
            // resends if the network is up; the second makes it 2 and only logs, so no further
            // resend happens here.
            packet.resendTime++;
            if (NetUtils2.isNetworkAvailable(IMCoreApp.getApplication())) {
                LogUtils2.debug(TAG, "onTimeoutEvent: network enable");
            } else {
                LogUtils2.debug(TAG, "onTimeoutEvent: network disable");
            }
            LogUtils2.debug(TAG, "onTimeoutEvent: heartbeat timeout");
            if (packet.resendTime >= 2) {
                // 这里是连续两次心跳包没有响应
                LogUtils2.debug(TAG, "onTimeoutEvent: heartbeat timeout restart the core service");
            } else {
                if (NetUtils2.isNetworkAvailable(IMCoreApp.getApplication())) {
                    // The resend goes back through sendMessage, which can register a fresh timeout
                    // for the heartbeat.
                    sendMessage(packet);
                    LogUtils2.debug(TAG, "onTimeoutEvent: network is ok, heartbeat resend");
                } else {
                    LogUtils2.debug(TAG, "onTimeoutEvent: network is not ok , pause");
                }
            }
        }
    }

    /**
     * 处理上行消息
     */
    @Override
    public void processReceivedPacket(Object chatMessage) {
        // PacketParser produces BaseMessage instances, and ReceivedProcessor works on BaseMessage,
        // hence the cast.
        mReceivedProcessor.processPacket((BaseMessage) chatMessage);
    }

    @Override
    public void processReceivedPacket(String jsonStream) {
        // JSON that fails to parse or is rejected gives null and is dropped here.
        Packet packet = mPacketParser.castToLocalObject(jsonStream);
        if (null != packet) {
            // Packet is not a String, so this call resolves to the Object overload, which casts to
            // BaseMessage and passes the message to ReceivedProcessor.
            processReceivedPacket(packet);
        }
    }

    @Override
    public void processSendPacket(Object chatMessage) {
        mSendProcessor.processPacket((BaseMessage) chatMessage);
    }

    @Override
    public void putIncomeMsg(String tag, BaseMessage msg) {
        // Both overloads share putMsg, so tag routing happens in one place, UtilsIncomePacket.
        putMsg(tag, msg);
    }

    @Override
    public void putIncomeMsg(String tag, Map<String, ?> msg) {
        putMsg(tag, msg);
    }

    void putMsg(String tag, Object msg) {
        mUtilsIncomePacket.putMsg(tag, msg);
    }

    @Override
    public boolean sendMessage(Packet packet) {

        LogUtils2.info(TAG, "sendMessage (packet.id:"
                + packet.id + ",packet.type:" + packet.type + " ) >>>>>>");

        ConnectionPanel connectionPanel = mCoreContext.getConnectionPanel();
        boolean sent = false;
        // 防止重发队列里面有重复数据
        removeResendPacket(packet);

        // sendState is set to 1 before any attempt and changed to 3 below if the write does not
        // happen.
        packet.sendState = 1;
        if (null != connectionPanel && connectionPanel.isConnected()) {
            // 防止数据包中没有aid
            String aid = tryGetAid(packet);
            if (!TextUtils.isEmpty(aid)) {
                packet.aid = aid;
            }
            if (checkBeforeSendPacketAuthority(packet)) {
                // The timeout entry is added before the write and removed again below if the write
                // fails.
                sendTimeoutHandleMessage(packet);
                sent = connectionPanel.sendPacket(packet);
            } else {
                LogUtils2.error(TAG, "checkBeforeSendPacketAuthority() failed with: packet.id = [" + packet + "]");
            }
        } else {
            LogUtils2.error(TAG, "sendMessage() >>><<< 当前无连接");
        }
        // A send fails when there is no connection, the authority check rejects the packet, or
        // sendPacket returns false. The packet is then queued for resend if accepted and dropped
        // from the timeout monitor, and a heartbeat is also passed to processSendPacket.
        if (!sent) {
            packet.sendState = 3;
            addResendPacket(packet);
            removeTimeoutHandleMessage(packet.id);
            if (acceptProcessSendFailedPacket(packet)) {
                processSendPacket(packet);
            }
        }
        return sent;
    }

    protected void setSendProcessorHelper(ISendProcessorHelper helper) {
        // Lets a subclass replace SendProcessor's default pass rule.
        mSendProcessor.setISendProcessorHelper(helper);
    }
}
