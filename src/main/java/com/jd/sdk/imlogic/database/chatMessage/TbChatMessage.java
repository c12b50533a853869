/*
 * Holds one chat message as a row of the chat_message table: @Column fields are stored, while
 * @Transient fields carry display state kept only in memory. convertToTbChatMsg builds an entity
 * from a received protocol message by letting that message fill it. convertToTcpChatMsg goes the
 * other way, choosing the outgoing protocol class by bType. The fill methods overwrite fields for
 * a local send-failure notice and for a revoke event. writeToParcel and the Parcel constructor
 * must keep one shared field order, and equals and hashCode must use the same three fields.
 */
package com.jd.sdk.imlogic.database.chatMessage;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;
import com.jd.sdk.libbase.db.framework.annotation.Transient;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 聊天信息数据表的实体
 */
@Table(
        execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chat_message_idx1 ON chat_message(msgId);" +
                "CREATE INDEX IF NOT EXISTS chat_message_idx2 ON chat_message(timestamp);" +
                "CREATE INDEX IF NOT EXISTS chat_message_idx3 ON chat_message(sessionKey);" +
                "CREATE INDEX IF NOT EXISTS chat_message_idx4 ON chat_message(state);" +
                "CREATE UNIQUE INDEX IF NOT EXISTS chat_message_u1 ON chat_message (msgId)",
        name = "chat_message"
)
@Keep
public class TbChatMessage extends TbBase implements Parcelable, Serializable {
    /**
     * Log tag used by convertToTbChatMsg.
     */
    private static final String TAG = TbChatMessage.class.getSimpleName();

    // 主动创建索引
    static final String INDEX1 = "CREATE INDEX IF NOT EXISTS chat_message_idx1 ON chat_message(msgId)";
    static final String INDEX2 = "CREATE INDEX IF NOT EXISTS chat_message_idx2 ON chat_message(timestamp)";
    static final String INDEX3 = "CREATE INDEX IF NOT EXISTS chat_message_idx3 ON chat_message(sessionKey)";
    static final String INDEX4 = "CREATE INDEX IF NOT EXISTS chat_message_idx4 ON chat_message(state)";
    /**
     * The unique index covers msgId alone, not msgId together with myKey, so two rows may never
     * share a msgId even for different accounts.
     */
    static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS chat_message_u1 ON chat_message (msgId)";

    final public static String TABLE_NAME = "chat_message";

    /**
     * 聊天信息数据表字段
     */
    public interface TbColumn {
        public static final String MY_KEY = "myKey";
        public static final String SESSION_KEY = "sessionKey";
        public static final String MSG_ID = "msgId";
        public static final String DATETIME = "datetime";
        public static final String TIMESTAMP = "timestamp";
        /**
         * mid is stored as a long, while MSG_ID names the separate string id that equals and the
         * unique index rely on.
         */
        public static final String MID = "mid";
        public static final String GID = "gid";
        public static final String LANG = "lang";

        /**
         * Sender and receiver columns come in matching triples; fillByTcpRevokeMessage copies each
         * triple from one source object.
         */
        public static final String FROM_PIN = "fPin";
        public static final String FROM_APP = "fApp";
        public static final String FROM_CLIENT = "fClient";
        public static final String TO_PIN = "tPin";
        public static final String TO_APP = "tApp";
        public static final String TO_CLIENT = "tClient";

        public static final String VER = "ver";
        public static final String PROTOCOL_TYPE = "protocolType";
        public static final String STATE = "state";

        public static final String DIRECTION = "direction";

        public static final String B_TYPE = "bType";
        public static final String B_CONTENT = "bContent";
        public static final String B_KEY_WORD_PROMPT = "bKeyWordPrompt";
        public static final String B_NATIVE_ID = "bNativeId";
        public static final String B_DATA = "bData";
        public static final String B_URL = "bUrl";
        public static final String B_WIDTH = "bWidth";
        public static final String B_HEIGHT = "bHeight";
        public static final String B_SIZE = "bSize";
        public static final String EXT_INFO = "extInfo";
        public static final String IM_GUIDE_TO_JINGME_JSON = "imGuideToJingMeJson";

