/*
 * Handles the server's reply to a history pull. It announces the reply, then sorts each pulled
 * entity by its "type" into chat messages or revoke notices, and writes both to the local message
 * store in batches. Each entity is turned back into JSON and parsed again into the concrete class
 * registered for its body type, so the typed object and its raw packet stay together. New chat
 * messages go into one saveHistory call, and pending revokes go into one batch flag update.
 * Messages that run an action are collected and checked before the completion event is sent.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TcpDownPullResult extends BaseMessage {
    private static final String TAG = "TcpDownPullResult";

    /**
     * Payload of the pull reply. Only msgs is read in this class; the other fields arrive with the
     * reply but are not used here.
     */
    public static class Body extends BaseBody {
        @Expose
        @SerializedName("msgs")
        public ArrayList<BaseMessage> msgs;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("startMid")
        public long startMid;
        @Expose
        @SerializedName("end")
        public int end;
        @Expose
        @SerializedName("count")
        public int count;
    }

    @Override
    public void doProcess(AbstractCoreModel ccsCoreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>> " + this.type + " -> " + this.id);
        if (this.body instanceof Body) {
            // The received event goes out before any storage work. The completed event below is
            // sent even when msgs is empty, so once body is a Body, listeners see both events.
            sendEventNotify(ccsCoreModel, "notify_pull_result_received", BundleUtils.getEventBundle(this.mMyKey, this, id));
            Body body = (Body) this.body;
            //存数据库
            if (!ListUtils.isEmpty(body.msgs)) {
                ArrayList<TcpChatMessageBase> actionList = new ArrayList<>(body.msgs.size());
                ArrayList<TbChatMessage> saveList = new ArrayList<>();
                ArrayList<TcpDownRevokeMessage> revokeList = new ArrayList<>();
                for (BaseMessage entity : body.msgs) {
                    // The entity is serialized back to JSON so the handlers can re-parse it into
                    // its concrete class. The same string becomes the chat message's originPacket.
                    String originPacket = GsonUtils.getInstance().toJson2(entity);
                    // Dispatch is on the outer packet type. Any other type is only logged and is
                    // neither saved nor revoked.
                    if (TextUtils.equals("chat_message", entity.type)) {
                        handleChatMessage(originPacket, entity, saveList, actionList);
                    } else if (TextUtils.equals("revoke_message", entity.type)) {
                        handleRevokeMessage(originPacket, revokeList);
                    } else {
                            LogUtils2.info(TAG, ">>>>>> pull 未处理：" + originPacket);
                    }
                }
                // Saving happens once per pull. When nothing new was queued, the DAO is not called
                // at all.
                if (ListUtils.isEmpty(saveList)) {
                    LogUtils2.info(TAG, "doProcess() >>><<< pull_result save list is empty . there has no update .");
                } else {
                    ChatMessageDao.saveHistory(this.mMyKey, saveList);
                }
                // Revokes are applied in one batch after the saves, and only for targets not
                // already marked as revoked.
                if (ListUtils.isEmpty(revokeList)) {
                    LogUtils2.info(TAG, "doProcess() >>><<< pull_result revoke list is empty . ");
                } else {
                    ChatMessageDao.updateRevokeFlagBatch(this.mMyKey, revokeList);
                }
                // 等待所有消息的 action 执行完毕
                while (true) {
                    boolean isActionRunning = false;
                    for (TcpChatMessageBase entity : actionList) {
                        if (entity.mActionState == 1) {
                            isActionRunning = true;
                            break;
                        }
                    }
                    if (!isActionRunning) {
                        actionList.clear();
                        break;
                    }
                }
            }
            // Sent once the saves and revoke updates above have run.
            sendEventNotify(ccsCoreModel, "notify_pull_result_completed", BundleUtils.getEventBundle(this.mMyKey, this, id));
            LogUtils2.info(TAG, "doProcess() <<<<<< " + this.type + " -> " + this.id);
        }
    }
    /**
     * Queues a pulled chat message for saving. It only does so if the message parses, its mMyKey
     * matches this reply's key, and no stored row has its id. The action step runs before the
     * existence check, so messages already stored still start their actions.
     */
    private void handleChatMessage(String originPacket, BaseMessage entity, List<TbChatMessage> saveList, ArrayList<TcpChatMessageBase> actionList) {
        if (entity.body == null) {
            return;
        }
        //常规处理
        entity = parse(originPacket, entity);
        if (entity == null) {
            LogUtils2.error(TAG, "ERROR : parse failed ~~~~");
            return;
        }
        TcpChatMessageBase tcpChatMessageBase = (TcpChatMessageBase) entity;
        tcpChatMessageBase.originPacket = originPacket;
        //填充一些默认属性
        if (tcpChatMessageBase.to == null) {
            tcpChatMessageBase.to = this.to;
        }
        if (TextUtils.isEmpty(tcpChatMessageBase.sessionKey)) {
            tcpChatMessageBase.sessionKey = ChatUtils.getSessionKey(this.mMyKey, tcpChatMessageBase);
        } else {
            LogUtils2.info(TAG, "doProcess() >>><<<  sessionKey != null ,sessionKey :" + tcpChatMessageBase.sessionKey + ",id :" + this.id);
        }
        //验证数据正确性
        if (!TextUtils.equals(tcpChatMessageBase.mMyKey, this.mMyKey)) {
            LogUtils2.error(TAG, "ERROR : key error ,entity.key:" + tcpChatMessageBase.mMyKey + ",this.key:" + this.mMyKey);
            return;
        }
        //执行onPreActionStart
        if (tcpChatMessageBase.mDoAction) {
            LogUtils2.debug(TAG, "doProcess: start action");
            tcpChatMessageBase.onPreActionStart();
            actionList.add(tcpChatMessageBase);
            tcpChatMessageBase.onPreAction();
        }
        tcpChatMessageBase.state = 0;
        // If conversion returns null, nothing is queued for that message.
        if (!ChatMessageDao.existChatMsg(tcpChatMessageBase.mMyKey, tcpChatMessageBase.id)) {
            TbChatMessage tbChatMessage = TbChatMessage.convertToTbChatMsg(this.mMyKey, tcpChatMessageBase);
            if (tbChatMessage != null) {
                saveList.add(tbChatMessage);
            }
        }else {
            LogUtils2.debug(TAG, "doProcess() >>><<< pull_result message is exist , msg id:" + tcpChatMessageBase.id);
        }
    }

    /**
     * Parses a revoke notice and looks up its target message by the body's uuid. The notice is
     * added to revokeList unless ChatUtils reports the stored target as already revoked.
     */
    @SuppressWarnings("unchecked")
    private void handleRevokeMessage(String originPacket, List<TcpDownRevokeMessage> revokeList) {
        BaseMessage revokeMessage = ChatUtils.parseRevokeMessage(originPacket);
        if (revokeMessage == null) {
            return;
        }
        String uuid = ((TcpDownRevokeMessage.Body) revokeMessage.body).uuid;
        TbChatMessage conversationChatMsgEntity = ChatMessageDao.findByMsgId(this.mMyKey, uuid);
        if (ChatUtils.isRevokeMessage(conversationChatMsgEntity)) {
            return;
        }
        ((List) revokeList).add(revokeMessage);
    }
    /**
     * Two-step parse. The body is read as BaseMessageBody only to learn its type, which picks the
     * packet class from tcpDownProtocolTypeClasses and the body class from
     * tcpDownProtocolTypeBodyClasses. For example, a body of type "file" gets whatever classes are
     * registered under "file". Returns null when baseMessage, its type or its body is missing, or
     * when no packet class is registered.
     */
    private BaseMessage parse(String packet, BaseMessage baseMessage) {
        if (baseMessage == null || TextUtils.isEmpty(baseMessage.type)) {
            return null;
        }
        if (baseMessage.body == null) {
            return null;
        }
        BaseMessage out = null;
        String bodyStr = GsonUtils.getInstance().toJson2(baseMessage.body);
        TcpChatMessageBase.BaseMessageBody base = GsonUtils.getInstance().fromString(bodyStr, TcpChatMessageBase.BaseMessageBody.class);
        Class cls = MessageTypeCore.tcpDownProtocolTypeClasses.get(base.type);
        if (cls != null) {
            out = (BaseMessage) GsonUtils.getInstance().fromString(packet, cls);
            Class bodyClass = MessageTypeCore.tcpDownProtocolTypeBodyClasses.get(base.type);
            if (bodyClass != null) {
                // The body is parsed again from the body JSON alone, so its fields come from the
                // class registered for the body type.
                out.body = GsonUtils.getInstance().fromString(bodyStr, bodyClass);
            }
            BaseMessage.From from = out.from;
            // Sets direction to 1 when the sender's assembled user key equals this account's key,
            // and to 2 otherwise.
            if (TextUtils.equals(AccountUtils.assembleUserKey(from.pin, from.app), this.mMyKey)) {
                out.direction = 1;
            } else {
                out.direction = 2;
            }
            // Gives the typed message this reply's account key. handleChatMessage compares that
            // key afterwards.
            if (out instanceof TcpChatMessageBase) {
                ((TcpChatMessageBase) out).mMyKey = mMyKey;
            }
        }
        return out;
    }

    private String parseCendChatMsgOriginal(int index) {
        LogUtils2.info(TAG, "parseCendChatMsgOriginal(" + index + ") >>>>>>");
        String out = null;
        JSONObject msg = null;
        try {
            JSONObject jo = new JSONObject(originPacket);
            jo = jo.getJSONObject("body");
            JSONArray jsonArray = jo.getJSONArray("msgs");
            msg = jsonArray.getJSONObject(index);
            out = msg.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils2.info(TAG, "parseCendChatMsgOriginal(" + index + ") <<<<<<, original: " + out);
        return out;
    }
}
