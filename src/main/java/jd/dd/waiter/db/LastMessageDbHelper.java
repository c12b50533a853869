/*
 * Keeps the recent-conversation list for the current user as TbLastMessage rows, and reads the
 * newest chat message for a peer. The writes in updateLastMessage, updateLastMsgUnReadCount,
 * updateAllLastMsgContent and markAsReadAllMsgList are queued on the global database executor, so
 * the caller returns before the row changes; the other methods run on the calling thread. Rows for
 * a single chat are matched by mypin and app_pin, and rows for a group chat by groupId and mypin.
 * Several methods build raw SQL with String.format, passing string values through escapeSql.
 * Removing a conversation only sets visible to 0, and the list queries read rows where visible is
 * 1.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.DbUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class LastMessageDbHelper {

    public static DbUtils db() {
        return DbHelper.db();
    }

    private static void threadCheck(String caller) {
        DbHelper.threadCheck(caller);
    }

    // 转义单引号，避免拼接 SQL 时被注入
    private static String escapeSql(String value) {
        // Doubling each single quote keeps a value inside the '%s' literals used below; for
        // example a'b becomes a''b. A null value stays null, and String.format then writes the
        // text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Collapses the rows for tbLastMessage.app_pin under the current uid into one. The rows are
     * read ordered by lastMsgTime, and when there are two or more, every row except the first in
     * that order is deleted; zero or one row is left as it is.
     */
    private static void ensureLastMessageJustOne(final TbLastMessage tbLastMessage) {
        threadCheck("ensureLastMessageJustOne");

        WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid());
        whereBuilder.and("app_pin", "=", tbLastMessage.app_pin, true);

        try {
            db().beginTransaction();
            try {
                List<TbLastMessage> list = db().findAll(Selector.from(TbLastMessage.class).where(whereBuilder).orderBy("lastMsgTime", true));
                if (CollectionUtils.isListMoreEqualSzie(list, 2)) {
                    TbLastMessage firstOne = list.get(0);
                    int id = firstOne.id;
                    db().delete(TbLastMessage.class, WhereBuilder.b("id", "!=", id).and("mypin", "=", AppConfig.getInst().getUid())
                            .and("app_pin", "=", tbLastMessage.app_pin, true));
                    LogUtils.e("TK", "--------update------------DB---ensureLastMessageJustOne__app_pin = " + tbLastMessage.app_pin);
                }
            } catch (Exception ignore) {
            }
            // The inner catch swallows query or delete errors, so the transaction is still marked
            // successful and commits whatever already ran.
            db().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db().endTransaction();
        }
    }

    /**
     * Returns true as soon as the work is queued, not once it is written. Returns false when no
     * user pin is set or when chatType is neither 1 nor 2. args is passed straight to db().update
     * together with the where clause.
     */
    public static boolean updateLastMessage(final TbLastMessage tbLastMessage, final String... args) {
        if (TextUtils.isEmpty(DDApp.getPin())) {
            return false;
        }

        //不是单聊或群聊的，丢弃
        if (tbLastMessage == null || tbLastMessage.chatType != 1 && tbLastMessage.chatType != 2) {
            return false;
        }

        //在全局数据库线程中执行
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                threadCheck("updateLastMessage");

                // Runs on the executor ahead of the update, so duplicate rows for this app_pin are
                // collapsed first. This happens for group chats too, matched on app_pin.
                ensureLastMessageJustOne(tbLastMessage);

                try {
                    db().beginTransaction();
                    WhereBuilder whereBuilder = null;
                    try {
                        // chatType 1 matches on mypin plus app_pin; chatType 2 matches on groupId
                        // plus mypin and ignores app_pin.
                        if (tbLastMessage.chatType == 1) {
                            whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid());
                            whereBuilder.and("app_pin", "=", tbLastMessage.app_pin, true);
                        } else if (tbLastMessage.chatType == 2) {
                            whereBuilder = WhereBuilder.b("groupId", "=", tbLastMessage.groupId);
                            whereBuilder.and("mypin", "=", AppConfig.getInst().getUid());
                        }
                        db().update(tbLastMessage, whereBuilder, args);
                    } catch (Exception ignore) {
                    }
                    db().setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db().endTransaction();
                }
            }
        });

        return true;
    }

    /**
     * @brief 最近消息页面，标为已读
     */
    public static void updateLastMsgUnReadCount(final String mypin, final String pin, final long unReadCount) {

        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                threadCheck("updateLastMsgUnReadCount");

                // %d takes the long directly. For example, mypin u1, pin p1 and unReadCount 3
                // give: UPDATE <table> SET unreadMsgCount = 3 WHERE mypin = 'u1' and app_pin =
                // 'p1' COLLATE NOCASE.
                String sql = String.format("UPDATE %s SET unreadMsgCount = %d WHERE mypin = '%s' and app_pin = '%s' COLLATE NOCASE", TableUtils.getTableName(TbLastMessage.class), unReadCount, escapeSql(mypin), escapeSql(pin));
                try {
                    db().execNonQuery(sql);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void updateAllLastMsgContent(final String mypin) {

        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                threadCheck("updateAllLastMsgContent");

                // Blanks the preview text and zeroes the unread count on every row of this owner.
                // The AppConfig copy is cleared only after the SQL succeeds.
                String sql = String.format("UPDATE %s SET lastMsgContent = '', unreadMsgCount = 0 WHERE mypin = '%s'", TableUtils.getTableName(TbLastMessage.class), escapeSql(mypin));
                try {
                    db().execNonQuery(sql);
                    AppConfig.getInst().clearLastMessageContent();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @brief 根据消息 id 获取最近消息
     */
    public static TbLastMessage getLastMsgByUUID(String uuid) {
        try {
            LastMessageDbHelper.threadCheck("getLastMsgByUUID");
            // Returns the first row whose msgId equals uuid, or null when no row matches or the
            // query throws.
            return db().findFirst(Selector.from(TbLastMessage.class).where("msgId", "=", uuid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void updateLastMsgRevokeStatus(TbLastMessage tbLastMessage) {
        try {
            LastMessageDbHelper.threadCheck("updateLastMsgRevokeStatus");
            // No where clause is given, so the row to change is identified by the entity itself;
            // pass an object read from this table, such as one returned by getLastMsgByUUID.
            db().update(tbLastMessage);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 根据 pin 查询最近消息
     */
    public static TbLastMessage getLastMsg(String pin, int chatType) {
        threadCheck("getLastMsg");

        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        TbLastMessage lastMsg = null;
        try {
            db().beginTransaction();
            try {
                WhereBuilder whereBuilder = null;
                if (chatType == 1) {
                    whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid());
                    whereBuilder.and("app_pin", "=", pin, true);
                } else if (chatType == 2) {
                    whereBuilder = WhereBuilder.b("groupId", "=", pin);
                    whereBuilder.and("mypin", "=", AppConfig.getInst().getUid());
                } else {
                    // Any other chatType returns null before the query runs; the finally block
                    // still ends the transaction begun above.
                    return null;
                }
                lastMsg = db().findFirst(Selector.from(TbLastMessage.class).where(whereBuilder));
            } catch (Exception ignore) {
            }
            // A failed query is swallowed above, so the method returns null, just as when no row
            // matches.
            db().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db().endTransaction();
        }
        return lastMsg;
    }

    public static ArrayList<TbLastMessage> getLastMsgList(int limit, int filter) {
        threadCheck("getLastMsgList");
        ArrayList<TbLastMessage> result = null;
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", AppConfig.getInst().getUid());
            whereBuilder.and("visible", "=", 1);

            // A filter of -1 means no filter. Any other value also leaves out rows whose
            // isWorkMate is set.
            if (filter != -1) {
                whereBuilder.and("filter", "=", filter).and("isWorkMate", "=", false);
            }
            List<TbLastMessage> list;
            // A limit of 0 or less loads every visible row for the current uid.
            if (limit > 0) {
                list = db().findAll(Selector.from(TbLastMessage.class).limit(limit).where(whereBuilder).orderBy("lastMsgTime", true));
            } else {
                list = db().findAll(Selector.from(TbLastMessage.class).where(whereBuilder).orderBy("lastMsgTime", true));
            }
            // The rows are copied into a new ArrayList. result stays null when findAll returns
            // null or anything throws, and the exception is logged, not rethrown.
            if (list != null) {
                result = new ArrayList<>(30);
                result.addAll(list);
            }
            LogUtils.d("InitAppCacheData", "数据库查询操作：" + "===> 条件语句 ：" + "mypin = " + AppConfig.getInst().getUid() + " and " + " limit= " + limit + " and " + " order by lastMsgTime and " + " query result size is " + (result != null ? result.size() : 0));
        } catch (Exception e) {
            LogUtils.e("InitAppCacheData", "加载本地数据库异常 :" + e);
        }
        return result;
    }

    public static void markAsReadAllMsgList() {
        DDThreadFactory.obtainThreadDispatcher().getGlobalDataBaseExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Sets unreadMsgCount to 0 on every row of the current uid, as a queued write like
                // the other update methods.
                String sql = String.format("UPDATE %s SET unreadMsgCount = %d WHERE mypin = '%s'", TableUtils.getTableName(TbLastMessage.class), 0, escapeSql(AppConfig.getInst().getUid()));
                try {
                    db().execNonQuery(sql);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean deleteLastMsgList(String pin, int chatType) {
        try {
            // Hides the conversation rather than deleting the row, matching app_pin without regard
            // to case. Returns false on any exception.
            String sql = String.format("UPDATE %s SET visible = 0 WHERE mypin = '%s' AND app_pin = '%s' COLLATE NOCASE", TableUtils.getTableName(TbLastMessage.class), escapeSql(AppConfig.getInst().getUid()), escapeSql(pin));
            db().execNonQuery(sql);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static TbChatMessages getLastChatMessage(String targetPin, String pin) {
        // The expression carries its own ORDER BY, so findFirst returns the newest message by
        // datetime, with mid breaking ties. targetPin fills mypin and pin fills app_pin.
        String selector = String.format("mypin = '%s' and app_pin='%s' COLLATE NOCASE order by datetime desc,mid desc", escapeSql(targetPin), escapeSql(pin));
        TbChatMessages tbChatMessages = null;
        try {
            tbChatMessages = db().findFirst(Selector.from(TbChatMessages.class).expr(selector));
            // Only messages with a positive pid or orderId get chatinfo, which is loaded from
            // ChatDbHelper by msgid.
            if (tbChatMessages != null && (tbChatMessages.pid > 0 || tbChatMessages.orderId > 0)) {
                tbChatMessages.chatinfo = ChatDbHelper.getChatInfoByMsgId(tbChatMessages.msgid);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return tbChatMessages;
    }

    public static boolean clearLastMsgList(String mypin) {
        try {
            String sql = String.format("UPDATE %s SET visible = 0 WHERE mypin = '%s'", TableUtils.getTableName(TbLastMessage.class), escapeSql(mypin));
            // The AppConfig cache is cleared before the SQL runs, so it stays cleared even when
            // the update then fails and false is returned.
            AppConfig.getInst().clearLastMessages();
            db().execNonQuery(sql);
            return true;
        } catch (Exception e) {
            LogUtils.d(e.toString());
            return false;
        }
    }

    /**
     * 和update类似
     */
    public static TbLastMessage updateUnreadCountByPinSync(String pin, String appPin, int unreadCount) {
        // Runs synchronously on the caller's thread, unlike updateLastMsgUnReadCount. Returns the
        // row that was read, carrying the new count, or null when either pin is empty or no row
        // matches.
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appPin)) {
            return null;
        }
        threadCheck("updateUnreadCountByPinSync");

        WhereBuilder whereBuilder = WhereBuilder.b("mypin", "=", pin);
        whereBuilder.and("app_pin", "=", appPin, true);
        TbLastMessage mLastMessage = null;

        try {
            db().beginTransaction();
            mLastMessage = db().findFirst(Selector.from(TbLastMessage.class).where(whereBuilder));
            if (mLastMessage != null) {
                LogUtils.e("标记已读 single msg：" + mLastMessage.unreadMsgCount);
                mLastMessage.unreadMsgCount = unreadCount;
                // The update reuses the same where clause, so every row matching this mypin and
                // app_pin gets unreadCount, not only the row that was read.
                db().update(mLastMessage, whereBuilder);
            }
            db().setTransactionSuccessful();
        } catch (Exception ignore) {
        } finally {
            db().endTransaction();
        }
        return mLastMessage;
    }

    public static List<TbLastMessage> queryAll() {
        threadCheck("queryAll");
        try {
            // Not limited to the current uid: visible rows of every owner are returned, with no
            // ordering. Returns null on error.
            WhereBuilder whereBuilder = WhereBuilder.b("visible", "=", 1);
            return db().findAll(Selector.from(TbLastMessage.class).where(whereBuilder));
        } catch (Exception e) {
            LogUtils.e("LastMessageDbHelper", e.toString());
            return null;
        }
    }
}
