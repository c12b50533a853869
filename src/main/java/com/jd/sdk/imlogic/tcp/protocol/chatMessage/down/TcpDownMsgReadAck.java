/*
 * Processes read receipts in three stages. parse turns the body, whether a single object or an
 * array, into an ArrayList<ReadAckBody>; for arrays it fills a missing app from to.app. doProcess
 * only caches this message in a map keyed by id under "msg_read_ack" on the core model.
 * onGlobalAction groups receipts by session key, keeps the largest mid per session, writes it to
 * CacheManager, marks messages read in ChatMessageDao up to the cached max, and sends
 * notify_down_msg_read_ack with a NotifyBean. onGlobalAction depends on parse having replaced the
 * body with that list.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Description:
 * type = "msg_read_ack"
 * <p>
 * 消息已读回执ack
 * <p>
 * 单聊： session = pin:app:pin:app
 * 群聊： session = gid
 */
public class TcpDownMsgReadAck extends BaseMessage {

    private static final String TAG = TcpDownMsgReadAck.class.getSimpleName();


    /**
     * The payload of notify_down_msg_read_ack. onGlobalAction fills maxMidMap and sessions from
     * the same loop, so both hold the same session keys.
     */
    public static class NotifyBean implements Serializable {
        // 标记当前已读是否由我自己产生
        public boolean isReadOther;
        // 会话 + 最近一条已读 最大mid
        public HashMap<String, Long> maxMidMap;
        // 已读会话列表，可能存在多个会话被标记已读
        public HashSet<String> sessions;
    }

    /**
     * 只做缓存，按消息 id 放入已读回执缓存
     */
    @Override
    public void doProcess(AbstractCoreModel eventBus) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // 放入缓存
        if (!TextUtils.isEmpty(id)) {
            // The map may already hold earlier receipts. This one is added under its id, and a
            // repeated id replaces the earlier entry. A receipt with an empty id is never cached.
            Map<String, BaseMessage> readAckMsgBeanMap = (Map<String, BaseMessage>) eventBus.getNormalMessageMapValue("msg_read_ack");
            if (readAckMsgBeanMap == null) {
                readAckMsgBeanMap = new HashMap<>();
            }
            readAckMsgBeanMap.put(id, this);
            // 放入缓存
            eventBus.putIncomeMsg("msg_read_ack", readAckMsgBeanMap);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }


    @Override
    public void onGlobalAction(AbstractCoreModel eventBus, Map<String, Object> senderParams) {

        if (body == null) {
            return;
        }
        // This cast holds only because parse replaced the raw body with an ArrayList<ReadAckBody>.
        ArrayList<ReadAckBody> ackBodies = (ArrayList<ReadAckBody>) body;

        if (ListUtils.isEmpty(ackBodies)) {
            return;
        }

        // key为会话id，value 为会话当前最新的已读指令mid
        HashMap<String, Long> markReadMaxMidMap = new HashMap<>();

        for (ReadAckBody ackBody : ackBodies) {
            // A receipt whose session key cannot be resolved is logged and skipped, so it takes no
            // part in marking messages read.
            String currentSessionKey = obtainSessionKey(ackBody);
            if (TextUtils.isEmpty(currentSessionKey)) {
                LogUtils2.error(TAG, ">>> session key is null !");
                continue;
            }


            LogUtils2.debug(TAG, ">>> obtainSessionKey:" + currentSessionKey);
            // 对方已读我的指令 mid
            long mid = ackBody.mid;
            // Keeps the largest mid seen per session in this batch. For example, receipts for
            // session S with mids 5, 9 and 7 leave S mapped to 9.
            if (markReadMaxMidMap.get(currentSessionKey) != null) {
                mid = max(markReadMaxMidMap.get(currentSessionKey), mid);
            }
            markReadMaxMidMap.put(currentSessionKey, mid);
        }

        // 标记已读操作 ，根据用户userKey、会话userKey、对方已读我的 最大mid
        // 记录多个会话当前最新已读标记
        HashSet<String> readSessions = new HashSet<>();
        HashMap<String, Long> maxMidMap = new HashMap<>();
        for (Map.Entry<String, Long> entry : markReadMaxMidMap.entrySet()) {
            String otherKey = entry.getKey();
            // The values were all put as long, so unboxing them here cannot meet a null.
            long mid = (long) entry.getValue();

            // 存入缓存
            CacheManager.getInstance().putReadMaxMid(mMyKey, otherKey, mid);

            // 读取缓存中的最大已读 mid
            long maxMid = CacheManager.getInstance().getReadMaxMid(mMyKey, otherKey);
            // maxMid is read back from the cache after the put. It is this value, not just this
            // batch's mid, that is used to mark messages read in the database and to fill the
            // notification.
            LogUtils2.debug(TAG, "MAX MID: " + maxMid + " ; myKey:" + mMyKey + " ; SessionKey:" + otherKey);
            // 按 mid 标记消息已读
            ChatMessageDao.readMsgByMid(mMyKey, otherKey, maxMid);

            // 保存会话已读消息
            readSessions.add(otherKey);
            maxMidMap.put(otherKey, maxMid);
        }

        NotifyBean notifyBean = new NotifyBean();
        notifyBean.maxMidMap = maxMidMap;
        notifyBean.sessions = readSessions;
        // Defaults to true. When from is present, it is replaced by whether the sender's key is
        // the same user as mMyKey.
        notifyBean.isReadOther = true;

        if (from != null) {
            String currentKey = AccountUtils.assembleUserKey(from.pin, from.app);
            notifyBean.isReadOther = AccountUtils.isSameUser(currentKey, mMyKey);
        }

        // notify ui
        sendEventNotify(eventBus, "notify_down_msg_read_ack",
                BundleUtils.getEventBundle(mMyKey, notifyBean));
    }

