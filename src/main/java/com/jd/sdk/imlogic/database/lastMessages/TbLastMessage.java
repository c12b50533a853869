/*
 * Maps one row of the last_message table: a conversation of one account, its latest message, and
 * local state such as pin value, unread count, draft and the opt bit flags. The fill methods copy
 * data into the row from several sources: another row, a stored chat message, a live TCP chat or
 * revoke message, an official-account entry, and a server sync entry. fillSyncResult sets the
 * session fields and then hands the sync entry's lastMsg JSON to fillLastMsg. fillLastMsg parses
 * that JSON in two passes to find the concrete message class, then routes the message to
 * fillByTcpChatMessage or fillByTcpRevokeMessage. Fields marked @Transient only carry sync values
 * in memory and are not stored.
 */
package com.jd.sdk.imlogic.database.lastMessages;

import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.MessageTypeCore;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.loader.official.OfficialAccountEntity;
import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSyncResult;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageSys;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageTemplate2;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageText;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;
import com.jd.sdk.libbase.db.framework.annotation.Transient;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

/**
 * Both index statements are joined with a semicolon into the single string given to
 * execAfterTableCreated.
 */
@Table(
        name = TbLastMessage.TABLE_NAME,
        execAfterTableCreated = TbLastMessage.INDEX + ";" + TbLastMessage.UNIQUE
)
public class TbLastMessage extends TbBase {
    private static final String TAG = TbLastMessage.class.getSimpleName();
    public static final String TABLE_NAME = "last_message";
    public static final String INDEX = "CREATE INDEX IF NOT EXISTS last_message_idx1 ON last_message (sessionKey)";
    /**
     * Allows at most one row per (myKey, sessionKey) pair.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS last_message_u1 ON last_message (myKey,sessionKey)" ;

    @Column(column = TbColumn.MY_KEY)
    public String myKey = "";
    @Column(column = TbColumn.SESSION_KEY)
    public String sessionKey;
    @Column(column = TbColumn.SORT)
    public int sort; // 置顶值

    @Column(column = TbColumn.UNREAD_COUNT)
    public int unreadCount; // 本地未读数
    @Column(column = TbColumn.LAST_READ_MID)
    public long lastReadMid; // 最后已读消息ID
    /**
     * Values for the sort field: 0 for a normal conversation, 10 for one pinned to the top.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_TOP = 10;

    @Column(column = TbColumn.OPT)
    public int opt=TbLastMessage.Opt.DEFAULT;

    /**
     * Each flag is a distinct power of two, so flags combine into one int without overlap. For
     * example, a visible conversation that mentions me has 1 + 8 = 9.
     */
    public interface Opt {
        // 是否可以显示
        int IS_VISIBLE = 1;
        // 是否有草稿
        int IS_DRAFT = 2;
        // 最后一条消息是否是撤回
        int IS_REVOKE = 4;
        // 是否有人@我
        int IS_AT_ME= 8;
        // 是否离职
        int IS_LEAVE= 16;
        // 是否是第一次进入
        int IS_FIRST_IN = 32;
        // 是否屏蔽
        int IS_SHIELD = 64;
        // 是否显示成员名称
        int IS_SHOW_MEMBER_NAME = 128;

        int DEFAULT = 0;
    }

    @Column(column = TbColumn.GID)
    public String gid;
    @Column(column = TbColumn.TARGET_USER_PIN)
    public String targetUserPin;
    @Column(column = TbColumn.TARGET_USER_APP)
    public String targetUserApp;
    @Column(column = TbColumn.CONVERSATION_TYPE)
    public int conversationType;
    @Column(column = TbColumn.MSG_ID)
    public String msgId;
    @Column(column = TbColumn.MSG_FROM_APP)
    public String msgFromApp;
    @Column(column = TbColumn.MSG_FROM_PIN)
    public String msgFromPin;
    @Column(column = TbColumn.MSG_TO_APP)
    public String msgToApp;
    @Column(column = TbColumn.MSG_TO_PIN)
    public String msgToPin;
    @Column(column = TbColumn.MSG_TIMESTAMP)
    public long msgTimestamp;
    @Column(column = TbColumn.MSG_STATE)
    public int msgState;
    @Column(column = TbColumn.MSG_KIND)
    public String msgKind;
    @Column(column = TbColumn.MSG_NATIVE_ID)
    public String msgNativeId;
    @Column(column = TbColumn.MSG_CONTENT)
    public String msgContent;
    @Column(column = TbColumn.MSG_STICKER)
    public String msgSticker;
    @Column(column = TbColumn.MSG_MID)
    public long msgMid;
    @Column(column = TbColumn.MSG_SYS_FLAG)
    public String msgSysFlag;
    @Column(column = TbColumn.DRAFT_CONTENT)
    public String draftContent;
    @Column(column = TbColumn.MSG_REVOKE_USER_PIN)
    public String msgRevokeUserPin;
    @Column(column = TbColumn.MSG_REVOKE_USER_APP)
    public String msgRevokeUserApp;
    /**
     * Session version from a sync entry. It is not stored and is lost once the row is reloaded.
     */
    @Transient
    public long sessionVer;