        public static final String THUMBNAIL_PATH = "thumbnailPath";
        public static final String THUMBNAIL_WIDTH = "thumbnailWidth";
        public static final String THUMBNAIL_HEIGHT = "thumbnailHeight";
        public static final String LOCAL_PATH = "localPath";
        public static final String THUMBNAIL_URL = "thumbnailUrl";
        public static final String REVOKE_FLAG = "revokeFlag";
        public static final String REVOKE_USER_PIN = "revokeUserPin";
        public static final String REVOKE_USER_APP = "revokeUserApp";

        public static final String B_MD5 = "bMd5";
        public static final String B_NAME = "bName";
        public static final String B_DESC = "bDesc";
        public static final String B_FILE_TYPE = "bFileType";

        public static final String ATTACHMENT_STATE = "attachmentState";

        public static final String B_DO_READ = "bDoRead";

        public static final String B_SYS_FLAG = "bSysFlag";

        // 语音时长
        public static final String B_DURATION = "bDuration";

        public static final String B_AT_USERS = "bAtUsers";

        public static final String B_REPLY_INFO = "bReplyInfo";

        /**
         * 回复消息根mid
         */
        public static final String B_ROOT_REPLY_MESSAGE_MID = "bRootReplyMessageMid";

        //格式化消息
        public static final String B_FORMAT = "bFormat";
    }

    /**
     * Fields declared up to bHeight default to "" or 0, while the later string columns such as
     * sessionKey default to null. equals treats "" and null as different, so an unset sessionKey
     * only matches another unset one.
     */
    @Column(column = TbColumn.MY_KEY)
    public String myKey = "";
    @Column(column = TbColumn.MSG_ID)
    public String msgId = "";
    @Column(column = TbColumn.FROM_PIN)
    public String fPin = "";
    @Column(column = TbColumn.FROM_APP)
    public String fApp = "";
    @Column(column = TbColumn.FROM_CLIENT)
    public String fClient = "";
    @Column(column = TbColumn.TO_PIN)
    public String tPin = "";
    @Column(column = TbColumn.TO_APP)
    public String tApp = "";
    @Column(column = TbColumn.TO_CLIENT)
    public String tClient = "";
    @Column(column = TbColumn.B_TYPE)
    public String bType = "";
    @Column(column = TbColumn.B_CONTENT)
    public String bContent = "";
    @Column(column = TbColumn.B_KEY_WORD_PROMPT)
    public String bKeyWordPrompt = "";
    @Column(column = TbColumn.B_NATIVE_ID)
    public String bNativeId = "";
    @Column(column = TbColumn.B_DATA)
    public String bData = "";
    @Column(column = TbColumn.B_URL)
    public String bUrl = "";
    @Column(column = TbColumn.B_WIDTH)
    public int bWidth = 0;
    @Column(column = TbColumn.B_HEIGHT)
    public int bHeight = 0;

    /**
     * The default -2 matches none of the MS_DOWNLOAD_* or MS_UPLOAD_* values declared below, which
     * run from -1 to 8.
     */
    @Column(column = TbColumn.ATTACHMENT_STATE)
    public int attachmentState = -2;
    @Column(column = TbColumn.B_DURATION)
    public long bDuration = 0;

    /**
     * Neither stored nor parceled, so it is null on any copy rebuilt from the database or from a
     * Parcel.
     */
    @Transient
    public TbContactInfo userInfo;

    /**
     * fillBySentFailure sets this to false. It is not parceled, so a parceled copy comes back with
     * the initializer value true.
     */
    @Transient
    public boolean isUpdatedChatList = true;

    //ChatList => 我，淘宝，@所有人，[19]@我
    @Transient
    public CharSequence chatShow;

    @Transient
    public boolean isAnchorMsg;

    // 翻译属性
    @Transient
    public int translateStatus;

    // ViewType属性
    @Transient
    public int viewType;

    @Transient
    public boolean isTopUnreadMsg;

    /**
     * Starts at 0, the value of MS_PLAY_DEFAULT; it is not parceled, so a copy rebuilt from a
     * Parcel resets to 0.
     */
    @Transient
    public int playState = 0;

    @Transient
    public boolean isUnreadAtMe;

    @Transient
    public boolean isTopUnreadAtMe;

    /**
     * In-memory list form; only the string column bAtUsers is stored and parceled.
     */
    @Transient
    public List<AtHelper.AtUser> atUsers;

    /**
     * In-memory form; only the string column bReplyInfo is stored and parceled.
     */
    @Transient
    //APP回复消息
    public ReplyInfo replyInfo;

