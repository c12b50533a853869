package jd.dd.waiter.db;

import android.text.TextUtils;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.SqlInfo;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * The group chat messages of a signed-in account (the group_chat_message table of its database),
 * as ChatDbHelper keeps the single chat ones. A group's messages are those of its gid; state 1 is
 * unread, 0 read; a revoked message has revokeStatus "1" and counts as read.
 */
public class GroupMessageHelper {

    private static final String LOGTAG = "GroupMessageHelper";
    private static final String TABLE = TableUtils.getTableName(TbGroupChatMessage.class);
    private static final String NOT_REVOKED = "( revokeStatus IS NULL OR revokeStatus <> '1' )";

    private static DbHandler db(String mypin) {
        return DbHandler.getInstance(LogicUtils.getFormattedMyPin(mypin));
    }

    private static WhereBuilder unread() {
        return WhereBuilder.b("state", "=", 1).expr("AND " + NOT_REVOKED);
    }

    private static long count(String mypin, WhereBuilder where) {
        try {
            return db(mypin).count(Selector.from(TbGroupChatMessage.class).where(where));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return 0;
    }

    /**
     * Runs "UPDATE group_chat_message SET set WHERE where" with the given values bound in order:
     * first those of set, then those of where.
     */
    private static boolean update(String mypin, String set, WhereBuilder where, Object... setArgs) {
        try {
            SqlInfo sql = new SqlInfo("UPDATE " + TABLE + " SET " + set + " WHERE " + where);
            for (Object arg : setArgs) {
                sql.addBindArg(arg);
            }
            for (Object arg : where.getBindArgs()) {
                sql.addBindArg(arg);
            }
            db(mypin).execNonQuery(sql);
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    private static List<TbGroupChatMessage> findAll(String mypin, Selector selector) {
        try {
            return db(mypin).findAll(selector);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return new ArrayList<>();
    }

    public static long countAllUnreadMessages(String mypin) {
        return count(mypin, unread());
    }

    /**
     * The unread messages of the groups that are consultations (group type 1).
     */
    public static long countAllUnreadConsultMessages(String mypin) {
        List<String> gids = new ArrayList<>();
        try {
            List<TbGroupInfo> groups = GroupInfoHelper.queryAllGroupInfo(mypin);
            if (groups != null) {
                for (TbGroupInfo group : groups) {
                    if (group.groupType == 1) {
                        gids.add(group.gid);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return countAllUnreadMessagesByGids(mypin, gids);
    }

    public static long countAllUnreadMessagesByGids(String mypin, List<String> gids) {
        if (gids == null || gids.isEmpty()) {
            return 0;
        }
        return count(mypin, unread().and("gid", "IN", gids));
    }

    /**
     * The group's messages before the given one (by mid, else by id), for paging.
     */
    public static long countForBeforeChatMessages(String mypin, String gid, String id, long myAccountType, String myAccountId) {
        TbGroupChatMessage anchor = findMessageByMsgId(mypin, id);
        WhereBuilder where = WhereBuilder.b("gid", "=", gid);
        if (anchor != null) {
            if (anchor.mid > 0) {
                where.and("mid", "<", anchor.mid);
            } else {
                where.and("id", "<", anchor.id);
            }
        }
        return count(mypin, where);
    }

    public static long countForUnreadMsgsAllChatBypin(String mypin, String gid) {
        return count(mypin, unread().and("gid", "=", gid));
    }

    public static boolean deleteChatMessages(String mypin) {
        try {
            db(mypin).deleteAll(TbGroupChatMessage.class);
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    private static boolean delete(String mypin, WhereBuilder where) {
        try {
            db(mypin).delete(TbGroupChatMessage.class, where);
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    /**
     * All the messages of the group gid.
     */
    public static boolean deleteChatMessagesByCustomerId(String mypin, String gid) {
        return delete(mypin, WhereBuilder.b("gid", "=", gid));
    }

    /**
     * The message of id msgid.
     */
    public static boolean deleteChatMessages(String mypin, String msgid) {
        return delete(mypin, WhereBuilder.b("msgid", "=", msgid));
    }

    public static boolean deleteChatMessages(String mypin, ArrayList<String> msgids) {
        if (msgids == null || msgids.isEmpty()) {
            return true;
        }
        return delete(mypin, WhereBuilder.b("msgid", "IN", msgids));
    }

    public static boolean existChatMsg(String mypin, TbGroupChatMessage msg) {
        return msg != null && findMessageByMsgId(mypin, msg.msgid) != null;
    }

    public static TbGroupChatMessage findMessageByMsgId(String mypin, String msgid) {
        if (TextUtils.isEmpty(msgid)) {
            return null;
        }
        try {
            return db(mypin).findFirst(Selector.from(TbGroupChatMessage.class).where("msgid", "=", msgid));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    public static TbGroupChatMessage getChatMessageByMId(String mypin, String mid) {
        try {
            return db(mypin).findFirst(Selector.from(TbGroupChatMessage.class).where("mid", "=", mid));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    public static TbGroupChatMessage getChatMessageByMsgId(String mypin, String msgId) {
        return findMessageByMsgId(mypin, msgId);
    }

    /**
     * The group's messages, the oldest first.
     */
    public static List<TbGroupChatMessage> getChatMessages(String mypin, String gid, String customerId) {
        return findAll(mypin, Selector.from(TbGroupChatMessage.class).where("gid", "=", gid)
                .orderBy("datetime").orderBy("mid"));
    }

    /**
     * The group's messages before the one of mid beMid (or id beIds when it has no mid), the oldest
     * first.
     */
    public static List<TbGroupChatMessage> getChatMessages2(String mypin, String gid, String customerId, long beMid, String beIds) {
        WhereBuilder where = WhereBuilder.b("gid", "=", gid);
        if (beMid > 0) {
            where.and("mid", "<", beMid);
        } else {
            TbGroupChatMessage anchor = findMessageByMsgId(mypin, beIds);
            if (anchor != null && anchor.datetime != null) {
                where.and("datetime", "<", anchor.datetime);
            }
        }
        return findAll(mypin, Selector.from(TbGroupChatMessage.class).where(where)
                .orderBy("datetime").orderBy("mid"));
    }

    /**
     * The group's newest pageCount messages, the oldest of them first.
     */
    public static List<TbGroupChatMessage> getChatMsgBEDateTime(String mypin, String gid, String customerId, int pageCount) {
        List<TbGroupChatMessage> newest = findAll(mypin, Selector.from(TbGroupChatMessage.class)
                .where("gid", "=", gid).orderBy("datetime", true).orderBy("mid", true).limit(pageCount));
        List<TbGroupChatMessage> result = new ArrayList<>();
        for (int i = newest.size() - 1; i >= 0; i--) {
            result.add(newest.get(i));
        }
        return result;
    }

    /**
     * The messages of the anchor message's group from the anchor on, the oldest first.
     */
    public static List<TbGroupChatMessage> getChatMsgWithAnchor(String mypin, String msgId) {
        TbGroupChatMessage anchor = findMessageByMsgId(mypin, msgId);
        if (anchor == null) {
            return new ArrayList<>();
        }
        return findAll(mypin, Selector.from(TbGroupChatMessage.class).where("gid", "=", anchor.gid)
                .and("datetime", ">=", anchor.datetime).orderBy("datetime").orderBy("mid"));
    }

    public static TbGroupChatMessage getLastChatMsg(String mypin, String gid) {
        try {
            return db(mypin).findFirst(Selector.from(TbGroupChatMessage.class).where("gid", "=", gid)
                    .orderBy("datetime", true).orderBy("mid", true));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return null;
    }

    /**
     * Per group, its highest mid and that message's id, for the read-state roaming.
     */
    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String mypin) {
        ArrayList<MaxMidItem> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db(mypin).execQuery("SELECT max(mid), gid, msgid FROM " + TABLE + " GROUP BY gid", new Object[0]);
            while (cursor != null && cursor.moveToNext()) {
                MaxMidItem item = new MaxMidItem();
                item.mid = cursor.getLong(0);
                item.sender = cursor.getString(1);
                item.id = cursor.getString(2);
                list.add(item);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        } finally {
            DbHandler.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * Whether the group holds the message (by id, or by mid when it has one).
     */
    public static boolean isChatMsgExist(String mypin, String gid, String id, long mid) {
        if (count(mypin, WhereBuilder.b("gid", "=", gid).and("msgid", "=", id)) > 0) {
            return true;
        }
        return mid > 0 && count(mypin, WhereBuilder.b("gid", "=", gid).and("mid", "=", mid)) > 0;
    }

    public static List<RoamItem> queryMessages(String mypin, String gid) {
        List<RoamItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db(mypin).execQuery("SELECT mid, app, datetime, sid, msgid FROM " + TABLE
                    + " WHERE gid = ? AND (state = 1 OR state = 5)", new Object[]{gid});
            while (cursor != null && cursor.moveToNext()) {
                RoamItem item = new RoamItem();
                item.maxMid = cursor.getLong(0);
                item.app = cursor.getString(1);
                item.datetime = cursor.getString(2);
                item.sid = cursor.getString(3);
                item.msgid = cursor.getString(4);
                items.add(item);
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        } finally {
            DbHandler.closeQuietly(cursor);
        }
        return items;
    }

    public static boolean saveChatMessage(String mypin, TbGroupChatMessage msg) {
        if (msg == null) {
            return false;
        }
        try {
            db(mypin).save(msg);
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    /**
     * Keeps a received packet as the account's group message, unless it is kept already.
     */
    public static TbGroupChatMessage saveChatMessage(String mypin, BaseMessage packet) {
        TbGroupChatMessage msg = TbGroupChatMessage.fillData(mypin, packet);
        if (msg == null) {
            return null;
        }
        if (!existChatMsg(mypin, msg)) {
            saveChatMessage(mypin, msg);
        }
        return msg;
    }

    /**
     * Adds the new messages and updates the changed ones; answers the newest kept message of each
     * group (by account and gid).
     */
    public static HashMap<String, TbGroupChatMessage> saveChatMessageBatch(BlockingQueue<TbGroupChatMessage> addlist,
                                                                           Vector<TbGroupChatMessage> updatelist) {
        HashMap<String, TbGroupChatMessage> newest = new HashMap<>();
        TbGroupChatMessage msg;
        while (addlist != null && (msg = addlist.poll()) != null) {
            saveOrUpdateChatMessage(msg, msg.mypin);
            String key = msg.mypin + "_" + msg.gid;
            TbGroupChatMessage kept = newest.get(key);
            if (kept == null || msg.mid > kept.mid) {
                newest.put(key, msg);
            }
        }
        if (updatelist != null) {
            for (TbGroupChatMessage update : updatelist) {
                updateChatMessage(update.mypin, update);
            }
        }
        return newest;
    }

    public static void saveChatMessageList(String mypin, String gid, List<TbGroupChatMessage> messages) {
        for (TbGroupChatMessage msg : messages) {
            if (msg != null) {
                msg.gid = gid;
                saveOrUpdateChatMessage(msg, mypin);
            }
        }
    }

    /**
     * Saves the message, or updates the row of the same id.
     */
    public static void saveOrUpdateChatMessage(TbGroupChatMessage msg, String mypin) {
        updateChatMessage(mypin, msg);
    }

    /**
     * The text messages that hold the keyword, the newest first.
     */
    public static List<TbGroupChatMessage> searchChat(String mypin, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }
        WhereBuilder where = WhereBuilder.b("content", "LIKE", "%" + DbUtils.sqliteEscape(keyword) + "%")
                .expr("ESCAPE '/' AND " + NOT_REVOKED).and("type", "=", "text");
        return findAll(mypin, Selector.from(TbGroupChatMessage.class).where(where).orderBy("datetime", true));
    }

    public static boolean updateAllMsgRead(String mypin) {
        return update(mypin, "state = ?", WhereBuilder.b("state", "<>", 0), 0);
    }

    public static boolean updateAllMsgReadOnlyForUnreadState(String mypin) {
        return update(mypin, "state = ?", WhereBuilder.b("state", "=", 1), 0);
    }

    public static void updateAttachmentState(String mypin, String msgid, int state) {
        update(mypin, "attachmentState = ?", WhereBuilder.b("msgid", "=", msgid), state);
    }

    /**
     * Updates the row of the message's id, or saves the message when there is none.
     */
    public static boolean updateChatMessage(String mypin, TbGroupChatMessage msg) {
        if (msg == null) {
            return false;
        }
        try {
            TbGroupChatMessage kept = findMessageByMsgId(mypin, msg.msgid);
            if (kept != null) {
                msg.id = kept.id;
                db(mypin).update(msg);
            } else {
                db(mypin).save(msg);
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    /**
     * A voice message was played: read, with its audio state.
     */
    public static boolean updateChatMessageAudioState(String mypin, String msgid, int audioState) {
        return update(mypin, "state = ?, audioStatu = ?", WhereBuilder.b("msgid", "=", msgid), 0, audioState);
    }

    public static boolean updateChatMessageFileUploadStatus(String mypin, String msgid, String fileUploadStatus) {
        return update(mypin, "fileStatus = ?", WhereBuilder.b("msgid", "=", msgid), fileUploadStatus);
    }

    public static boolean updateChatMessageLocalFilePathByMsdId(String mypin, String msgid, String path) {
        return update(mypin, "localFilePath = ?", WhereBuilder.b("msgid", "=", msgid), path);
    }

    public static boolean updateChatMessageState(String mypin, String msgid, int state) {
        return update(mypin, "state = ?", WhereBuilder.b("msgid", "=", msgid), state);
    }

    public static boolean updateChatMessageState(String mypin, String msgid, long mid, int state) {
        return update(mypin, "state = ?, mid = ?", WhereBuilder.b("msgid", "=", msgid), state, mid);
    }

    /**
     * As above; a message of the refresh role (role "1") only changes its state.
     */
    public static boolean updateChatMessageState(String mypin, String msgid, long mid, int state, String role) {
        if (TextUtils.equals("1", role)) {
            return updateChatMessageState(mypin, msgid, state);
        }
        return updateChatMessageState(mypin, msgid, mid, state);
    }

    /**
     * The group's unread messages take the new state.
     */
    public static boolean updateChatMessageStateByFrom(String mypin, String gid, int state) {
        return update(mypin, "state = ?", WhereBuilder.b("gid", "=", gid).expr("AND (state = 1 OR state = 10)"), state);
    }

    public static boolean updateChatMessageTranslateContent(String mypin, String msgid, String translateContent) {
        return update(mypin, "chatTranslateContent = ?", WhereBuilder.b("msgid", "=", msgid), translateContent);
    }

    /**
     * A file message's local file and upload state.
     */
    public static void updateFileMsg(String mypin, String msgid, String path, int status) {
        update(mypin, "localFilePath = ?, fileStatus = ?", WhereBuilder.b("msgid", "=", msgid), path, String.valueOf(status));
    }

    /**
     * The group's messages of the given mids were read elsewhere.
     */
    public static boolean updateMessageReadNotifyToREAD2(String mypin, String gid, ArrayList<Integer> mids) {
        if (mids == null || mids.isEmpty()) {
            return true;
        }
        return update(mypin, "state = ?", WhereBuilder.b("gid", "=", gid).and("mid", "IN", mids), 0);
    }

    public static void updateMsgImageOriginal(String mypin, String msgId, boolean isOriginalPic) {
        update(mypin, "original = ?", WhereBuilder.b("msgid", "=", msgId), isOriginalPic ? 1 : 0);
    }

    /**
     * The group's messages up to mid were read: they take the read status, and are answered.
     */
    public static List<TbGroupChatMessage> updateMsgReadByMid(String mypin, String gid, long mid, int readStatus) {
        WhereBuilder where = WhereBuilder.b("gid", "=", gid).and("mid", "<=", mid).and("readStatus", "<>", readStatus);
        List<TbGroupChatMessage> changed = findAll(mypin, Selector.from(TbGroupChatMessage.class).where(where));
        if (!changed.isEmpty()) {
            update(mypin, "readStatus = ?", WhereBuilder.b("gid", "=", gid).and("mid", "<=", mid), readStatus);
            for (TbGroupChatMessage msg : changed) {
                msg.readStatus = readStatus;
            }
        }
        return changed;
    }

    public static void updateMsgReadStatus(String mypin, String msgid, int status) {
        update(mypin, "readStatus = ?", WhereBuilder.b("msgid", "=", msgid), status);
    }

    public static void updateMsgRevokeStatus(String mypin, String msgid, String revoke, long revokeTime) {
        update(mypin, "revokeStatus = ?, revokeTime = ?", WhereBuilder.b("msgid", "=", msgid), revoke, revokeTime);
    }
}