    /**
     * Unread count reported by the server during sync. It is kept apart from the stored
     * unreadCount and is not stored.
     */
    @Transient
    public int serverUnreadCount;

    @Column(column = TbColumn.SORT_TIMESTAMP)
    public long sortTimestamp;

    public void clearLastMsg(TbLastMessage tLastMessage) {
        tLastMessage.msgId = "";
        tLastMessage.msgTimestamp = 0;
        tLastMessage.msgMid = 0;
        tLastMessage.msgContent = "";
        // After the reset the row reads as an empty text message with sys flag "0".
        tLastMessage.msgKind = "text";
        tLastMessage.msgFromApp = "";
        tLastMessage.msgFromPin = "";
        tLastMessage.msgToPin = "";
        tLastMessage.msgToApp = "";
        tLastMessage.msgNativeId = "";
        tLastMessage.msgState = 0;
        tLastMessage.msgSysFlag = "0";
        tLastMessage.unreadCount = 0;
        tLastMessage.opt = OptUtils.setRevoke(tLastMessage.opt, false);
        tLastMessage.opt = OptUtils.setIsLeave(tLastMessage.opt, false);
        tLastMessage.opt = OptUtils.setIsAtMe(tLastMessage.opt, false);
        tLastMessage.opt = OptUtils.setIsFirstIn(tLastMessage.opt, false);
    }

    /**
     * Returns null when there is no account, which callers must check. Otherwise it returns this
     * for chaining.
     */
    public TbLastMessage fillByOfficialAccount(String myKey, OfficialAccountEntity officialAccount) {
        if (null == officialAccount) {
            return null;
        }
        this.myKey = myKey;
        sessionKey = officialAccount.getOfficialAccountCode();
        unreadCount = officialAccount.getNewMessageCount();
        // Official accounts use conversation type 3, next to 1 and 2 for single and group chat set
        // elsewhere in this class.
        conversationType = 3; // 公众号会话类型
        OfficialMessageEntity officialMessageEntity = officialAccount.getOfficialAccountMessage();
        if (null == officialMessageEntity) {
            // With no latest message, only the identity and unread count are filled and the
            // message fields keep their values.
            return this;
        }
        msgId = officialMessageEntity.getMessageId();
        msgContent = officialMessageEntity.getTitle();
        msgTimestamp = officialMessageEntity.getReleaseTime();
        // sortTimestamp is taken from the release time as well, so the conversation sorts by it.
        sortTimestamp = officialMessageEntity.getReleaseTime();
        msgKind = "text";
        return this;
    }

    /**
     * Copies identity, target, read position and message fields from another row. opt, sort,
     * unreadCount, draftContent, msgSticker, sortTimestamp and sessionVer are not copied, so the
     * receiving row's local state is kept.
     */
    public void fillBySelf(TbLastMessage t) {
        if (null == t) {
            return;
        }
        myKey = t.myKey;
        sessionKey = t.sessionKey;
        gid = t.gid;
        targetUserPin = t.targetUserPin;
        targetUserApp = t.targetUserApp;
        conversationType = t.conversationType;
        msgFromApp = t.msgFromApp;
        msgFromPin = t.msgFromPin;
        msgToPin = t.msgToPin;
        msgToApp = t.msgToApp;
        lastReadMid = t.lastReadMid;
        serverUnreadCount = t.serverUnreadCount;
        msgId = t.msgId;
        msgFromPin = t.msgFromPin;
        msgFromApp = t.msgFromApp;
        msgToApp = t.msgToApp;
        msgToPin = t.msgToPin;
        msgTimestamp = t.msgTimestamp;
        msgState = t.msgState;
        msgKind = t.msgKind;
        msgNativeId = t.msgNativeId;
        msgContent = t.msgContent;
        msgMid = t.msgMid;
        msgSysFlag = t.msgSysFlag;
        msgRevokeUserPin = t.msgRevokeUserPin;
        msgRevokeUserApp = t.msgRevokeUserApp;
    }

