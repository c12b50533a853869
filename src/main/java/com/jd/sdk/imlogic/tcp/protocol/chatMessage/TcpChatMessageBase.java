/*
 * Models an incoming "chat_message" packet and drives its processing. doProcess runs first: it
 * resolves the owning account key mMyKey, derives sessionKey and direction, validates the message,
 * queues it with the model and sends a delivery ack. onAction then depends on that mMyKey and
 * sessionKey. It updates the shared last-message map, works out the read state, converts the
 * message to a TbChatMessage row, saves it and raises a UI event. castChatMessage and
 * castTbChatMessage convert between the packet and the database row and give subclasses hooks,
 * while parse picks the concrete subclass from the body type.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imcore.utils.TelephoneUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;

/**
 * The sessionKey and state fields are transient, so they stay out of Java serialization and are
 * filled in during processing.
 */
public class TcpChatMessageBase extends BaseMessage implements Serializable  {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "TcpChatMessageBase";

    /*** 消息会话key **/
    public transient String sessionKey;

    /**
     * 消息状态，默认为未读(1)，已读为0
     */
    public transient int state = 1;


    public TcpChatMessageBase() {
        super();
    }

    public TcpChatMessageBase(String aid, String from, String to, String ver, String gid,
                              String lang, String revokeFlag, BaseMessageBody body) {
        super(aid, from, to, ver,gid, lang, "chat_message", 0, revokeFlag);
        this.body = body;
    }

    /**
     * 消息状态格式化
     */
    private void formatMsgState() {
        // The sender's user key is built from pin and app, and a message this account sent itself
        // is always marked read (state 0).
        String userKey = AccountUtils.assembleUserKey(from.pin, from.app);
        if (userKey.equals(mMyKey)) { //自己发出的消息不做标记
            state = 0;
            return;
        }

        BaseMessageBody body = (BaseMessageBody) this.body;
        // System-type messages ("sys") are always marked read.
        if (body.type.equals(TYPE.SYSTEM)) { //系统消息不做标记
            state = 0;
            return;
        }

        // 找到 mySession 对应的 read Mid
        Long readMid;
        // Group chats look up the read mark by gid, and single chats look it up by the sender's
        // user key.
        boolean isGroupChat = ChatUtils.isGroupChat(gid);
        if (isGroupChat) {
            // 群聊
            readMid = CacheManager.getInstance().getReadMaxMid(mMyKey, this.gid);
        } else {
            readMid = CacheManager.getInstance().getReadMaxMid(mMyKey, userKey);
        }

        // 比对本条消息的 mid
        if (null != readMid && this.mid <= readMid) {
            // The message turns read only when a read mark exists and this mid is not above it;
            // for example, with readMid 100, mid 100 gives 0 and mid 101 keeps the default 1, and
            // a null readMid also keeps 1.
            state = 0;
        }
    }

    /**
     * Returns an empty string, because mMyKey is assigned in doProcess via
     * AccountUtils.pickMyKeyFromChatMsg instead.
     */
    @Override
    protected String pickMyKey(BaseMessage message) {
        return "";
    }

