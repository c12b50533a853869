/*
 * Defines the common TCP protocol message: header fields serialized with Gson through toJson, a
 * constructor that fills an outgoing header from config and synced time, and parse. parse copies
 * an incoming prototype's header and converts its generic body into the body class registered in
 * MessageTypeCore for its type. Subclasses override the no-op hooks onPreAction, doProcess,
 * onAction and onGlobalAction, and use the protected helpers to post events or handler messages
 * through the core model's context. mActionState tracks processing with ActionState values.
 */
package com.jd.sdk.imcore.tcp.protocol;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.utils.TelephoneUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BaseMessage extends Packet implements Comparable<BaseMessage> {
    private static final long serialVersionUID = -5103084176758894727L;


    @Expose
    @SerializedName("from")
    public From from;

    @Expose
    @SerializedName("to")
    public To to;

    @Expose
    @SerializedName("ver")
    public String ver;

    @Expose
    @SerializedName("len")
    public int len;

    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    @Expose
    @SerializedName("mid")
    public long mid;

    @Expose
    @SerializedName("gid")
    public String gid;

    @Expose
    @SerializedName("lang")
    public String lang;

    @Expose
    @SerializedName("body")
    public Object body;

    @Expose
    @SerializedName("revokeFlag")
    public String revokeFlag;

    public boolean mDoAction = false;
    /**
     * Volatile so a state change written on one thread is visible to others; holds an ActionState
     * value.
     */
    public volatile int mActionState = ActionState.WAITING;

    public long downloadTimestamp;

    /**
     * TCP 发送的命令模板Json
     */
    public String tcpUpTemplateActionData;

    public String originPacket;

    public BaseMessage() {
    }

    /**
     * Returns this unchanged for a null prototype. Otherwise it copies the fields into this object
     * in place and returns this.
     */
    public BaseMessage parse(String json, BaseMessage prototype, Class<? extends BaseMessage> clazz) {
        if (prototype == null) {
            return this;
        }
        id = prototype.id;
        aid = prototype.aid;
        from = prototype.from;
        to = prototype.to;
        type = prototype.type;
        ver = prototype.ver;
        len = prototype.len;
        timestamp = prototype.timestamp;
        mid = prototype.mid;
        gid = prototype.gid;
        lang = prototype.lang;
        // mMyKey is derived from the prototype's recipient, not its sender.
        mMyKey = pickMyKey(prototype);
        // The body goes through a JSON round trip. For a type with a registered body class, the
        // generic body is written as JSON and read back as that class; unregistered types keep the
        // original object. A null body leaves this.body untouched.
        if (prototype.body != null) {
            Class bodyClass = MessageTypeCore.tcpDownProtocolTypeBodyClasses.get(prototype.type);
            String bodyJson = GsonUtils.getInstance().toJson2(prototype.body);
            if (bodyClass == null) {
                body = prototype.body;
            } else {
                body = GsonUtils.getInstance().fromString(bodyJson, bodyClass);
            }

        }
        return this;
    }

    /**
     * 根据消息生成会话我的身份
     *
     * @param message 消息
     * @return 会话我的身份
     */
    protected String pickMyKey(BaseMessage message) {
        if (message == null) {
            return null;
        }
        To to = message.to;
        // Without a recipient the key is null; this includes group messages built by the
        // constructor, which leave to null.
        if (to != null) {
            return AccountUtils.assembleUserKey(to.pin, to.app);
        }
        return null;
    }

    public BaseMessage(String packetId, String aid, String fromPin, String fromApp, String toPin, String toApp,
                       String type, long mid, String gid) {
        // May be null. Every use below is guarded, so art, clientType and the fallback recipient
        // then stay unset.
        IEnvConfig envConfig = IMCoreApp.getInstance().getConfigCenter();
        id = packetId;
        this.aid = aid;

        from = new From();
        from.pin = fromPin;
        from.app = fromApp;
        from.dvc = TelephoneUtils.getDeviceID();

        if (envConfig != null) {
            String art = envConfig.getArt();
            // A null art keeps whatever from.art already holds, which is null on a fresh From.
            if (art != null) {
                from.art = art;
            }

            from.clientType = envConfig.getClientType();
        }

        to = null;
        // A recipient block is built only when there is no group id; group messages go out with to
        // left null. Example: with toPin and gid both empty, to.pin becomes the config's server
        // pin.
        if (TextUtils.isEmpty(gid)) {
            to = new To();
            if (!TextUtils.isEmpty(toPin)) {
                to.pin = toPin;
            } else if (envConfig != null) {
                to.pin = envConfig.getServerPin();
            }
            to.app = toApp;
        }
        this.type = type;
        ver = "4.3";
        len = 0;
        // The timestamp comes from SyncTimeHelper's synced clock rather than the raw device clock.
        timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        this.mid = mid;
        this.gid = gid;
        lang = "zh_CN";
    }

    /**
     * By default there is no pre-action and every handler is empty, so a plain BaseMessage is
     * carried but never processed.
     */
    public boolean onPreAction() {
        return false;
    }

    public void onPreActionStart() {
    }

    public void onPreActionComplete(AbstractCoreModel coreModel) {
    }

    public void doProcess(AbstractCoreModel coreModel) {
    }

    public void onAction(AbstractCoreModel coreModel, HashMap<String, BaseMessage> ackMap, Queue<BaseMessage> innerQueue,
                         List<BaseMessage> ackList) {
    }


    public void onGlobalAction(AbstractCoreModel coreModel, Map<String, Object> storage) {

    }

    public static interface ActionState {
        int WAITING = 0;
        int PROCESSING = 1;
        int COMPLETE = 2;
    }

    /**
     * Each of these helpers returns silently when the core model or its context is missing; this
     * one also checks the service manager.
     */
    protected void sendEventNotify(AbstractCoreModel coreModel, final String event, final Bundle msg) {
        if (coreModel == null || coreModel.getCoreContext() == null || coreModel.getCoreContext().getServiceManager() == null)
            return;
        coreModel.getCoreContext().getServiceManager().sendEventNotify(event, msg);
    }

    protected void sendServiceCommand(AbstractCoreModel coreModel, final int action, final Serializable obj) {
        if (coreModel == null || coreModel.getCoreContext() == null)
            return;
        // Message.obtain takes a pooled Message. The handler receives action as what and obj as
        // the payload.
        Message msg = Message.obtain();
        msg.what = action;
        msg.obj = obj;
        coreModel.getCoreContext().sendHandlerMessage(msg);
    }

    protected void sendMessageReceived(AbstractCoreModel coreModel) {
        if (coreModel == null || coreModel.getCoreContext() == null)
            return;
        Message msg = Message.obtain();
        // message received
        msg.what = 5;
        msg.obj = this;
        coreModel.getCoreContext().sendHandlerMessage(msg);
    }

    @Override
    public int compareTo(BaseMessage another) {
        // Every pair compares equal, so a priority queue ordered by this comparison ranks no
        // message ahead of another.
        return 0;
    }

    /**
     * KeepAliveTask2 sends exactly this string over the connection.
     */
    public String toJson() {
        return GsonUtils.getInstance().toJson2(this);
    }

    public static class From implements Serializable {

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("dvc")
        public String dvc; // device uid

        @Expose
        @SerializedName("art")
        public String art;

        @Expose
        @SerializedName("clientType")
        public String clientType;

        @Override
        public String toString() {
            return "From uid :" + GsonUtils.getInstance().toJson2(this);
        }
    }

    public static class To implements Serializable {

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("clientType")
        public String clientType;

        @Override
        public String toString() {
            return "To{" +
                    "app='" + app + '\'' +
                    ", pin='" + pin + '\'' +
                    ", clientType='" + clientType + '\'' +
                    '}';
        }
    }

    /**
     * Base type for nested body classes. MessageTypeCore finds a message's body class by scanning
     * that message class for a declared nested subclass of this type.
     */
    public static class BaseBody implements Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public String toString() {
            return GsonUtils.getInstance().toJson2(this);
        }
    }
}