    /**
     * Does not touch myKey, opt or unreadCount. A null message leaves the row unchanged.
     */
    public void fillByTbChatMessage(TbChatMessage tbMessage) {
        if (null == tbMessage) {
            return;
        }
        sessionKey = tbMessage.sessionKey;
        gid = tbMessage.gid;

        // The type follows ChatUtils.isGroupChat(gid): 2 for a group, otherwise 1.
        if (ChatUtils.isGroupChat(gid)) {
            conversationType = 2;
        } else {
            conversationType = 1;
        }

        msgId = tbMessage.msgId;
        msgFromPin = tbMessage.fPin;
        msgFromApp = tbMessage.fApp;
        msgToApp = tbMessage.tApp;
        msgToPin = tbMessage.tPin;
        msgTimestamp = tbMessage.timestamp;
        msgState = tbMessage.state;
        msgKind = tbMessage.bType;
        msgNativeId = tbMessage.bNativeId;
        msgContent = tbMessage.bContent;
        msgMid = tbMessage.mid;
        msgSysFlag = tbMessage.bSysFlag;
        msgRevokeUserPin = tbMessage.revokeUserPin;
        msgRevokeUserApp = tbMessage.revokeUserApp;
    }

    /**
     * tcpMessage must be non-null, since its fields are read without a check. myKey is not read
     * here.
     */
    public void fillByTcpChatMessage(String myKey, TcpChatMessageBase tcpMessage) {
        // tcp messageId
        msgId = tcpMessage.id;

        // tcp mid
        msgMid = tcpMessage.mid;

        msgTimestamp = tcpMessage.timestamp;
        if (tcpMessage.from != null) {
            msgFromApp = tcpMessage.from.app;
            msgFromPin = tcpMessage.from.pin;
        }
        if (tcpMessage.to != null) {
            msgToPin = tcpMessage.to.pin;
            msgToApp = tcpMessage.to.app;
        }
        // Without a body or a body type, only the id, mid, timestamp and party fields are set, and
        // msgKind keeps its previous value.
        if (tcpMessage.body == null || ((TcpChatMessageBase.BaseMessageBody) tcpMessage.body).type == null) {
            return;
        }

        String bodyType = ((TcpChatMessageBase.BaseMessageBody) tcpMessage.body).type;
        // msgKind is always set to the body type. Only the three types handled below also fill
        // content, flag or native id. Other types leave those fields as they were.
        msgKind = bodyType;
        if (TextUtils.equals(bodyType, "text")) {
            // 文本消息
            msgContent = ((TcpDownChatMessageText.Body) tcpMessage.body).content;
        }
        if (TextUtils.equals(bodyType, "sys")) {
            // 系统消息
            msgContent = ((TcpDownChatMessageSys.Body) tcpMessage.body).content;
            msgSysFlag = ((TcpDownChatMessageSys.Body) tcpMessage.body).flag;
        }

        if (TextUtils.equals(bodyType, "template2")) {
            // 模板消息
            msgNativeId = ((TcpDownChatMessageTemplate2.Body) tcpMessage.body).template.nativeId;
        }
    }

    /**
     * Fills the row from a revoke message. It does not set the revoke flag itself; fillLastMsg
     * does that after calling it.
     */
    public void fillByTcpRevokeMessage(TcpDownRevokeMessage tcpMessage) {
        if (null == tcpMessage) {
            return;
        }

        if (tcpMessage.from != null) {
            msgFromApp = tcpMessage.from.app;
            msgFromPin = tcpMessage.from.pin;
        }
        if (tcpMessage.to != null) {
            msgToPin = tcpMessage.to.pin;
            msgToApp = tcpMessage.to.app;
        }

        // The revoker is taken to be the sender of the revoke message, so it copies the from
        // fields set just above. If from was null, these copy the row's earlier sender values.
        msgRevokeUserPin = msgFromPin;
        msgRevokeUserApp = msgFromApp;

        TcpDownRevokeMessage.Body body = (TcpDownRevokeMessage.Body) tcpMessage.body;
        if (null != body) {
            // mid and uuid come from the body, so msgMid and msgId are left unchanged when the
            // body is null.
            msgMid = body.mid;
            msgId = body.uuid;
        }
    }