    /*** 获取最后消息map的key ***/
    private String getLastSessionMapKey() {
        // The key has the form sessionKey:mMyKey, so each account keeps its own last message for
        // the same session.
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(sessionKey);
            builder.append(":");
            builder.append(mMyKey);
            return builder.toString();
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: getLastSessionMapKey() ", e);
            return null;
        }
    }

    /*** 本地消息入库 ***/
    private void saveChatMessage(TbChatMessage tbChatMessage) {
        try {
            // A missing msgId for this account causes an insert. Otherwise the row is updated,
            // keeping the stored row id and read state so that a repeat delivery does not reset
            // them.
            TbChatMessage message = ChatMessageDao.findByMsgId(mMyKey, this.id);
            if (null == message) {
                ChatMessageDao.save(mMyKey, tbChatMessage);
                LogUtils2.debug(TAG, "IncomeCharMsgProcessor-->>save message was successsul->" + TcpChatMessageBase.this.toJson());
            } else {
                tbChatMessage.id = message.id;
                tbChatMessage.state = message.state;
                ChatMessageDao.update(mMyKey, tbChatMessage);
                LogUtils2.verbose(TAG, "IncomeCharMsgProcessor-->>update message was exist->" + TcpChatMessageBase.this.toJson());
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so onAction still goes on to notify the UI.
            LogUtils2.error(TAG, "onAction: ", e);
        }
    }

    /** 发送消息到达回执 */
    private void sendChatMsgReceived(AbstractCoreModel model) {
        // No ack is sent when there is no account manager, when the account is no longer logged
        // in, or when the sender is unknown.
        AccountManager accountManager = model.getCoreContext().getAccountManager();
        if (accountManager == null) {
            return;
        }

        boolean isLogout = null == accountManager.getAccount(mMyKey);
        if (isLogout) {
            return;
        }

        From from = this.from;
        if (from == null) {
            return;
        }

        String pin = from.pin;
        String app = from.app;
        // The ack names the receiving account, the original sender's pin and app, and the message
        // id, mid and gid.
        IMLogic.getInstance().getChatApi().sendChatMsgReceivedAck(this.mMyKey, pin, app, this.id,
                this.mid, this.gid);
    }


    /**
     * 消息类型转换
     */
    public final void castChatMessage(TbChatMessage tbChatMsg) {
        // Nothing is copied when the row is null or has no body type. This code also expects
        // this.body to already hold a BaseMessageBody, since it only sets that body's type.
        if (tbChatMsg == null || TextUtils.isEmpty(tbChatMsg.bType)) {
            return;
        }
        this.id = tbChatMsg.msgId;
        this.type = "chat_message";
        this.from = new From();
        this.from.pin = tbChatMsg.fPin;
        this.from.app = tbChatMsg.fApp;
        this.from.clientType = tbChatMsg.fClient;
        // The device id comes from the current device, not from the stored row.
        this.from.dvc = TelephoneUtils.getDeviceID();

        IEnvConfig iEnvConfig = IMLogic.getInstance().getEnvConfig();
        // When an env config is available, its clientType replaces the one read from the row.
        if (iEnvConfig != null) {
            this.from.art = iEnvConfig.getArt();
            this.from.clientType = iEnvConfig.getClientType();
        }

        this.to = new To();
        this.to.pin = tbChatMsg.tPin;
        this.to.app = tbChatMsg.tApp;
        this.ver = "4.3";
        this.timestamp = tbChatMsg.timestamp;
        this.mid = tbChatMsg.mid;
        this.gid = tbChatMsg.gid;
        this.lang = tbChatMsg.lang;
        ((BaseMessageBody) this.body).type = tbChatMsg.bType;
        // Runs after the common fields are set, so subclasses can copy their type-specific
        // content.
        onCastChatMessage(tbChatMsg);
    }

    protected void onCastChatMessage(TbChatMessage tbChatMessage) {
    };

    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
    };

    /**
     * 入库消息转换
     */
    public final void castTbChatMessage(TbChatMessage chatMessage) {
        // Header fields are copied first; sender and receiver fields are copied only when from or
        // to are present.
        chatMessage.msgId = this.id;
        chatMessage.state = this.state;
        chatMessage.direction = this.direction;
        chatMessage.gid = this.gid;
        chatMessage.sessionKey = this.sessionKey;
        chatMessage.mid = this.mid;
        chatMessage.protocolType = this.type;

        if (this.from != null) {
            chatMessage.fPin = this.from.pin;
            chatMessage.fApp = this.from.app;
            chatMessage.fClient = this.from.clientType;
        }
        if (this.to != null) {
            chatMessage.tPin = this.to.pin;
            chatMessage.tApp = this.to.app;
            chatMessage.tClient = this.to.clientType;
        }
        // A timestamp of 0 is replaced with the synced current time, and datetime is then derived
        // from whichever value was stored.
        if (0L == this.timestamp) {
            //timestamp为空，设置为当前同步时间
            chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            chatMessage.timestamp = this.timestamp;
        }
        chatMessage.datetime = DateTimeUtils.timestampToDateTimeStr(chatMessage.timestamp);
        chatMessage.ver = this.ver;
        chatMessage.lang = this.lang;
        // Copying revokeFlag keeps a revoked message marked as revoked in storage.
        chatMessage.revokeFlag = this.revokeFlag;//处理撤回消息

        BaseMessageBody body = (BaseMessageBody) this.body;
        if (body != null) {
            // Subclass fields are copied after bType through onCastTbChatMessage.
            chatMessage.bType = body.type;
        }

        onCastTbChatMessage(chatMessage);
    }


    /**
     * Sets action state 2 after the base handling and tells the model that notification of
     * incoming packets has started; onPreActionStart sets state 1 before this.
     */
    @Override
    public final void onPreActionComplete(AbstractCoreModel imLogicModel) {
        super.onPreActionComplete(imLogicModel);
        mActionState = 2;
        imLogicModel.incomePacketNotifyStart();
    }

    @Override
    public final void onPreActionStart() {
        super.onPreActionStart();
        mActionState = 1;
    }

    @Override
    public final void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // An empty key means no local account matches this message, so it is dropped with no
        // queuing and no ack.
        mMyKey = AccountUtils.pickMyKeyFromChatMsg(model.getCoreContext().getAccountManager(), this);

        if (TextUtils.isEmpty(mMyKey)) {
            LogUtils2.error(TAG, ">>>>>ERROR: chat_message myKey 没找到 return . msg: " + toJson());
            return;
        }

        // A sessionKey set beforehand is kept; otherwise it is computed from the account key and
        // the message.
        if (TextUtils.isEmpty(this.sessionKey)) {
            this.sessionKey = ChatUtils.getSessionKey(mMyKey, this);
            LogUtils2.info(TAG, "doProcess() >>><<<  create Session key : " + this.sessionKey + ",id :" + this.id);
        } else {
            LogUtils2.info(TAG, "doProcess() >>><<<  sessionKey != null ,sessionKey :" + this.sessionKey + ",id :" + this.id);
        }

        From from = this.from;
        // Direction is 1 when the sender's user key equals the account key (sent by me) and 2
        // otherwise (received).
        if (TextUtils.equals(AccountUtils.assembleUserKey(from.pin, from.app), mMyKey)) {
            // 我发出去
            this.direction = 1;
        } else {
            // 我收到的
            this.direction = 2;
        }

        // 统一加入消息队列
        if (isValidMsg(this)) {
            // Only messages that pass isValidMsg are queued under their packet type, and that
            // check may also assign a generated id.
            model.putIncomeMsg(this.type, this);
        } else {
            LogUtils2.error(TAG, "doProcess() >>><<<  不可用消息 未加入消息队列...  msg : " + toJson());
        }

        // The ack depends only on a positive server mid, so it is sent even for a message that
        // failed validation; a mid of 0 gets no ack.
        if (this.mid > 0) {
            // 发送消息到达回执
            sendChatMsgReceived(model);
        }

        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    /**
     * Subclasses can return false to keep their messages out of the last-message map;
     * saveIntoDatabase below works the same way for storage.
     */
    protected boolean putToLastSessionMap() {
        return true;
    }

    /**
     * 是否保存进数据库
     *
     * @return
     */
    protected boolean saveIntoDatabase() {
        return true;
    }

    /**
     * 由撤回消息填充本消息，并标记为已撤回
     */
    public void fillByRevokeMessage(TcpDownRevokeMessage message) {
        // Header fields come from the revoke packet, while id and mid come from its body's uuid
        // and mid, so this object then stands for the revoked message.
        this.aid = message.aid;
        this.from = message.from;
        this.to = message.to;
        this.type = message.type;
        this.ver = message.ver;
        this.len = message.len;
        this.timestamp = message.timestamp;
        this.gid = message.gid;
        this.lang = message.lang;
        this.mMyKey = message.mMyKey;
        this.id = ((TcpDownRevokeMessage.Body) message.body).uuid;
        this.mid = ((TcpDownRevokeMessage.Body) message.body).mid;
        // A revokeFlag of "1" marks the message as revoked and is copied into the row by
        // castTbChatMessage.
        this.revokeFlag = "1";
    }

    /**
     * Returns the body's content type such as "text", not the packet type "chat_message".
     */
    public final String getType() {
        return ((BaseMessageBody) this.body).type;
    }

    /**
     * The type field chooses which message and body classes parse uses.
     */
    public static class BaseMessageBody extends BaseMessage.BaseBody implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("expire")
        private String expire;
    }

    /**
     * These are the values of BaseMessageBody.type; SYSTEM is checked in formatMsgState.
     */
    public interface TYPE {
        String TEXT = "text";
        String IMAGE = "image";
        String VOICE = "voice";
        String VIDEO = "video";
        String LINK = "link";
        String LOCATION = "location";
        String SYSTEM = "sys";
        String INVITE_EVALUATE = "chat_invite_evaluate";
        String CUSTOM = "custom";
        String TEMPLATE = "template2";
        String SHAKE = "shake";
        String FILE = "file";
        String EMOJI = "emoji";
        String CONTROL = "control";
        String RISK = "risk";
    }

    public interface FORMAT {
        String SPEEX = "speex";
        String OPUS = "opus";
    }

    public interface TEMPLATE {
        /*** 商家名片 **/
        String MERCHANTS_CARD = "merchants_card";
        /*** 转发消息 **/
        String MERGE_FORWARD = "merge_forward";
        String TASK_CARD = "task_manage";
    }

    public interface FAILURE {
        int ROSTER_LIMITED = 211;
        int BANNED = 236032;
    }

    /**
     * Needs mMyKey and sessionKey from doProcess, because both feed the map key and the database
     * calls.
     */
    @Override
    public void onAction(AbstractCoreModel imLogicModel, HashMap<String, BaseMessage> lastSessionMessageMap,
                         Queue<BaseMessage> incomeAutoReplyQueue,
                         List<BaseMessage> newSystemNotifyList) {

        LogUtils2.info(TAG, "onAction() >>>>>>");

        // 1、处理： 最后一条消息
        String lastSessionMapKey = getLastSessionMapKey();
        // The map keeps the message with the highest mid for each key; for example, a stored mid
        // of 50 is replaced by 60 but kept against another 50.
        BaseMessage lastMsg = lastSessionMessageMap.get(lastSessionMapKey);
        if(putToLastSessionMap()) {
            if (null == lastMsg) {
                lastSessionMessageMap.put(lastSessionMapKey, this);
            } else if (this.mid > lastMsg.mid) {
                lastSessionMessageMap.put(lastSessionMapKey, this);
            }
        }

        // 2、消息状态格式化
        formatMsgState();

        // 3、转换为入库消息
        TbChatMessage tbChatMessage = TbChatMessage.convertToTbChatMsg(mMyKey, this);
        // Converting a null row skips both saving and the UI event; the state set by
        // formatMsgState is the read state computed just before.
        if (null != tbChatMessage) {

            // When saveIntoDatabase returns false, the UI event is still sent.
            if(saveIntoDatabase()) {
                // 4、本地消息入库
                saveChatMessage(tbChatMessage);
            }

            // 5、通知 UI 状态变化
            sendEventNotify(imLogicModel, "notify_new_chat_msg_come",
                    BundleUtils.getEventBundle(mMyKey, tbChatMessage));
            LogUtils2.debug(TAG, "onAction() >>>>>><<<<<< notify UI , tbChatMessage  ."
                    + tbChatMessage.toString());
        } else {
            LogUtils2.debug(TAG, "onAction() >>>>>><<<<<< convertToTbChatMsg error , tbChatMessage is null .");
        }
        LogUtils2.info(TAG, "onAction() <<<<<<");
    }


    /**
     * 过滤不可用消息，缺少消息 id 时生成一个
     *
     * @param msg
     * @return
     */
    public boolean isValidMsg(BaseMessage msg) {
        if (null == msg) {
            return false;
        }
        // A single chat needs both sender and receiver pins and is rejected when either app equals
        // "im.customer", ignoring case. A group chat needs only a sender pin.
        if (!ChatUtils.isGroupChat(msg.gid)) {// 单聊消息时的过滤逻辑
            if (null == msg.from || TextUtils.isEmpty(msg.from.pin)) {
                return false;
            }
            if (null == msg.to || TextUtils.isEmpty(msg.to.pin)) {
                return false;
            }
            String fApp = msg.from.app;
            String tApp = msg.to.app;
            if ("im.customer".equalsIgnoreCase(fApp) || "im.customer".equalsIgnoreCase(tApp)) {
                LogUtils2.error(TAG, ">>>> isValidMsg() >>><<<< imsdk 过滤chat_message消息 , id : " + msg.id);
                return false;
            }
        } else { // 群聊消息时的过滤逻辑
            if (null == msg.from || TextUtils.isEmpty(msg.from.pin)) {
                return false;
            }
        }
        // 统一的过滤逻辑
        if (TextUtils.isEmpty(msg.id)) {
            // A missing id is filled with a generated one on the passed message, which still
            // counts as valid.
            msg.id = MessageFactory.createMsgId();
            LogUtils2.info(TAG, "isValidMsg() >>><<<< chat message id is empty , generate id : " + msg.id);
        }
        return true;
    }

    /**
     * The passed cls is ignored. The body is re-serialized to JSON to read its type, and the
     * message and body classes registered for that type in MessageTypeCore are used. The result is
     * null when msg or its body is null.
     */
    @Override
    public BaseMessage parse(String data, BaseMessage msg, Class<? extends BaseMessage> cls) {

        LogUtils2.verbose(TAG, "parse() >>>>>>");
        BaseMessage message = null;

        if (msg != null && msg.body != null) {
            String jsonString = GsonUtils.getInstance().toJson2(msg.body);
            BaseMessageBody baseMessageBody = GsonUtils.getInstance().fromString(jsonString, BaseMessageBody.class);

            cls = MessageTypeCore.tcpDownProtocolTypeClasses.get(baseMessageBody.type);
            message = GsonUtils.getInstance().fromString(data, cls);

            Class<? extends BaseBody> cls2 = MessageTypeCore.tcpDownProtocolTypeBodyClasses.get(baseMessageBody.type);
            // When no body class is registered for the type, the body keeps whatever Gson parsed
            // from the full data.
            if (null != cls2) {
                BaseBody baseBody = GsonUtils.getInstance().fromString(jsonString, cls2);
                message.body = baseBody;
            }
        }

        LogUtils2.verbose(TAG, "parse() <<<<<<");
        return message;
    }
}