    @Column(column = TbColumn.B_AT_USERS)
    public String bAtUsers;

    @Column(column = TbColumn.B_REPLY_INFO)
    public String bReplyInfo;

    @Column(column = TbColumn.B_DO_READ)
    public long bDoRead;

    @Column(column = TbColumn.B_SYS_FLAG)
    public String bSysFlag;

    /**
     * A long column, so an unset root reads back as 0 rather than null.
     */
    @Column(column = TbColumn.B_ROOT_REPLY_MESSAGE_MID)
    public long bRootReplyMessageMid;

    @Column(column = TbColumn.B_FORMAT)
    public String bFormat;

    /**
     * Returns null when the message is neither a TcpChatMessageBase nor a TcpGroupSysBase, or when
     * its body is null. myKey is set before the cast call, so that call sees the account key and
     * may overwrite it.
     */
    public static TbChatMessage convertToTbChatMsg(String mMyKey, BaseMessage baseMessage) {
        // The log line reads originPacket before any type check, so baseMessage must be non-null.
        LogUtils2.info(TAG, "convertToTbChatMsg(), originPacket: >>><<< " + baseMessage.originPacket);
        TbChatMessage msg = null;
        if (baseMessage instanceof TcpChatMessageBase) {
            TcpChatMessageBase tcpMsg = (TcpChatMessageBase) baseMessage;
            if (null != tcpMsg.body) {
                msg = new TbChatMessage();
                msg.myKey = mMyKey;
                tcpMsg.castTbChatMessage(msg);
            }
        } else if (baseMessage instanceof TcpGroupSysBase) {
            TcpGroupSysBase tcpMsg = (TcpGroupSysBase) baseMessage;
            if (null != tcpMsg.body) {
                msg = new TbChatMessage();
                msg.myKey = mMyKey;
                tcpMsg.castTbChatMessage(msg);
            }
        }

        return msg;
    }