    /**
     * chatListResChange must be non-null. A sessionType of 2 makes a group row; any other value
     * makes a single chat whose target comes from uid.
     */
    public void fillSyncResult(String myKey, String sessionKey, TcpDownSyncResult.ChangeListBean chatListResChange) {
        this.myKey = myKey;
        this.sessionKey = sessionKey;
        gid = chatListResChange.gid;
        lastReadMid = chatListResChange.lastReadMid;
        if (chatListResChange.sessionType == 2) {
            conversationType = 2;
        } else {
            conversationType = 1;
            // A missing uid leaves an empty target pin and app, not null.
            targetUserApp = null != chatListResChange.uid ? chatListResChange.uid.app : "";
            targetUserPin = null != chatListResChange.uid ? chatListResChange.uid.pin : "";
        }
        sessionVer = chatListResChange.sessionVer;
        serverUnreadCount = chatListResChange.unreadCount;

        // 标记为可见
        opt = OptUtils.setVisible(opt, true);

        // An empty lastMsg leaves the message fields as they were.
        if (!TextUtils.isEmpty(chatListResChange.lastMsg)) {
            // 处理最后一条session消息
            fillLastMsg(myKey, chatListResChange.lastMsg);
        }
    }

    // 解析最后一条消息的 json 并填充
    private void fillLastMsg(String myKey, String lastMsg) {
        try {
            // First pass: reads only the top-level type, to choose between a revoke and a chat
            // message.
            BaseMessage baseMessage = GsonUtils.getInstance().fromString(lastMsg, BaseMessage.class);
            if (null == baseMessage) {
                return;
            }

            if (TextUtils.equals(baseMessage.type, "revoke_message")) {
                // 撤回消息
                fillByTcpRevokeMessage(ChatUtils.parseRevokeMessage(lastMsg));
                // The revoke flag is set after filling, so it is raised even when the revoke body
                // was missing.
                opt = OptUtils.setRevoke(opt, true);
            } else if (TextUtils.equals(baseMessage.type, "chat_message")) {
                TcpChatMessageBase tcpDownMessageBase = (TcpChatMessageBase) GsonUtils.getInstance().fromString(lastMsg, TcpChatMessageBase.class);
                // The body is serialized back to JSON so it can be parsed a second time into other
                // classes.
                String tBodyString = GsonUtils.getInstance().toJson2(tcpDownMessageBase.body);
                TcpChatMessageBase.BaseMessageBody messageBody = (TcpChatMessageBase.BaseMessageBody) GsonUtils.getInstance().fromString(tBodyString, TcpChatMessageBase.BaseMessageBody.class);
                // body.type selects the concrete message class from the MessageTypeCore map. The
                // same type then selects the body class.
                Class<?> clazz = MessageTypeCore.tcpDownProtocolTypeClasses.get(messageBody.type);

                TcpChatMessageBase message = (TcpChatMessageBase) GsonUtils.getInstance().fromString(lastMsg, clazz);
                Class<?> bodyClazz = MessageTypeCore.tcpDownProtocolTypeBodyClasses.get(messageBody.type);
                if (null != bodyClazz) {
                    // The typed body replaces the generic one only when a body class is registered
                    // for the type. The casts in fillByTcpChatMessage depend on this.
                    message.body = GsonUtils.getInstance().fromString(tBodyString, bodyClazz);
                }
                fillByTcpChatMessage(myKey, (TcpChatMessageBase) message);
            }
        } catch (Exception e) {
            // Any parse or cast failure is logged here. Fields already set by fillSyncResult, and
            // by a fill method that stopped partway, stay on the row.
            LogUtils2.error(TAG, "e:" + e.toString());
        }
    }

    public interface TbColumn {
        String CONVERSATION_TYPE = "conversationType";
        String DRAFT_CONTENT = "draftContent";
        String GID = "gid";
        String LAST_READ_MID = "lastReadMid";
        String MSG_CONTENT = "msgContent";
        String MSG_FROM_APP = "msgFromApp";
        String MSG_FROM_PIN = "msgFromPin";
        String MSG_ID = "msgId";
        String MSG_KIND = "msgKind";
        String MSG_MID = "msgMid";
        String MSG_NATIVE_ID = "msgNativeId";
        String MSG_REVOKE_USER_APP = "msgRevokeUserApp";
        String MSG_REVOKE_USER_PIN = "msgRevokeUserPin";
        String MSG_STATE = "msgState";
        String MSG_STICKER = "msgSticker";
        String MSG_SYS_FLAG = "msgSysFlag";
        String MSG_TIMESTAMP = "timestamp";
        String MSG_TO_APP = "msgToApp";
        String MSG_TO_PIN = "msgToPin";
        String MY_KEY = "myKey";
        String OPT = "opt";
        String SESSION_KEY = "sessionKey";
        String SORT = "sort";
        String SORT_TIMESTAMP = "sortTimestamp";
        String TARGET_USER_APP = "targetUserApp";
        String TARGET_USER_PIN = "targetUserPin";
        String UNREAD_COUNT = "unreadCount";
    }
}
