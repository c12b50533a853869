/*
 * Handles read receipts for the loader's account mPin in both directions. For outgoing receipts,
 * send-message-read-ack filters a session's read messages, sends acks through the chat API and
 * marks the session read in the database. The acked msgIds are remembered in a set for the
 * loader's lifetime. Incoming read-ack events become either notify-session-read responses with
 * fresh unread counts or notify-read-me responses with per-session max mids. get-max-read-mid is
 * answered later: the command is stored under the request's packet id and answered when a matching
 * notify_check_read_max_mid event arrives.
 */
package com.jd.sdk.imlogic.interf.loader.chatting;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.imlogic.interf.loader.Document;
import com.jd.sdk.imlogic.interf.utils.ResponseUtils;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.SelfMessageReadBean;
import com.jd.sdk.imlogic.repository.bean.SessionsReadPojo;
import com.jd.sdk.imlogic.repository.bean.UnreadCountBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownMsgReadAck;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息已读回执 Loader
 */
public class SessionReadLoader extends DataLoader implements Document, IMessageReceiver {
    /**
     * msgIds already acknowledged by this loader across all sessions; the set is read and filled
     * inside sendMsgReadAck's work task and emptied only in destroy.
     */
    private final HashSet<String> mMessageReadStatusSet = new HashSet<>();

    /**
     * 创建
     *
     * @param key Key
     */
    public SessionReadLoader( String key) {
        super(key);
    }


    @Override
    public void init() {
        IMLogic.getInstance().addMessageReceiver(this);
    }

