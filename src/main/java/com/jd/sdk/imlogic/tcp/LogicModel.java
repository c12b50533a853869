/*
 * Handles business-level chat events on top of the core TCP model: it classifies incoming message
 * types, decides which packets are resent or timed out, and retries or fails sends that time out.
 * Incoming chat batches are drained through each message's own onAction, which collects the newest
 * message per session. Those are turned into database rows and used to rebuild the conversation
 * list, one TbLastMessage per session. After each session is saved, a per-session notifier call is
 * made, then one batch event carries every updated session.
 */
package com.jd.sdk.imlogic.tcp;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.model.CoreModelBase;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.notifier.INotifier;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import app.network.NetUtils2;

/**
 * @description 处理和业务相关事件的通知
 */
public class LogicModel extends CoreModelBase {

    public LogicModel(ICoreContext context) {
        super(context);
    }

    /**
     * Returns 1 for the eight chat and group notification types listed here; any other type falls
     * through to the base model's classification.
     */
    @Override
    public int incomeMsgType(String type) {
        if (TextUtils.equals(type, "chat_message")
                || TextUtils.equals(type, "message_notice")
                || TextUtils.equals(type, "group_member_in")
                || TextUtils.equals(type, "group_member_delete")
                || TextUtils.equals(type, "group_banned_post")
                || TextUtils.equals(type, "group_out")
                || TextUtils.equals(type, "group_invite")
                || TextUtils.equals(type, "group_admin_set")) {
            return 1;
        }
        return super.incomeMsgType(type);
    }

    /**
     * Refuses resend for null packets, packets without an id, and chat messages; everything else
     * uses the base rule.
     */
    @Override
    public boolean acceptResendPacket(Packet packet) {
        if (packet == null) {
            return false;
        }
        if (TextUtils.isEmpty(packet.id)) {
            return false;
        }
        if ("chat_message".equals(packet.type)) {
            return false;
        }
        return super.acceptResendPacket(packet);
    }

    /**
     * Chat messages and blacklist requests opt into timeout handling; this also gates the failure
     * command sent at the end of onTimeoutEvent.
     */
    @Override
    public boolean acceptTimeoutPacket(Packet packet) {
        if (TextUtils.equals(packet.type, "chat_message")) {
            return true;
        }
        if (TextUtils.equals(packet.type, "get_black_list")) {
            return true;
        }
        return super.acceptTimeoutPacket(packet);
    }

    /**
     * Blacklist requests only clear the cached blacklist and stop there. Other packets count a
     * retry, then are queued for resend if older than 120000 ms or if the network is down, or sent
     * again at once otherwise. Only the immediate resend skips marking the packet as failed.
     */
    @Override
    public void onTimeoutEvent(Packet packet) {
        super.onTimeoutEvent(packet);
        if (TextUtils.equals(packet.type, "get_black_list")) {
            // 超时情况下，清除本地的黑名单数据，主要是使用黑名单数据的判断
            CacheManager.getInstance().clearBlackList(packet.mMyKey);
            return;
        }
        packet.resendTime = packet.resendTime + 1;
        boolean notify = true;
        long now = System.currentTimeMillis();
        // The cast assumes every timed-out packet reaching this point is a BaseMessage; its
        // timestamp is the original send time, so now minus 150000 exceeds the 120000 limit and
        // goes to the resend queue.
        if (now - ((BaseMessage) packet).timestamp > 120000L) {
            LogUtils2.debug(TAG, "onTimeoutEvent: message sending more than 30 minutes");
            addResendPacket(packet);
        } else if (NetUtils2.isNetworkAvailable(IMCoreApp.getApplication())) {
            LogUtils2.debug(TAG, "onTimeoutEvent: send the timeout message");
            sendMessage(packet);
            notify = false;
        } else {
            addResendPacket(packet);
        }
        LogUtils2.debug(TAG,
                "TimeoutHandle.onTimeoutEvent.msgId=" + packet.id + " # resendTime=" + packet.resendTime + " # type="
                        + packet.type + " # sendState=" + packet.sendState + " # notify=" + notify);
        // A packet that was not resent right away gets sendState 3, and if its type still passes
        // acceptTimeoutPacket, it is posted to the core handler as command 4.
        if (notify) {
            packet.sendState = 3;
            if (acceptTimeoutPacket(packet)) {
                sendCommand(4, packet);
            }
        }
    }