    /**
     * Returns null when bType has no entry in either lookup map, or when creating the message
     * object fails. If only the body cannot be created, the message object already made is
     * returned without castChatMessage having run.
     */
    public static Packet convertToTcpChatMsg(TbChatMessage chatMsg) {
        TcpChatMessageBase baseMessage = null;

        // Both maps are keyed by bType, so a type registered in one map but not the other produces
        // no message.
        Class aClass = MessageTypeCore.tcpUpProtocolTypeClasses.get(chatMsg.bType);
        if (null != aClass) {
            Class aBodyClass = MessageTypeCore.tcpUpProtocolTypeBodyClasses.get(chatMsg.bType);
            if (null != aBodyClass) {
                try {
                    // The registered class needs an accessible no-argument constructor and must
                    // extend TcpChatMessageBase; a ClassCastException here is not caught.
                    baseMessage = (TcpChatMessageBase) aClass.newInstance();
                    baseMessage.body = aBodyClass.newInstance();

                    // Runs after body is assigned, so castChatMessage can write the entity's
                    // fields into the fresh body.
                    baseMessage.castChatMessage(chatMsg);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return baseMessage;
    }

    /**
     * Two messages are equal when myKey, sessionKey and msgId all match. Other fields such as
     * state or content are ignored, so a resent or updated copy of the same message compares
     * equal. A null field equals only another null field, and sessionKey has no default
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TbChatMessage)) return false;

        TbChatMessage that = (TbChatMessage) o;
        // TextUtils.equals treats two nulls as equal and does not throw when either side is null.
        return TextUtils.equals(myKey, that.myKey) &&
                TextUtils.equals(sessionKey, that.sessionKey) &&
                TextUtils.equals(msgId, that.msgId);
    }

    /**
     * Uses the same three fields as equals, so equal messages hash alike. Objects.hash accepts
     * nulls, and java.util.Objects requires API 19, which explains the KITKAT annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        return Objects.hash(myKey, sessionKey, msgId);
    }

    // Column ================================
    @Column(column = TbColumn.SESSION_KEY)
    public String sessionKey;
    @Column(column = TbColumn.DATETIME)
    public String datetime;
    @Column(column = TbColumn.TIMESTAMP)
    public long timestamp;
    @Column(column = TbColumn.MID)
    public long mid;
    @Column(column = TbColumn.GID)
    public String gid;
    @Column(column = TbColumn.LANG)
    public String lang;
    @Column(column = TbColumn.VER)
    public String ver;
    @Column(column = TbColumn.PROTOCOL_TYPE)
    public String protocolType;
    // 发送：1未读，2发送中，3发送成功，4发送失败
    @Column(column = TbColumn.STATE)
    public int state;
    /**
     * The only column named by a literal instead of a TbColumn constant, so code that builds
     * queries from TbColumn has no constant for it.
     */
    @Column(column = "mt")
    public int mt;
    @Column(column = TbColumn.DIRECTION)
    public int direction;
    @Column(column = TbColumn.B_SIZE)
    public long bSize;
    @Column(column = TbColumn.EXT_INFO)
    public String extInfo;
    @Column(column = TbColumn.IM_GUIDE_TO_JINGME_JSON)
    public String imGuideToJingMeJson;
    @Column(column = TbColumn.THUMBNAIL_PATH)
    public String thumbnailPath;
    @Column(column = TbColumn.THUMBNAIL_WIDTH)
    public int thumbnailWidth;
    @Column(column = TbColumn.THUMBNAIL_HEIGHT)
    public int thumbnailHeight;
    @Column(column = TbColumn.LOCAL_PATH)
    public String localPath;
    @Column(column = TbColumn.THUMBNAIL_URL)
    public String thumbnailUrl;
    /**
     * Stored as a string; fillByTcpRevokeMessage writes "1".
     */
    @Column(column = TbColumn.REVOKE_FLAG)
    public String revokeFlag;
    @Column(column = TbColumn.REVOKE_USER_PIN)
    public String revokeUserPin;
    @Column(column = TbColumn.REVOKE_USER_APP)
    public String revokeUserApp;
    @Column(column = TbColumn.B_MD5)
    public String bMd5;
    @Column(column = TbColumn.B_NAME)
    public String bName;
    @Column(column = TbColumn.B_DESC)
    public String bDesc;
    @Column(column = TbColumn.B_FILE_TYPE)
    public String bFileType;

    public static final int MS_PLAY_DEFAULT = 0;
    public static final int MS_PLAY_START = 1;
    public static final int MS_PLAY_PLAYING = 2;
    public static final int MS_PLAY_STOP = 3;

    /**
     * Values are not in order of the declarations: CANCEL is 4 and START is 3.
     */
    public static final int MS_DOWNLOAD_FILE_NORMAL = -1;
    public static final int MS_DOWNLOAD_FILE_NULL = 0;
    public static final int MS_DOWNLOAD_SUCCESS = 1;
    public static final int MS_DOWNLOAD_FAIL = 2;
    public static final int MS_DOWNLOAD_CANCEL = 4;
    public static final int MS_DOWNLOAD_START = 3;

    /**
     * Besides the values in the state comment, state also uses MS_READ 0 and MS_RECEIVED 5.
     */
    public static final int MS_UNREAD = 1;
    public static final int MS_SENDING = 2;
    public static final int MS_SENT = 3;
    public static final int MS_FAILED = 4;
    public static final int MS_RECEIVED = 5;
    public static final int MS_READ = 0;

    /**
     * 5 is shared by MS_UPLOAD_SUCCESS and MS_RECEIVED, so a bare 5 has to be read against the
     * constant set of the field that holds it.
     */
    public static final int MS_UPLOAD_SUCCESS = 5;
    public static final int MS_UPLOAD_FAIL = 6;
    public static final int MS_UPLOAD_CANCEL = 7;
    public static final int MS_UPLOAD_START = 8;

    public static final int MS_AUDIO_UNREAD = 9;
    public static final int MS_AUDIO_READ = 10;

    @Transient
    public transient float progress;

    /**
     * 填充发送失败时的信息
     *
     * @param mKey
     * @param sendStateBean
     */
    public void fillBySentFailure(String mKey, MessageSendStateBean sendStateBean) {
        // Turns this object into a local system notice of a failed send. A fresh msgId keeps it
        // from clashing with the failed message under the unique msgId index. sessionKey, state
        // and direction are not touched, so they keep whatever values they held before.
        // sendStateBean must be non-null.
        this.myKey = mKey;
        this.msgId = MessageFactory.createMsgId();
        this.bType = "sys";
        this.bContent = sendStateBean.getErrorMsg();
        this.timestamp = sendStateBean.getTimestamp();
        this.isUpdatedChatList = false;
    }

    /**
     * 填充撤回信息
     *
     * @param body
     */
    public void fillByTcpRevokeMessage(String mKey, TcpDownRevokeMessage body) {
        // A null body leaves every field unchanged.
        if (body == null) {
            return;
        }
        // myKey is taken from the message itself; the mKey argument is used only to work out
        // sessionKey.
        this.myKey = body.mMyKey;
        this.revokeFlag = "1";
        this.sessionKey = ChatUtils.getSessionKey(mKey, body);
        // When from or to is absent, that triple keeps its earlier values, which are "" on a new
        // instance.
        if (null != body.from) {
            this.fPin = body.from.pin;
            this.fApp = body.from.app;
            this.fClient = body.from.clientType;
        }
        if (null != body.to) {
            this.tPin = body.to.pin;
            this.tApp = body.to.app;
            this.tClient = body.to.clientType;
        }
        // Assumes the inner body is a TcpDownRevokeMessage.Body; any other type throws
        // ClassCastException.
        TcpDownRevokeMessage.Body bodyBody = (TcpDownRevokeMessage.Body) body.body;
        if (bodyBody != null) {
            this.mid = bodyBody.mid;
            // mid and msgId become those of the revoked message, so this entity has the same msgId
            // as the row it revokes.
            this.msgId = bodyBody.uuid;
        }
    }

    /**
     * Carries the quoted message in memory for replyInfo. uid, mid and root identify the reply
     * target, and replyMessage holds the full entity when it is available.
     */
    public static class ReplyInfo implements Serializable {
        //回复消息UID
        public MsgReplyBean.Uid uid;

        //回复消息mid
        public long mid;

        //回复消息根mid
        public long root;

        //回复消息
        public TbChatMessage replyMessage;
    }

    @Override
    public String toString() {
        // Shows most columns plus a few display fields. Not every column appears, for example
        // bMd5, bReplyInfo and the revoke user fields are left out.
        return "TbChatMessage{" +
                "myKey='" + myKey + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", msgId='" + msgId + '\'' +
                ", datetime='" + datetime + '\'' +
                ", timestamp=" + timestamp +
                ", mid=" + mid +
                ", gid='" + gid + '\'' +
                ", lang='" + lang + '\'' +
                ", fPin='" + fPin + '\'' +
                ", fApp='" + fApp + '\'' +
                ", fClient='" + fClient + '\'' +
                ", tPin='" + tPin + '\'' +
                ", tApp='" + tApp + '\'' +
                ", tClient='" + tClient + '\'' +
                ", ver='" + ver + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", state=" + state +
                ", mt=" + mt +
                ", direction=" + direction +
                ", bType='" + bType + '\'' +
                ", bContent='" + bContent + '\'' +
                ", bKeyWordPrompt='" + bKeyWordPrompt + '\'' +
                ", bNativeId='" + bNativeId + '\'' +
                ", bData='" + bData + '\'' +
                ", bUrl='" + bUrl + '\'' +
                ", bWidth=" + bWidth +
                ", bHeight=" + bHeight +
                ", bSize=" + bSize +
                ", extInfo=" + extInfo +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", thumbnailWidth=" + thumbnailWidth +
                ", thumbnailHeight=" + thumbnailHeight +
                ", localPath='" + localPath + '\'' +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", revokeFlag='" + revokeFlag + '\'' +
                ", userInfo=" + userInfo +
                ", isAnchorMsg=" + isAnchorMsg +
                ", chatShow=" + chatShow +
                ", translateStatus=" + translateStatus +
                ", viewType=" + viewType +
                ", bAtUsers=" + bAtUsers +
                '}';
    }

    /**
     * Field initializers supply the defaults; convertToTbChatMsg relies on this constructor.
     */
    public TbChatMessage() {
    }


    /**
     * 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myKey);
        dest.writeString(this.sessionKey);
        dest.writeString(this.msgId);
        dest.writeString(this.datetime);
        dest.writeLong(this.timestamp);
        dest.writeLong(this.mid);
        dest.writeString(this.gid);
        dest.writeString(this.lang);
        dest.writeString(this.fPin);
        dest.writeString(this.fApp);
        dest.writeString(this.fClient);
        dest.writeString(this.tPin);
        dest.writeString(this.tApp);
        dest.writeString(this.tClient);
        dest.writeString(this.ver);
        dest.writeString(this.protocolType);
        dest.writeInt(this.state);
        dest.writeInt(this.mt);
        dest.writeInt(this.direction);
        dest.writeString(this.bType);
        dest.writeString(this.bContent);
        dest.writeString(this.bKeyWordPrompt);
        dest.writeString(this.bNativeId);
        dest.writeString(this.bData);
        dest.writeString(this.bUrl);
        dest.writeInt(this.bWidth);
        dest.writeInt(this.bHeight);
        dest.writeLong(this.bSize);
        dest.writeString(this.extInfo);
        dest.writeString(this.imGuideToJingMeJson);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.thumbnailWidth);
        dest.writeInt(this.thumbnailHeight);
        dest.writeString(this.localPath);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.revokeFlag);
        dest.writeString(this.bMd5);
        dest.writeString(this.bName);
        dest.writeString(this.bDesc);
        dest.writeString(this.bFileType);
        dest.writeInt(this.attachmentState);
        // The boolean is written as a byte, 1 or 0; the reader treats any non-zero value as true.
        dest.writeByte((byte) (isAnchorMsg ? 1 : 0));
        dest.writeInt(this.translateStatus);
        dest.writeInt(this.viewType);
        dest.writeString(this.bSysFlag);
        dest.writeLong(this.bDuration);
        dest.writeString(this.bAtUsers);
        dest.writeString(this.bReplyInfo);
        dest.writeLong(this.bRootReplyMessageMid);
        dest.writeString(this.bFormat);
        dest.writeLong(this.bDoRead);
        dest.writeString(this.revokeUserPin);
        dest.writeString(this.revokeUserApp);
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Fields not in the Parcel, such as
     * isUpdatedChatList and playState, keep their initializer values, for example true and 0.
     */
    protected TbChatMessage(Parcel in) {
        this.myKey = in.readString();
        this.sessionKey = in.readString();
        this.msgId = in.readString();
        this.datetime = in.readString();
        this.timestamp = in.readLong();
        this.mid = in.readLong();
        this.gid = in.readString();
        this.lang = in.readString();
        this.fPin = in.readString();
        this.fApp = in.readString();
        this.fClient = in.readString();
        this.tPin = in.readString();
        this.tApp = in.readString();
        this.tClient = in.readString();
        this.ver = in.readString();
        this.protocolType = in.readString();
        this.state = in.readInt();
        this.mt = in.readInt();
        this.direction = in.readInt();
        this.bType = in.readString();
        this.bContent = in.readString();
        this.bKeyWordPrompt = in.readString();
        this.bNativeId = in.readString();
        this.bData = in.readString();
        this.bUrl = in.readString();
        this.bWidth = in.readInt();
        this.bHeight = in.readInt();
        this.bSize = in.readLong();
        this.extInfo = in.readString();
        this.imGuideToJingMeJson = in.readString();
        this.thumbnailPath = in.readString();
        this.thumbnailWidth = in.readInt();
        this.thumbnailHeight = in.readInt();
        this.localPath = in.readString();
        this.thumbnailUrl = in.readString();
        this.revokeFlag = in.readString();
        this.bMd5 = in.readString();
        this.bName = in.readString();
        this.bDesc = in.readString();
        this.bFileType = in.readString();
        this.attachmentState = in.readInt();
        this.isAnchorMsg = in.readByte() != 0;
        this.translateStatus = in.readInt();
        this.viewType = in.readInt();
        this.bSysFlag = in.readString();
        this.bDuration = in.readLong();
        this.bAtUsers = in.readString();
        this.bReplyInfo = in.readString();
        this.bRootReplyMessageMid = in.readLong();
        this.bFormat = in.readString();
        this.bDoRead = in.readLong();
        this.revokeUserPin = in.readString();
        this.revokeUserApp = in.readString();
    }

    /**
     * Required by the Parcelable contract; createFromParcel rebuilds through the protected
     * constructor, and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<TbChatMessage> CREATOR = new Parcelable.Creator<TbChatMessage>() {
        @Override
        public TbChatMessage createFromParcel(Parcel source) {
            return new TbChatMessage(source);
        }

        @Override
        public TbChatMessage[] newArray(int size) {
            return new TbChatMessage[size];
        }
    };
}