    /**
     * 根据回执内容生成会话key：群聊取 gid，单聊依次取 sender/app、消息来源、sessionId
     *
     * @return 会话key，取不到时为 null
     */
    private String obtainSessionKey(ReadAckBody readAckBody) {
        // 群聊会话
        if (ChatUtils.isGroupChat(readAckBody.gid)) {
            // For a group chat, the gid itself is the session key.
            return readAckBody.gid;
        } else {
            String currentSessionKey = null;
            // A single-chat key is built from the receipt's own sender and app only when both of
            // them are non-empty.
            if (!StringUtils.hasEmpty(readAckBody.sender, readAckBody.app)) {
                // 优先获取body对象内的单聊接收者信息
                currentSessionKey = AccountUtils.assembleUserKey(readAckBody.sender, readAckBody.app);
            }
            if (TextUtils.isEmpty(currentSessionKey)) {
                // 没有可用接收者UserKey，使用消息来源
                if (this.from != null) {
                    // The second choice is the packet's from user.
                    currentSessionKey = AccountUtils.assembleUserKey(from.pin, from.app);
                }
            }
            if (TextUtils.isEmpty(currentSessionKey)) {
                // 前两者没有获取到，检查 body 的 session 数据
                if (!TextUtils.isEmpty(readAckBody.sessionId)) {
                    // The last choice is sessionId, which must split into exactly four parts. Take
                    // "a:x:b:y": if the key for a/x is the same user as mMyKey, the peer b/y
                    // becomes the session key; otherwise a/x does. Any other number of parts
                    // leaves the key null.
                    String[] sessionInfo = readAckBody.sessionId.split(":");
                    // 需满足session 消息格式：pin:app:pin:app
                    if (sessionInfo != null && sessionInfo.length == 4) {
                        String senderKey = AccountUtils.assembleUserKey(sessionInfo[0], sessionInfo[1]);
                        String receiverKey = AccountUtils.assembleUserKey(sessionInfo[2], sessionInfo[3]);
                        currentSessionKey = senderKey;
                        if (AccountUtils.isSameUser(senderKey, mMyKey)) {
                            currentSessionKey = receiverKey;
                        }
                    }
                }
            }

            return currentSessionKey;
        }
    }

    private long max(long a, long b) {
        return Math.max(a, b);
    }

    /**
     * Copies the header fields from the generically parsed message and resolves mMyKey. It then
     * serializes the body back to JSON so that its first character shows whether it is an object
     * or an array.
     */
    @Override
    public BaseMessage parse(String originPacket, BaseMessage message, Class<? extends BaseMessage> cls) {
        if (message != null) {
            this.id = message.id;
            this.aid = message.aid;
            this.from = message.from;
            this.to = message.to;
            this.type = message.type;
            this.ver = message.ver;
            this.len = message.len;
            this.timestamp = message.timestamp;
            this.mid = message.mid;
            this.gid = message.gid;
            this.lang = message.lang;
            mMyKey = pickMyKey(message);

            // 字段
            if (message.body != null) {
                String rawBodyJson = GsonUtils.getInstance().toJson2(message.body);

                // A single object becomes a one-element list. In this branch, app is not filled
                // from to.app.
                if (rawBodyJson.startsWith("{")) {
                    // 兼容 body 为json 对象格式，统一转为列表
                    ArrayList<ReadAckBody> bodyArrayList = new ArrayList<>();
                    ReadAckBody ackBody = GsonUtils.getInstance().fromString(rawBodyJson,
                            ReadAckBody.class);
                    bodyArrayList.add(ackBody);
                    body = bodyArrayList;
                }

                // An array is parsed into a typed list. Each receipt with an empty app takes
                // to.app, when to has a non-empty app.
                if (rawBodyJson.startsWith("[")) {
                    ArrayList<ReadAckBody> bodyArrayList = (ArrayList<ReadAckBody>) GsonUtils.getInstance().fromStringType(rawBodyJson,
                            new TypeToken<ArrayList<ReadAckBody>>() {
                            }.getType());
                    if (to != null && !TextUtils.isEmpty(to.app)) {
                        if (ListUtils.isNotEmpty(bodyArrayList)) {
                            for (ReadAckBody readAckBody: bodyArrayList) {
                                if (TextUtils.isEmpty(readAckBody.app)) {
                                    readAckBody.app = to.app;
                                }
                            }
                        }
                    }
                    body = bodyArrayList;
                }

            }

        }
        // When message is null, no field is copied and this is returned as it stands. When
        // message.body is null, body is not replaced.
        return this;
    }


}