    /**
     * 处理发送失败的消息
     */
    @Override
    public boolean acceptProcessSendFailedPacket(Packet packet) {
        if (TextUtils.equals(packet.type, "chat_message")) {
            return true;
        }
        return super.acceptProcessSendFailedPacket(packet);
    }

    /**
     * Drains the queue one entity at a time, letting each entity act on this model and add to the
     * shared session map, the queue and the ack list. The loop ends when the queue is empty, or
     * early at the first entity whose action flag is set but whose action state is not 2; that
     * entity is added to the ack list and the rest stay queued.
     */
    @Override
    public void processDownChatMessage(Queue<BaseMessage> queue, List<BaseMessage> ackEntityList) {
        if (null == queue || queue.isEmpty()) {
            LogUtils2.warn(TAG, "processDownChatMessage: chat message queue is empty !");
            return;
        }
        HashMap<String, BaseMessage> batchLastSessionEntityMap = new HashMap<>();
        while (true) {
            BaseMessage entity = queue.poll();
            if (null == entity) {
                break;
            }
            LogUtils2.debug(TAG, "processDownChatMessage: entity = [" + entity.id + "]");
            if (entity.mDoAction && entity.mActionState != 2) {
                ackEntityList.add(entity);
                break;
            }
            entity.onAction(this, batchLastSessionEntityMap, queue, ackEntityList);
        }

        // Entries are re-keyed as sessionKey:myKey, so two messages that map to the same session
        // and account keep only the one visited last.
        if (!batchLastSessionEntityMap.isEmpty()) {
            Map<String, TbChatMessage> lastSessionMap = new HashMap<>();
            for (BaseMessage message : batchLastSessionEntityMap.values()) {
                TbChatMessage tbChatMessage = TbChatMessage.convertToTbChatMsg(message.mMyKey, message);
                lastSessionMap.put(tbChatMessage.sessionKey + ":" + tbChatMessage.myKey, tbChatMessage);
            }
            updateChatList(lastSessionMap);
        }
    }

    /**
     * 从数据库里面查询信息，更新会话列表
     */
    private void updateChatList(Map<String, TbChatMessage> lastSessionMap) {
        LogUtils2.debug(TAG, "updateChatList() called with: lastSessionMap = [" + lastSessionMap.size() + "]");
        ArrayList<TbLastMessage> list = new ArrayList<>();
        for (TbChatMessage entity : lastSessionMap.values()) {
            LogUtils2.debug(TAG, "updateChatList.process.entity=" + entity.toString());
            String key = entity.myKey;
            String sessionKey = entity.sessionKey;
            // 先找到对应的会话，然后找到最新一条会话，更改原会话最新一条消息
            TbLastMessage lastMessage = LastMessageDao.findBySessionKey(key, sessionKey);
            boolean isNew = false;
            if (lastMessage == null) {
                isNew = true;
            }
            if (isNew) {
                lastMessage = new TbLastMessage();
            }
            lastMessage.myKey = key;
            // 计算未读消息数量
            lastMessage.unreadCount = ChatMessageDao.countUnreadMsg(key, sessionKey);
            lastMessage.sortTimestamp = entity.timestamp;// 用于排序
            lastMessage.opt = fillLastMessageOpt(lastMessage.opt, entity);
            lastMessage.fillByTbChatMessage(entity);
            // 使用新消息更新会话列表最后一条消息
            if (isNew) {
                LastMessageDao.saveWithTransaction(key, lastMessage);
            } else {
                LastMessageDao.updateWithTransaction(key, lastMessage);
            }
            list.add(lastMessage);
            notifyRemind(lastMessage, entity);
        }
        // One batch event is sent after the loop with all updated sessions, even though the
        // notifier has already been called once per session inside it.
        Bundle bundle = BundleUtils.getEventBundle(list);
        mServiceManager.sendEventNotify("notify_batch_income_msg_recv", bundle);
    }