    @Override
    public boolean execute(Command cmd) {
        if (cmd.equals("get-max-read-mid")) {
            requestMaxReadMid(cmd);
            return true;
        } else if (cmd.equals("send-message-read-ack")) {
            sendMsgReadAck(cmd);
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        mMessageReadStatusSet.clear();
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public boolean addStorage(Object object) {
        return false;
    }

    @Override
    public void removeStorage(Object object) {

    }


    @Override
    public void onEventNotify(ICoreContext context, String action, Bundle bundle) {
        // Each handler validates the bundle against mPin itself before acting.
        if (TextUtils.equals(action, "notify_down_msg_read_ack")) {
            downMsgReadAck(bundle);
        } else if (TextUtils.equals(action, "notify_check_read_max_mid")) {
            handleCheckRead(bundle);
        }
    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage message, Bundle bundle) {
        // ignore
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage message, Bundle bundle) {
        // ignore
    }

    private void downMsgReadAck(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        runInWorkThread(() -> {
            TcpDownMsgReadAck.NotifyBean notifyBean = (TcpDownMsgReadAck.NotifyBean) BundleUtils.getData(bundle);
            // isReadOther selects which payload field is used: sessions for reads by the other
            // side, maxMidMap for reads by this account.
            if (notifyBean.isReadOther) {
                postReadOther(notifyBean.sessions);
            } else {
                postSelfRead(notifyBean.maxMidMap);
            }
        });
    }

    private void handleCheckRead(Bundle bundle) {
        if (!BundleUtils.checkBundleValid(mPin, bundle)) {
            return;
        }
        // The packet id links this reply to the command stored by requestMaxReadMid; without an id
        // or a stored command, the reply is dropped.
        String pid = BundleUtils.getPacketId(bundle);
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        Command command = getCommand(pid);
        if (command == null) {
            return;
        }
        // The bundle data must be a Long, the max read mid answered for that request.
        sendMaxReadMid(command, (Long) BundleUtils.getData(bundle));
    }

    private void postReadOther(HashSet<String> sessions) {
        if ((sessions == null) || sessions.isEmpty()) {
            return;
        }
        List<UnreadCountBean> unreadCountBeanList = new ArrayList<>();
        for (String sessionKey : sessions) {
            UnreadCountBean item = new UnreadCountBean();
            item.setMyKey(mPin);
            item.setSessionKey(sessionKey);
            // The unread count is recomputed from the database for each session instead of being
            // taken from the event.
            item.setUnreadCount(ChatMessageDao.countUnreadMsg(mPin, sessionKey));
            unreadCountBeanList.add(item);
        }
        notifySessionRead(unreadCountBeanList);
    }

    private void postSelfRead(HashMap<String, Long> mapMaxMid) {
        if (ListUtils.isMapEmpty(mapMaxMid)) {
            return;
        }

        List<SelfMessageReadBean> list = new ArrayList<>();
        Iterator<Map.Entry<String, Long>> iterator = mapMaxMid.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            SelfMessageReadBean item = new SelfMessageReadBean();
            item.setMyKey(mPin);
            item.setSessionKey(entry.getKey());
            // For example, a map {s1=120} yields one bean with sessionKey s1 and maxMid 120.
            item.setMaxMid(entry.getValue());
            list.add(item);
        }

        notifyReadMe(list);
    }

    private void notifyReadMe(@NonNull List<SelfMessageReadBean> list) {
        runInMainThread(() -> {
            SessionsReadPojo pojo = new SessionsReadPojo();
            pojo.setSucceed();
            // The list is copied into a new ArrayList, so the posted pojo does not share the
            // caller's list.
            pojo.readMeBeans = new ArrayList<>(list);
            HashMap<String, Object> map = ResponseUtils.succeed(pojo);
            send(Response.create("notify-read-me", map));
        });
    }

    private void notifySessionRead(@NonNull List<UnreadCountBean> list) {
        runInMainThread(() -> {
            SessionsReadPojo pojo = new SessionsReadPojo();
            pojo.setSucceed();
            pojo.readOtherBeans = new ArrayList<>(list);
            HashMap<String, Object> map = ResponseUtils.succeed(pojo);
            send(Response.create("notify-session-read", map));
        });
    }

    /**
     * 查询会话 列表中 本方 已读对方的最大MID
     *
     * @param cmd
     */
    private void requestMaxReadMid(Command cmd) {
        if ((cmd == null) || (cmd.param == null)) {
            return;
        }
        Map<String, Object> param = (Map<String, Object>) cmd.param;
        // The session key is read from the userPin entry, with userApp passed as the target app.
        String sessionKey = (String) param.get("userPin");
        String toApp = (String) param.get("userApp");
        // 查询会话的已读最大MID
        String packetId = IMLogic.getInstance().getChatApi().sendCheckSessionRead(mPin, sessionKey, toApp);
        // Runs on the caller's thread; the command is kept until handleCheckRead finds it by this
        // packet id.
        putCommand(packetId, cmd);
    }

    private void sendMaxReadMid(@NonNull Command cmd, Long maxReadMid) {
        runInMainThread(() -> {
            Response response = Response.create(cmd, ResponseUtils.succeed(maxReadMid));
            send(response);
        });
    }

    /**
     * 发送已读消息回执
     *
     * @param cmd
     */
    private void sendMsgReadAck(Command cmd) {
        if ((cmd == null) || (cmd.param == null)) {
            return;
        }
        runInWorkThread(() -> {
            Map<String, Object> param = (Map<String, Object>) cmd.param;
            String sessionKey = (String) param.get("sessionKey");
            List<Map<String, Object>> readMessages = (List<Map<String, Object>>) param.get("readMessages");
            // When the list is empty or missing, nothing is sent and the session is not marked
            // read.
            if (ListUtils.isEmpty(readMessages)) {
                return;
            }

            List<ReadAckBody> bodyList = new ArrayList<>();
            for (Map<String, Object> item : readMessages) {
                String msgId = (String) item.get("msgId");
                // Worked case: three messages, where one was acked earlier and one was sent by
                // mPin itself, produce a single ReadAckBody.
                if (mMessageReadStatusSet.contains(msgId)) {
                    // 当前会话已操作过
                    continue;
                }

                // 过滤掉自己
                String fPin = (String) item.get("fPin");
                String fApp = (String) item.get("fApp");
                // The sender key is rebuilt from fPin and fApp and compared with mPin, so this
                // account's own messages get no ack.
                if (TextUtils.equals(
                        AccountUtils.assembleUserKey(fPin, fApp),
                        mPin
                )) {
                    continue;
                }

                // 发送已读消息回执
                ReadAckBody ackBody = new ReadAckBody();
                ackBody.id = msgId;
                ackBody.sender = fPin;
                ackBody.app = fApp;
                // mid must be stored as a Long in the map, or the cast fails.
                ackBody.mid = (Long) item.get("mid");
                ackBody.gid = (String) item.get("gid");
                bodyList.add(ackBody);
                // The id is remembered as soon as its body is built, before the ack is actually
                // sent.
                mMessageReadStatusSet.add(msgId);
            }

            // 发送已读消息回执
            IMLogic.getInstance().getChatApi().sendMsgReadAck(mPin, bodyList);

            // 在子线程中更新消息已读状态
            ChatMessageDao.readMsgBySession(mPin, sessionKey);
        });
    }
}
