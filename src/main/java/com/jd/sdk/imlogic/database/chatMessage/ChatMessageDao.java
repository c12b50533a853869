package com.jd.sdk.imlogic.database.chatMessage;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.db.utils.DBUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static data access for the chat-message table, in the database of the account that myKey names.
 * Message lists come newest first (timestamp descending). State 1 is unread, 0 read, 2 sending,
 * 3 sent, 4 failed; attachmentState holds the upload and download steps.
 */
public class ChatMessageDao implements TbChatMessage.TbColumn {
    private static final String TAG = ChatMessageDao.class.getSimpleName();

    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(myKey);
    }

    private static WhereBuilder ofSession(String myKey, String sessionKey) {
        return WhereBuilder.build(MY_KEY, "=", myKey).and(SESSION_KEY, "=", sessionKey);
    }

    private static WhereBuilder ofMsg(String myKey, String msgId) {
        return WhereBuilder.build(MY_KEY, "=", myKey).and(MSG_ID, "=", msgId);
    }

    private static List<TbChatMessage> findAll(String myKey, Selector selector) {
        try {
            List<TbChatMessage> list = db(myKey).findAll(selector);
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            LogUtils2.error(TAG, "findAll", e);
        }
        return new ArrayList<>();
    }

    private static void updateColumns(String myKey, TbChatMessage values, WhereBuilder where, String... columns) {
        if (TextUtils.isEmpty(myKey)) {
            return;
        }
        try {
            db(myKey).update(values, where, columns);
        } catch (Exception e) {
            LogUtils2.error(TAG, "update " + String.join(",", columns), e);
        }
    }

    public static TbChatMessage findByMsgId(String myKey, String msgId) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(msgId)) {
            return null;
        }
        try {
            return db(myKey).findFirst(Selector.from(TbChatMessage.class).where(ofMsg(myKey, msgId)));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findByMsgId", e);
        }
        return null;
    }

    /**
     * The message with the given server mid in a conversation, or null.
     */
    public static TbChatMessage findByMid(String myKey, String sessionKey, long mid) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(sessionKey)) {
            return null;
        }
        try {
            return db(myKey).findFirst(Selector.from(TbChatMessage.class).where(ofSession(myKey, sessionKey).and(MID, "=", mid)));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findByMid", e);
        }
        return null;
    }

    public static boolean existChatMsg(String myKey, String msgId) {
        return findByMsgId(myKey, msgId) != null;
    }

    public static void save(String myKey, TbChatMessage message) {
        if (TextUtils.isEmpty(myKey) || message == null) {
            return;
        }
        try {
            db(myKey).saveBindingId(message);
        } catch (Exception e) {
            LogUtils2.error(TAG, "save", e);
        }
    }

    /**
     * Saves the messages of a pull in one transaction; one that fails is logged and the rest go on.
     */
    public static void saveHistory(String myKey, List<TbChatMessage> messages) {
        if (TextUtils.isEmpty(myKey) || messages == null || messages.isEmpty()) {
            return;
        }
        try {
            db(myKey).beginTransaction();
            for (TbChatMessage message : messages) {
                try {
                    db(myKey).saveBindingId(message);
                } catch (Exception e) {
                    LogUtils2.error(TAG, "saveHistory " + message.msgId, e);
                }
            }
            db(myKey).setTransactionSuccessful();
        } finally {
            db(myKey).endTransaction();
        }
    }

    public static void update(String myKey, TbChatMessage message) {
        if (TextUtils.isEmpty(myKey) || message == null) {
            return;
        }
        try {
            db(myKey).update(message);
        } catch (Exception e) {
            LogUtils2.error(TAG, "update", e);
        }
    }

    /**
     * Updates the stored row of the message's msgId (keeping its row id), or saves it when there is
     * none.
     */
    public static void saveOrUpdate(String myKey, TbChatMessage message) {
        if (TextUtils.isEmpty(myKey) || message == null) {
            return;
        }
        TbChatMessage old = findByMsgId(myKey, message.msgId);
        if (old == null) {
            save(myKey, message);
        } else {
            message.id = old.id;
            update(myKey, message);
        }
    }

    public static void updateMsgState(String myKey, String msgId, int state) {
        TbChatMessage values = new TbChatMessage();
        values.state = state;
        updateColumns(myKey, values, ofMsg(myKey, msgId), STATE);
    }

    /**
     * The server's ack of a sent message: it takes the server's mid and counts as sent.
     */
    public static void updateMsgMid(String myKey, String msgId, long mid) {
        TbChatMessage values = new TbChatMessage();
        values.mid = mid;
        values.state = TbChatMessage.MS_SENT;
        updateColumns(myKey, values, ofMsg(myKey, msgId), MID, STATE);
    }

    public static void updateMsgFileState(String myKey, String msgId, int attachmentState) {
        updateAttachmentState(myKey, msgId, attachmentState);
    }

    public static void updateAttachmentState(String myKey, String msgId, int attachmentState) {
        TbChatMessage values = new TbChatMessage();
        values.attachmentState = attachmentState;
        updateColumns(myKey, values, ofMsg(myKey, msgId), ATTACHMENT_STATE);
    }

    /**
     * A downloaded file: where it is kept and its download state.
     */
    public static void updateFileMsg(String myKey, String msgId, String localPath, int attachmentState) {
        TbChatMessage values = new TbChatMessage();
        values.localPath = localPath;
        values.attachmentState = attachmentState;
        updateColumns(myKey, values, ofMsg(myKey, msgId), LOCAL_PATH, ATTACHMENT_STATE);
    }

    public static void updateRevokeFlag(String myKey, String msgId, String revokeFlag, String revokeUserPin, String revokeUserApp) {
        TbChatMessage values = new TbChatMessage();
        values.revokeFlag = revokeFlag;
        values.revokeUserPin = revokeUserPin;
        values.revokeUserApp = revokeUserApp;
        updateColumns(myKey, values, ofMsg(myKey, msgId), REVOKE_FLAG, REVOKE_USER_PIN, REVOKE_USER_APP);
    }

    /**
     * Marks the messages that the pulled revokes name (by uuid) as revoked, by their sender.
     */
    public static void updateRevokeFlagBatch(String myKey, List<TcpDownRevokeMessage> revokes) {
        if (TextUtils.isEmpty(myKey) || revokes == null) {
            return;
        }
        for (TcpDownRevokeMessage revoke : revokes) {
            if (!(revoke.body instanceof TcpDownRevokeMessage.Body)) {
                continue;
            }
            String uuid = ((TcpDownRevokeMessage.Body) revoke.body).uuid;
            String pin = revoke.from != null ? revoke.from.pin : "";
            String app = revoke.from != null ? revoke.from.app : "";
            updateRevokeFlag(myKey, uuid, "1", pin, app);
        }
    }

    /**
     * The read time of one message of mine that the other side read.
     */
    public static void updateDoRead(String myKey, String msgId, long readTime) {
        TbChatMessage values = new TbChatMessage();
        values.bDoRead = readTime;
        updateColumns(myKey, values, ofMsg(myKey, msgId), B_DO_READ);
    }

    /**
     * The read time of the message with the given mid in a conversation.
     */
    public static void updateDoRead(String myKey, String sessionKey, long mid, long readTime) {
        TbChatMessage values = new TbChatMessage();
        values.bDoRead = readTime;
        updateColumns(myKey, values, ofSession(myKey, sessionKey).and(MID, "=", mid), B_DO_READ);
    }

    public static int countUnreadMsg(String myKey, String sessionKey) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(sessionKey)) {
            return 0;
        }
        try {
            return (int) db(myKey).count(Selector.from(TbChatMessage.class)
                    .where(ofSession(myKey, sessionKey).and(STATE, "=", TbChatMessage.MS_UNREAD)));
        } catch (Exception e) {
            LogUtils2.error(TAG, "countUnreadMsg", e);
        }
        return 0;
    }

    public static List<TbChatMessage> queryAllUnreadMessage(String myKey, String sessionKey) {
        return findAll(myKey, Selector.from(TbChatMessage.class)
                .where(ofSession(myKey, sessionKey).and(STATE, "=", TbChatMessage.MS_UNREAD))
                .orderBy(TIMESTAMP, true));
    }

    public static void readMsgBySession(String myKey, String sessionKey) {
        TbChatMessage values = new TbChatMessage();
        values.state = TbChatMessage.MS_READ;
        updateColumns(myKey, values, ofSession(myKey, sessionKey).and(STATE, "=", TbChatMessage.MS_UNREAD), STATE);
    }

    /**
     * Marks read the unread messages of a conversation up to the given mid.
     */
    public static void readMsgByMid(String myKey, String sessionKey, long mid) {
        TbChatMessage values = new TbChatMessage();
        values.state = TbChatMessage.MS_READ;
        updateColumns(myKey, values, ofSession(myKey, sessionKey)
                .and(STATE, "=", TbChatMessage.MS_UNREAD).and(MID, "<=", mid), STATE);
    }

    public static void updateAllChatMessageRead(String myKey) {
        TbChatMessage values = new TbChatMessage();
        values.state = TbChatMessage.MS_READ;
        updateColumns(myKey, values, WhereBuilder.build(MY_KEY, "=", myKey)
                .and(STATE, "=", TbChatMessage.MS_UNREAD), STATE);
    }

    public static void clearChatMessages(String myKey, String sessionKey) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        try {
            db(myKey).delete(TbChatMessage.class, ofSession(myKey, sessionKey));
        } catch (Exception e) {
            LogUtils2.error(TAG, "clearChatMessages", e);
        }
    }

    /**
     * Up to limit messages of the session older than startMsg (the latest ones when it is null).
     */
    public static List<TbChatMessage> loadHistory(String myKey, String sessionKey, TbChatMessage startMsg, int limit) {
        WhereBuilder where = ofSession(myKey, sessionKey);
        if (startMsg != null) {
            where.and(TIMESTAMP, "<", startMsg.timestamp);
        }
        return findAll(myKey, Selector.from(TbChatMessage.class).where(where).orderBy(TIMESTAMP, true).limit(limit));
    }

    /**
     * The anchor and every later message of its session.
     */
    public static List<TbChatMessage> findAllAfterMessage(String myKey, TbChatMessage anchor) {
        return findAll(myKey, Selector.from(TbChatMessage.class)
                .where(ofSession(myKey, anchor.sessionKey).and(TIMESTAMP, ">=", anchor.timestamp))
                .orderBy(TIMESTAMP, true));
    }

    public static List<TbChatMessage> findBeforeMessage(String myKey, TbChatMessage anchor, int limit) {
        return loadHistory(myKey, anchor.sessionKey, anchor, limit);
    }

    /**
     * The messages of one type (bType) in a conversation, oldest first.
     */
    public static List<TbChatMessage> queryChatMessages(String myKey, String sessionKey, String bType) {
        return findAll(myKey, Selector.from(TbChatMessage.class)
                .where(ofSession(myKey, sessionKey).and(B_TYPE, "=", bType)).orderBy(TIMESTAMP, false));
    }

    /**
     * Text messages of every conversation whose content holds the keyword.
     */
    public static List<TbChatMessage> queryByKeyword(String myKey, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }
        String like = String.format("%s LIKE '%%%s%%' ESCAPE '/'", B_CONTENT, DBUtils.sqlEscape(keyword));
        return findAll(myKey, Selector.from(TbChatMessage.class)
                .where(WhereBuilder.build(MY_KEY, "=", myKey).and(B_TYPE, "=", "text"))
                .expr("AND " + like).orderBy(TIMESTAMP, true));
    }

    /**
     * File messages of a conversation whose file name holds the keyword.
     */
    public static List<TbChatMessage> searchFileMessage(String myKey, String sessionKey, String keyword) {
        String like = String.format("%s LIKE '%%%s%%' ESCAPE '/'", B_NAME, DBUtils.sqlEscape(keyword));
        return findAll(myKey, Selector.from(TbChatMessage.class)
                .where(ofSession(myKey, sessionKey).and(B_TYPE, "=", "file"))
                .expr("AND " + like).orderBy(TIMESTAMP, true));
    }
}