    /**
     * The order is fixed: visible is forced on and revoke off before the first-in, leave and at-me
     * bits are worked out from the new message.
     */
    private int fillLastMessageOpt(int opt, TbChatMessage chatMessage) {
        opt = OptUtils.setVisible(opt, true);
        opt = OptUtils.setRevoke(opt, false); // 会话内容显示，使用正确的文案显示
        opt = processFirstInStatus(opt, chatMessage);
        opt = processLeaveMsg(opt, chatMessage);
        opt = processAtUsers(opt, chatMessage);
        return opt;
    }

    /**
     * 留言信息展示方式
     */
    private int processLeaveMsg(int opt, TbChatMessage entity) {
        if (TextUtils.equals(entity.protocolType, "chat_leave_msg")
                || TextUtils.equals(entity.protocolType, "leave_msg")) {
            opt = OptUtils.setIsLeave(opt, true);
        } else {
            opt = OptUtils.setIsLeave(opt, false);
        }
        return opt;
    }

    /**
     * 记录会话列表中是否再次逗留
     */
    private int processFirstInStatus(int opt, TbChatMessage entity) {
        String myKey = entity.myKey;
        String fKey = AccountUtils.assembleUserKey(entity.fPin, entity.fApp);
        String fClient = entity.fClient;
        // 本端用户自己发的消息
        if (AccountUtils.isSameUser(myKey, fKey)) {
            return opt;
        }
        // 发送端与本端客户端类型相同的消息
        if (TextUtils.equals(mConfigCenter.getAuthClientType(), fClient)) {
            return opt;
        }
        // 非本端用户自己发的消息，则再次逗留
        opt = OptUtils.setIsFirstIn(opt, false);
        return opt;
    }

    /**
     * 有人@的时候，高亮显示"有人@你"
     * 我自己不能@自己
     */
    private int processAtUsers(int opt, TbChatMessage entity) {
        String myKey = AccountUtils.getUserPinFromKey(entity.myKey);
        String fKey = entity.fPin;
        if (AccountUtils.isSameUser(fKey, myKey)) {
            return OptUtils.setIsAtMe(opt, false);
        }
        if (ListUtils.isEmpty(entity.atUsers)) {
            return opt;
        }
        if (AtHelper.isAtMe(myKey, entity.atUsers)) {
            return OptUtils.setIsAtMe(opt, true);
        }
        return opt;
    }

    /**
     * 通过Handler发送命令消息
     */
    private void sendCommand(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        getCoreContext().sendHandlerMessage(msg);
    }

    /**
     * Does nothing when no notifier is registered; otherwise it sends the session's ids, counts,
     * parties and short display text under fixed keys, along with the message and session objects
     * as Serializable values.
     */
    private void notifyRemind(TbLastMessage lastMessage, TbChatMessage chatMessage) {
        // 判断通知提示是否打开支持
        INotifier iNotifier = IMLogic.getInstance().getINotifier();
        if (iNotifier == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg_id", lastMessage.msgId);
        bundle.putString("msg_kind", lastMessage.msgKind);
        bundle.putInt("unread_count", lastMessage.unreadCount);
        bundle.putInt("conversation_type", lastMessage.conversationType);
        bundle.putString("sender_pin", lastMessage.msgFromPin);
        bundle.putString("receiver_pin", lastMessage.msgToPin);
        bundle.putString("sender_app", lastMessage.msgFromApp);
        bundle.putString("receiver_app", lastMessage.msgToApp);
        bundle.putString("gid", lastMessage.gid);
        CharSequence charSequence = getNotificationContent(lastMessage);
        bundle.putCharSequence("msg_content", charSequence);
        bundle.putSerializable("obj_chat_message", chatMessage);
        bundle.putSerializable("obj_session", lastMessage);
        LogUtils2.debug("IMNotifier", ">>>>>>> 进行消息通知 msgId:" + lastMessage.msgId);
        iNotifier.notify(lastMessage.myKey, lastMessage.sessionKey, bundle);
    }

    /**
     * Builds the short preview text for the session with the core context's Android context.
     */
    private CharSequence getNotificationContent(TbLastMessage lastMessage) {
        return ChatUtils.getChatShortContent(this.getCoreContext().getContext(), lastMessage);
    }

}
