/*
 * Parses a downstream event notification whose body is either a blacklist change or a read
 * receipt, and turns it into local updates and event notifications. parse copies the envelope
 * fields from the received message and turns the raw body into a typed Body. doProcess clears the
 * pending timeout for the message id and files the message under "event_message" in the model's
 * incoming map. onGlobalAction branches on Body.type: a blacklist event is forwarded as
 * "notify_submit_black", while "dong_read" and "group_dong_read" store read state for each message
 * and then send "notify_message_do_read_change".
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件通知：黑名单变更、已读回执
 *
 * black_list type
 * add 添加黑名单成功
 * add_failue 添加黑名单失败
 * delete 移除黑名单成功
 * delete_failue 移除黑名单失败
 *
 */
public class TcpDownEvent extends BaseMessage {

    private static final String TAG = TcpDownEvent.class.getSimpleName();

    /**
     * Values used in Body.type and Body.subType; only TYPE is compared in this class, and the
     * subtypes are not read here.
     */
    public static final class BlackList {
        public static final String TYPE = "black_list";
        public static final String SUBTYPE_ADD = "add";
        public static final String SUBTYPE_DELETE = "delete";
        public static final String SUBTYPE_ADD_FAILURE = "add_failue";
        public static final String SUBTYPE_DELETE_FAILURE = "delete_failue";
    }

    /**
     * Account of the other party in a blacklist event, identified by pin plus app.
     */
    public static class Uid implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
    }

    /**
     * One read-receipt entry: the message id, its sender, and the read time that
     * notifyMessageDoRead writes to storage.
     */
    public static class MsgInfo implements Serializable {
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("senderPin")
        public String senderPin;
        @Expose
        @SerializedName("senderApp")
        public String senderApp;
        @Expose
        @SerializedName("msgReadTimestamp")
        public long msgReadTimestamp;

    }

    public static class Body extends BaseBody{
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("subType")
        public String subType;
        @Expose
        @SerializedName("uid")
        public Uid uid;
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("venderId")
        public String venderId;

        //这个是一个用户发出的已读回执
        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        /**
         * Compared with 1 in notifyMessageDoRead to choose the per-message session key; any other
         * value uses sessionId.
         */
        @Expose
        @SerializedName("sessionType")
        public int sessionType;

        @Expose
        @SerializedName("msgInfo")
        public List<MsgInfo> msgInfo;

    }

    /**
     * True for exactly two type strings, "dong_read" and "group_dong_read"; any other type,
     * including null, gives false.
     */
    private boolean isDoRead(String type){
        return "dong_read".equals(type) || "group_dong_read".equals(type);
    }

    /**
     * 发出通知
     */
    private void notifyMessageDoRead(AbstractCoreModel model, Body info){
        // When the remote downgrade switch is on, receipts are dropped: no storage update and no
        // event.
        if(MPassConfigUtils.downgradeDoRead()){
            //降级不处理
            return;
        }
        String sessionId = info.sessionId;
        List<MsgInfo> msgInfo = info.msgInfo;
        // A null sessionId or an empty or null list ends here, and no event is sent.
        if(sessionId == null || ListUtils.isEmpty(msgInfo)){
            LogUtils2.debug(TAG, "notifyMessageDoRead data invalid");
            return;
        }
        LogUtils2.debug(TAG, "notifyMessageDoRead sessionId: " + sessionId);
        try {
            // The bundle is built from the received body before the loop, so the event carries
            // what arrived rather than what was stored.
            Bundle eventBundle = BundleUtils.getEventBundle(mMyKey, info);

            if(!ListUtils.isEmpty(msgInfo)){

                for (MsgInfo msg : msgInfo){

                    // Null entries are skipped while the remaining entries are still stored.
                    if(msg == null) continue;
                    String senderId = sessionId;
                    //单聊(sessionType==1)时以发送者 pin#app 作为会话标识，其余情况使用 sessionId
                    if(info.sessionType == 1){
                        // Example: senderPin "p1" and senderApp "a1" give the key "p1#a1".
                        senderId = msg.senderPin + "#" +msg.senderApp;
                    }
                    ChatMessageDao.updateDoRead(mMyKey, senderId, msg.mid, msg.msgReadTimestamp);
                }
            }
            // Sent once after the loop, even when every entry was null.
            sendEventNotify(model, "notify_message_do_read_change", eventBundle);
        } catch (Exception e) {
            // Any exception while building the bundle or storing aborts the remaining entries and
            // the event; it is only logged.
            LogUtils2.error(TAG, "notifyMessageDoRead error: ", e);
        }
    }


    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        // Without an id there is nothing to clear a timeout for or to key the stored message by,
        // so the message is only logged.
        if(!TextUtils.isEmpty(id)) {
            //先清除超时
            model.removeTimeoutHandleMessage(id);

            // This map is keyed by message id. It is created on the first message and then written
            // back with this message added.
            Map<String, Object> mapValue = (Map<String, Object>) model.getNormalMessageMapValue("event_message");
            if(mapValue == null) {
                mapValue = new HashMap<>();
            }
            mapValue.put(id, this);
            model.putIncomeMsg("event_message", mapValue);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> data) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        Object body = this.body;
        // With no parsed body there is nothing to act on.
        if(body == null){
            return;
        }
        Body info = (Body) body;
        if (TextUtils.equals(BlackList.TYPE, info.type)) {
            // A blacklist event whose uid app contains "customer" is ignored; a missing uid or app
            // still produces the notification.
            if (info.uid != null && info.uid.app != null && info.uid.app.contains("customer")) {
                return;
            }
            Bundle eventBundle = BundleUtils.getEventBundle(mMyKey, info);
            sendEventNotify(model, "notify_submit_black", eventBundle);
        }
        //处理已读情况
        else if (isDoRead(info.type)){
            notifyMessageDoRead(model, info);
        }
    }


    @Override
    public BaseMessage parse(String protocol, BaseMessage receiveMsg, Class<? extends BaseMessage> clazz) {
        // A null receiveMsg returns this with every field left unset.
        if(receiveMsg != null){
            this.id = receiveMsg.id;
            this.aid = receiveMsg.aid;
            this.from = receiveMsg.from;
            this.to = receiveMsg.to;
            this.type = receiveMsg.type;
            this.ver = receiveMsg.ver;
            this.len = receiveMsg.len;
            this.timestamp = receiveMsg.timestamp;
            this.mid = receiveMsg.mid;
            this.gid = receiveMsg.gid;
            this.lang = receiveMsg.lang;
            // mMyKey comes from the received message, and every later storage call and bundle uses
            // it.
            this.mMyKey = pickMyKey(receiveMsg);

            Object body = receiveMsg.body;
            if(body != null) {
                // The body arrives as a generic object; a round trip through JSON converts it into
                // the typed Body.
                String json = GsonUtils.getInstance().toJson2(body);
                this.body = GsonUtils.getInstance().fromString(json, Body.class);
            }
        }
        return this;
    }

}
