/*
 * Stores, queries, updates and deletes chat message rows (TbChatMessages) and their attached chat
 * info (TbChatInfo) in a per-account database that DbHandler.getInstance(myPin) returns. Most
 * queries are SQL text built with String.format and passed to Selector or WhereBuilder. The paging
 * readers return at most 10 rows, newest first, and then load chat info for rows with a pid or
 * orderId. Incoming messages pass through the saveChatMessage overloads, which normalise template
 * and venderId data, skip or merge rows that already exist, and then save chat info. Store venders
 * are filtered on an exact venderId; other venders also accept rows whose venderId is NULL.
 */
package jd.dd.waiter.db;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbBase;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * Holds only static methods and constants and keeps no state of its own; every call looks up the
 * database handle again through db(myPin).
 */
public class ChatDbHelper {

    private static final String LOGTAG = ChatDbHelper.class.getSimpleName();
    /**
     * The SQL2 templates filter by app_pin alone and sort by datetime desc, then mid desc. JD01
     * pages by mid and time, JD02 takes everything, and JD03 pages by time while excluding one
     * msgid. Their format arguments must follow the order of the placeholders.
     */
    private static final String SQL2_JD01 = "app_pin='%s' and mid < %d and datetime <= '%s' order by datetime desc , mid desc";
    private static final String SQL2_JD02 = "app_pin='%s' order by datetime desc , mid desc";
    private static final String SQL2_JD03 = "app_pin='%s' and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc";
    /**
     * The SQL3 templates add a vender filter to the SQL2 forms. The plain versions also accept
     * rows whose venderId is NULL, and the _VENDER versions require an exact venderId. The
     * argument order is app_pin, venderId, then the paging values.
     */
    private static final String SQL3_JD01 = "app_pin='%s' and ( venderId ='%s' or venderId is null ) and mid < %d and datetime <= '%s' order by datetime desc , mid desc";
    private static final String SQL3_JD01_VENDER = "app_pin='%s' and venderId ='%s' and mid < %d and datetime <= '%s' order by datetime desc , mid desc";
    private static final String SQL3_JD02 = "app_pin='%s' and ( venderId ='%s' or venderId is null ) order by datetime desc , mid desc";
    private static final String SQL3_JD02_VENDER = "app_pin='%s'  and venderId ='%s' order by datetime desc , mid desc";
    private static final String SQL3_JD03 = "app_pin='%s' and ( venderId ='%s' or venderId is null ) and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc";
    private static final String SQL3_JD03_VENDER = "app_pin='%s'  and venderId ='%s' and datetime <= '%s' and msgid <> '%s' order by datetime desc , mid desc";

    /**
     * Counts state-1 rows that are not revoked, across every conversation of the account. Any
     * exception is logged and 0 is returned, so a failure looks the same as having no unread
     * messages.
     */
    public static long countAllUnreadMessages(String myPin) {
        LogUtils.threadCheck(LOGTAG, "countAllUnreadMessages");
        long count = 0;
        try {
            // The NULL test is needed because in SQL `revokeStatus <> '1'` is unknown for NULL, so
            // rows that never got a revoke status would drop out of the count without it.
            String sql = String.format("state = %d   and ( revokeStatus is null or revokeStatus <> '%s' )  ", 1, "1");
            count = db(myPin).count(Selector.from(TbChatMessages.class).expr(sql));
            LogUtils.v("排查未读数问题","1 myPin:"+myPin+",count:"+count);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return count;
    }

    /**
     * Uses the same branch rules as getChatMessages2 but counts rows with no limit. A datetime
     * with mid > 0 pages by mid, a datetime with mid ≤ 0 pages by time and excludes msgid, and a
     * null datetime counts the whole conversation. Errors return 0.
     */
    public static long countForBeforeChatMessages(String myPin, String pin, String datetime, long mid, String msgid) {
        LogUtils.threadCheck(LOGTAG, "countForBeforeChatMessages");
        long count = 0;
        try {
            // The formatted value comes from pin (the other party) and is matched against the
            // app_pin column. myPin only selects the database.
            String myPinFormatted = LogicUtils.getFormattedMyPin(pin);
            String sql;
            if (datetime != null) {
                // Example: datetime set and mid 500 selects SQL2_JD01, counting rows with mid <
                // 500 and datetime ≤ datetime. With mid 0 the time-only branch below is used
                // instead.
                if (mid > 0) {
                    sql = String.format(SQL2_JD01, myPinFormatted, mid, datetime);
                } else {
                    // 2. 时间判断
                    /**
                     * <p> 该逻辑与上方的主逻辑是一个并列的逻辑，根据时间进行分页查询
                     * ===条件筛选===
                     * 1. 消息ID不为当前记录的ID
                     * 2. 消息的时间为当前的记录的时间，或者较早一点的时间
                     * ===按时间从晚到早排序===
                     * ===按mid从大到小排序===
                     */
                    // 排除当前消息并且倒叙排列
                    sql = String.format(SQL2_JD03, myPinFormatted, datetime, msgid);
                }
            } else {
                // 1. 没有时间节点时查询全部
                sql = String.format(SQL2_JD02, myPinFormatted);
            }
            count = db(myPin).count(Selector.from(TbChatMessages.class).expr(sql));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
        }
        return count;
    }

    /** 计算未读消息数目
     *
     * @param myPin 登录用户标识
     * @param pin 目标用户标识
     * @param venderId 商家Id
     * @return 未读消息数目
     */
    @SuppressLint("DefaultLocale")
    public static long countForUnreadMsgsAllChatBypin(String myPin, String pin, String venderId) {
        // Per-conversation unread count under the same state-1, not-revoked rule as
        // countAllUnreadMessages, narrowed to one app_pin and one vender scope. Errors return 0.
        LogUtils.threadCheck(LOGTAG, "countForUnreadMsgsAllChatBypin");
        long count = 0;
        try {
            String sql;
            String myPinFormatted = LogicUtils.getFormattedMyPin(pin);
            // For a store vender only an exact venderId counts. Otherwise rows with no venderId
            // are added too, so venderId "123" on a non-store vender counts rows tagged "123" plus
            // untagged rows.
            if (VenderUtils.isStoreVender(venderId)) {
                /**
                 * <p>【count 所有未读的chat_message 的数目】
                 * ===条件筛选===
                 * 1. 消息状态为[1:未读]
                 * 2. app_pin
                 * 3. 商家id
                 * 4. 未撤回的消息
                 */
                sql = String.format("state = %d  and app_pin = '%s' and venderId = '%s' and ( revokeStatus is null or revokeStatus <> '%s' )  ",
                        1, myPinFormatted, venderId, "1");
                count = db(myPin).count(Selector.from(TbChatMessages.class).expr(sql));
            } else {
                sql = String.format("state = %d  and app_pin = '%s' and ( venderId = '%s' OR venderId IS NULL ) and ( revokeStatus is null or revokeStatus <> '%s' )  ",
                        1, myPinFormatted, venderId, "1");
                count = db(myPin).count(Selector.from(TbChatMessages.class).expr(sql));
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return count;
    }

    /**
     * No handle is cached here; each helper call goes back to DbHandler.getInstance for the
     * account.
     */
    private static DbHandler db(String myPin) {
        return DbHandler.getInstance(myPin);
    }

    /**
     * 删除聊天记录，用于帐号下所有聊天记录。
     */
    public static boolean deleteChatMessages(String myPin) {
        // Clears both message and chat-info tables for the account. The two deletes are separate
        // calls with no transaction, so if the second throws, the messages stay deleted while
        // false is returned.
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        boolean result = true;

        try {
            db(myPin).deleteAll(TbChatMessages.class);
            db(myPin).deleteAll(TbChatInfo.class);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /** 根据会话删除消息
     *
     * @param myPin 登录用户标识
     * @param pin 目标用户标识
     * @param venderId 商家Id
     */
    public static boolean deleteChatMessagesByCustomerId(String myPin, String pin, String venderId) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessagesByCustomerId");
        // Builds one condition and applies it to both tables, so both must carry app_pin and
        // venderId columns.
        try {
            String myPinFormatted = LogicUtils.getFormattedMyPin(pin);
            WhereBuilder whereBuilder;
            if (VenderUtils.isStoreVender(venderId)) {
                whereBuilder = WhereBuilder.b("app_pin", "=", myPinFormatted)
                        .and("venderId", "=", venderId);
            } else {
                // The "( venderId" column text and the closing ")" expression wrap the OR so it
                // applies only inside the vender test and not to the whole app_pin condition.
                whereBuilder = WhereBuilder.b("app_pin", "=", myPinFormatted)
                        .and("( venderId", "=", venderId).or("venderId", "=", null).expr(")");
            }
            db(myPin).delete(TbChatMessages.class, whereBuilder);
            db(myPin).delete(TbChatInfo.class, whereBuilder);
            return true;
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return false;
    }

    /**
     * Tells whether any row with this msgid exists, in any conversation. The table is created
     * first so the raw SELECT cannot fail on a missing table. Errors are logged and reported as
     * "not found".
     */
    private static boolean existChatMsg(String myPin, TbChatMessages msg) {
        LogUtils.threadCheck(LOGTAG, "existChatMsg");
        try {
            db(myPin).createTableIfNotExist(TbChatMessages.class);
        } catch (Exception e) {
            LogUtils.e("DbHandler", "ERROR: existChatMsg : " + e.getMessage());
        }
        int count = 0;
        String tableName = TableUtils.getTableName(TbChatMessages.class);
        Cursor cursor = null;
        try {
            String query = String.format("SELECT id FROM %s WHERE msgid=?", tableName);
            // Binds msgid as a parameter. getCount on the result gives the number of matching
            // rows, and any count above zero means the message exists.
            cursor = db(myPin).execQuery(query, new String[]{msg.msgid});
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            LogUtils.e("DbHandler", "ERROR: existChatMsg : " + e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable thw) {}
            }
        }
        return count > 0;
    }

    /**
     * 根据消息id查询数据库
     * @param msgid
     * @return
     * @throws DbException
     */
    public static TbChatMessages findMessageByMsgId(String myPin, String msgid) throws DbException {
        TbChatMessages message = null;
        WhereBuilder builder = WhereBuilder.b("msgid", "=", msgid);
        message = db(myPin).findFirst(Selector.from(TbChatMessages.class).where(builder));
        return message;
    }

    /**
     * 根据MyPin、app_pin、消息时间、mid从本地数据库中查询消息
     * @param myPin 账号id
     * @param app_pin 对话id
     * @param datetime 消息时间
     * @param mid 消息mid
     * @return
     * @throws DbException
     */
    public static TbChatMessages findMessageForTiming(String myPin, String app_pin, String datetime, long mid) throws DbException {
        // Finds the earliest message from the other party that comes after the given point. Empty
        // myPin, empty formatted app_pin, or no pin derivable from it each return null before any
        // query runs.
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        String appPinFormatted = LogicUtils.getFormattedMyPin(app_pin);
        if (TextUtils.isEmpty(appPinFormatted)) {
            return null;
        }
        // from2 is required to equal this pin, so only rows sent by the other party qualify.
        String pin = CommonUtil.getPinFromAppPin(appPinFormatted);
        if (TextUtils.isEmpty(pin)) {
            return null;
        }
        // Both datetime and mid must be strictly greater, and revoked rows are skipped. Ascending
        // order makes findFirst return the closest following message.
        String expression = String.format(Locale.getDefault(), "app_pin='%s' AND from2 = '%s' AND datetime > '%s' AND mid > '%s' AND ( revokeStatus is null or revokeStatus <> '%s' ) ORDER BY mid ASC , datetime ASC ", appPinFormatted, pin, datetime, mid, "1");
        return db(myPin).findFirst(Selector.from(TbChatMessages.class).expr(expression));
    }

    /**
     * Loads every unread (state 1), non-revoked row of the account with no limit. Returns null on
     * error rather than an empty list.
     */
    public static List<TbChatMessages> getAllUnreadMsgs(String myPin){
        LogUtils.threadCheck(LOGTAG, "getUnreadMsgsBypin");
        List<TbChatMessages> messages = null;
        try{
            String sql = String.format("state = %d   and ( revokeStatus is null or revokeStatus <> '%s' )  ", 1, "1");
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(sql));
        } catch (Exception e){
            LogUtils.e(LOGTAG, e.toString());
        }
        return messages;
    }

    /**
     * After the row is found, its chat info is loaded by msgid and attached. A missing row or a
     * DbException yields null.
     */
    public static TbChatMessages getChatMessageByMsgId(String myPin, String msgId) {
        LogUtils.threadCheck(LOGTAG, "getChatMessageByMsgId");
        TbChatMessages message = null;
        WhereBuilder whereBuilder = WhereBuilder.b("msgid", "=", msgId);
        try {
            message = db(myPin).findFirst(Selector.from(TbChatMessages.class).where(whereBuilder));
            if (message != null) {
                message.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, message.msgid);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return message;
    }

    /**
     * 根据条件查询数据库的消息 (user)
     * @return
     */
    public static List<TbChatMessages> getChatMessages(String myPin, String app_pin, String type){
        // All rows of one conversation with the given type, matched without regard to case through
        // COLLATE NOCASE and ordered oldest first (datetime, then mid). No limit applies, and null
        // is returned on error.
        LogUtils.threadCheck(LOGTAG, "getChatMessages");
        List<TbChatMessages> messages = null;
        try {
            app_pin = LogicUtils.getFormattedMyPin(app_pin);
            String expression;
            expression = String.format("app_pin='%s' and type='%s' COLLATE NOCASE order by datetime,mid", app_pin, type);
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(expression));
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
        }
        return messages;
    }

    /**
     * 只从本地查询数据
     * @param myPin 账号
     * @param app_pin 对方id
     * @param beforeMsgTime 用作截取本地数据库的时间节点
     * @return
     */
    public static List<TbChatMessages> getChatMessages2(String myPin, String app_pin, String beforeMsgTime, long bMid, String tbId){
        // Returns one page of up to 10 local rows for a conversation, newest first. Paging goes by
        // mid when bMid > 0, by time excluding tbId when bMid ≤ 0, and from the newest rows when
        // beforeMsgTime is null. An empty page returns null, not an empty list.
        LogUtils.threadCheck(LOGTAG, "getChatMessages2");
        long t0 = System.currentTimeMillis();
        List<TbChatMessages> messages = null;
        String pinFormatted = LogicUtils.getFormattedMyPin(app_pin);
        try {
            String sql = null;
            if(beforeMsgTime != null && bMid > 0){
                // 1. mid判断
                /**
                 * <p> 该逻辑是一个主要逻辑，当mid 满足时使用该条件，根据mid 进行分页查询
                 * ===条件筛选===
                 * 1. 消息的mid小于当前的选择的mid
                 * 2. 消息的时间为当前的记录的时间，或者小于当前的时间
                 * ===按时间从晚到早排序===
                 * ===按mid从大到小排序===
                 */
                sql = String.format(SQL2_JD01,
                        pinFormatted,
                        bMid, beforeMsgTime);
            } else if(beforeMsgTime != null && bMid <= 0){
                // 2. 时间判断
                /**
                 * <p> 该逻辑与上方的主逻辑是一个并列的逻辑，根据时间进行分页查询
                 * ===条件筛选===
                 * 1. 消息ID不为当前记录的ID
                 * 2. 消息的时间为当前的记录的时间，或者较早一点的时间
                 * ===按时间从晚到早排序===
                 * ===按mid从大到小排序===
                 */
                // 排除当前消息并且倒叙排列
                sql = String.format(SQL2_JD03,
                        pinFormatted,
                        beforeMsgTime, tbId);
            } else if(beforeMsgTime == null){
                // 3. 没有时间节点时查询全部
                sql = String.format(SQL2_JD02, pinFormatted);
            }

            // Example: beforeMsgTime set and bMid 500 gives the 10 newest rows with mid < 500 and
            // datetime ≤ beforeMsgTime. The caller passes the oldest row of that page on to fetch
            // the next page.
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(sql).limit(10));
            if ((messages == null) || (messages != null && messages.size() == 0)){
                return null;
            }

            // Clears the anchor mark, because these pages are not anchored searches. Only
            // postProcessAnchorMessageList sets it to true.
            for(TbChatMessages message : messages) {
                message.isAnchorMsg = false;
            }
            long t1 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-2-  获取10条最近的聊天内容耗时 : " + (t1 - t0));
            // An empty result has already returned null above, so this test always passes here.
            if (!messages.isEmpty()) {
                for (TbChatMessages message : messages) {
                    LogUtils.i(LOGTAG, "查询漫游：msgid:" + message.msgid + ",protocolType:" + message.protocolType + ",type:" + message.type);
                    // 带商品或订单的消息需要补充ChatInfo
                    if (message.pid > 0 || message.orderId > 0) {
                        // Each qualifying row costs one more chat-info query, so page load time
                        // grows with the number of product or order messages; the timing logs
                        // around this loop measure it.
                        message.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, message.msgid);
                    }
                }
            }
            long t2 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-3-  填充ChatInfo信息耗时 : " + (t2 - t1) + ",总耗时：" + (t2 - t0));

        } catch (Exception e){
            LogUtils.e(LOGTAG, ">>>getChatMessages2  e:" + e.getMessage());
        }
        return messages;
    }


    /**
     * 只从本地查询数据
     * @param myPin 账号
     * @param app_pin 对方id
     * @param beforeMsgTime 用作截取本地数据库的时间节点
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static List<TbChatMessages> getChatMessages3(String myPin, String app_pin, String venderId, String beforeMsgTime, long bMid, String tbId){
        // Same paging and null-on-empty rules as getChatMessages2, with a vender scope added.
        // Store venders use the _VENDER templates with an exact venderId; others also include rows
        // whose venderId is NULL.
        LogUtils.threadCheck(LOGTAG, "getChatMessages3");
        long t0 = System.currentTimeMillis();
        List<TbChatMessages> messages = null;
        String pin = LogicUtils.getFormattedMyPin(app_pin);
        try {
            String sql = null;
            boolean isStoreVender = VenderUtils.isStoreVender(venderId);
            // Both vender forms take the same branch on beforeMsgTime and bMid; only the venderId
            // test differs between them.
            if(beforeMsgTime != null && bMid > 0){
                if (isStoreVender) {
                    sql = String.format(SQL3_JD01_VENDER, pin, venderId, bMid, beforeMsgTime);
                } else {
                    sql = String.format(SQL3_JD01,
                            pin, venderId, bMid, beforeMsgTime);
                }

            } else if(beforeMsgTime != null && bMid <= 0){
                // 排除当前消息并且倒叙排列
                if (isStoreVender) {
                    sql = String.format(SQL3_JD03_VENDER, pin, venderId, beforeMsgTime, tbId);
                } else {
                    sql = String.format(SQL3_JD03, pin, venderId, beforeMsgTime, tbId);
                }
            } else if(beforeMsgTime == null){
                if (isStoreVender) {
                    sql = String.format(SQL3_JD02_VENDER, pin, venderId);
                } else {
                    sql = String.format(SQL3_JD02, pin, venderId);
                }
            }


            // At most 10 rows, in the newest-first order the chosen template sets.
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(sql).limit(10));
            if ((messages == null) || (messages != null && messages.isEmpty())){
                return null;
            }

            for(TbChatMessages message : messages) {
                message.isAnchorMsg = false;
            }
            long t1 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-2-  获取10条最近的聊天内容耗时 : " + (t1 - t0));
            if (!messages.isEmpty()) {
                for (TbChatMessages message : messages) {
                    LogUtils.d(LOGTAG, "查询漫游：msgid:" + message.string());
                    // 带商品或订单的消息需要补充ChatInfo
                    if (message.pid > 0 || message.orderId > 0) {

                        message.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, message.msgid);
                    }
                }
            }
            long t2 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-3-  填充ChatInfo信息耗时 : " + (t2 - t1) + ",总耗时：" + (t2 - t0));

        } catch (Exception e){
            LogUtils.e(LOGTAG, ">>>getChatMessages2  e:" + e.getMessage());
        }
        return messages;
    }

    /**
     * 根据Date time查询之前的size条记录
     * 按照datetime 的 asc 排序
     * @param app_pin
     * @param datetime
     * @return
     */
    public static List<TbChatMessages> getChatMsgBEDateTime(String myPin, String app_pin, String datetime, int size){
        // Returns up to size rows of a conversation at or before datetime. When datetime is empty,
        // no time bound is applied. Errors are logged and null is returned.
        LogUtils.threadCheck(LOGTAG, "getChatMsgBEDateTime");
        List<TbChatMessages> messages = null;
        WhereBuilder whereBuilder = WhereBuilder.b("app_pin", "=", LogicUtils.getFormattedMyPin(app_pin));
        if (!TextUtils.isEmpty(datetime)) {
            whereBuilder.and("datetime", "<=", datetime);
        }
        // The order is datetime ascending, then mid descending, so the limit keeps the earliest
        // size rows at or before datetime. A size of 0 gives "limit 0" and no rows, and a negative
        // size means no upper bound in SQLite.
        whereBuilder.expr("order by datetime, mid desc");
        String limit = "limit " + size;
        whereBuilder.expr(limit);

        try {
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).where(whereBuilder));
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return messages;
    }


    /**
     * 根据保存的Author消息为锚点的消息 (user)
     *
     * @param author_id
     * @return
     */
    public static List<TbChatMessages> getChatMsgWithAnchor(String myPin, String author_id) {
        // Builds the history around a saved anchor message. The anchor is found by msgid, rows
        // from its time onward are searched (topped up with earlier rows), and each row is then
        // marked and filled with chat info. A missing anchor or an empty search returns null, and
        // exceptions are logged.
        LogUtils.threadCheck(LOGTAG, "getChatMsgWithAuthor");
        List<TbChatMessages> list = null;
        long st = System.currentTimeMillis();
        try {
            // 通过锚点消息，获得锚点消息对象
            TbChatMessages anchorMessage = findMessageByMsgId(myPin, author_id);
            if (anchorMessage == null) {
                LogUtils.e("ERROR: 获取聊天记录失败，锚点msg 不存在。auchor msg id ：" + author_id + ",myPin:" + myPin);
                return null;
            } else {
                // 组装查询的合适条件
                list = searchAnchorHistory(myPin, anchorMessage);
                if (list == null || list.size() == 0) {
                    LogUtils.e("ERROR: 搜索获取聊天记录失败，搜出结果为空。auchor msg id ：" + author_id + ",myPin:" + myPin);
                    return null;
                } else {
                    LogUtils.i("搜索获取聊天记录内容耗时 : " + (System.currentTimeMillis() - st));
                    // Runs only on a non-empty search result and keeps the same list, mutated in
                    // place.
                    list = postProcessAnchorMessageList(list, myPin, anchorMessage);
                }
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return list;
    }

    /**
     * 根据app_pin 获取最近的消息 (user)
     *
     * @return
     */
    public static TbChatMessages getLastChatMsg(String myPin, String app_pin) {
        // Returns the newest row by datetime for one account and conversation, skipping state 8
        // and revoked rows. Both values are used exactly as passed, matched against the mypin and
        // app_pin columns without formatting. Empty arguments return null.
        LogUtils.threadCheck(LOGTAG, "getLastChatMsg");
        TbChatMessages message = null;
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(app_pin)) {
            return message;
        }
        try {
            // SQLite accepts "revokeStatus isNULL" as the postfix form of IS NULL. The %1$s to
            // %4$s placeholders bind the four arguments by position.
            String whereCondition = String.format("mypin = " + "'%1$s' AND app_pin = '%2$s' AND state <> '%3$s' AND (revokeStatus isNULL OR revokeStatus <> '%4$s' ) ORDER BY datetime DESC"
                    , myPin, app_pin, 8, "1");
            message = db(myPin).findFirst(Selector.from(TbChatMessages.class).expr(whereCondition).limit(1));
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return message;
    }

    /**
     * Counts rows for one vender with a bound-parameter query. myPin is bound to the app_pin
     * placeholder. Try-with-resources closes the cursor, and errors return 0.
     */
    public static int getMessageCountByVenderId(String myPin, String venderId) {
        int count = 0;
        try {
            String sql = "SELECT COUNT(*) FROM chat_message  WHERE app_pin = ? AND venderId = ? ";
            try (Cursor cursor = db(myPin).execQuery(sql, new String[]{myPin, venderId})) {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, "getMessageCountByCondition error: " + e.getMessage());
        }
        return count;
    }

    // 按会话查询最大mid的消息
    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String myPin) {
        ArrayList<MaxMidItem> list = new ArrayList<>();
        // SQLite fills the bare columns (app_pin, app, msgid) of a max() aggregate from the row
        // that holds the maximum. That is what ties msgid to the largest mid in each group.
        String sql = String.format("select max(mid),app_pin,app,msgid from %s where mid <> %d and mid < %d group by app_pin", TableUtils.getTableName(TbChatMessages.class), 1000000000L, 2000000000);
        Cursor cursor = null;
        try {
            cursor = db(myPin).execQuery(sql);
            if (cursor == null || cursor.getCount() <= 0) {
                return list;
            }
            while (cursor.moveToNext()) {
                MaxMidItem item = new MaxMidItem();
                int index;
                index = cursor.getColumnIndex("app_pin");
                if (index >= 0) {
                    item.sender = CommonUtil.getPinFromAppPin(cursor.getString(index));
                }
                // The result column is named after the expression text, so it is looked up as
                // "max(mid)". A missing column leaves the item's default value.
                index = cursor.getColumnIndex("max(mid)");
                if (index >= 0) {
                    item.mid = cursor.getLong(index);
                }
                index = cursor.getColumnIndex("app");
                if (index >= 0) {
                    item.app = cursor.getString(index);
                }
                index = cursor.getColumnIndex("msgid");
                if (index >= 0) {
                    item.id = cursor.getString(index);
                }
                list.add(item);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable thw) {}
            }
        }
        return list;
    }
    /**
     * True when either the voice text or the original voice text is non-empty.
     */
    private static boolean hasVoiceText(TbChatMessages message) {
        return !TextUtils.isEmpty(message.voiceText)
                || !TextUtils.isEmpty(message.voiceOriginText);
    }

    /**
     * A null message counts as already existing, so callers that skip existing messages also skip
     * null ones.
     */
    public static boolean isChatMsgExist(String myPin, String app_pin, BaseMessage baseMessage) {
        if(baseMessage == null){
            return true;
        }
        return isChatMsgExist(myPin, app_pin, baseMessage.id, baseMessage.mid);
    }

    /**
     * Decides whether an incoming magic-card message should replace the stored one. It needs a
     * non-empty _change and a stored row with the same msgid. As a side effect it copies the
     * stored row id onto the incoming message. Example: stored changedTimestamp 100 and incoming
     * 120 gives true, while 100 against 100 gives false.
     */
    private static boolean isMagicCardMessageChanged(TbChatMessages chatMessages) {
        if (!isMagicCardMsg(chatMessages)) {
            return false;
        }
        if (TextUtils.isEmpty(chatMessages._change)) {
            return false;
        }

        try {
            // The lookup uses the incoming message's own mypin to pick the database.
            TbChatMessages message = findMessageByMsgId(chatMessages.mypin, chatMessages.msgid);
            if (message != null) {
                chatMessages.id = message.id;
                if (TextUtils.isEmpty(message._change)) {
                    return true;
                } else {
                    return chatMessages.changedTimestamp > message.changedTimestamp;
                }
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, "isMagicCardMessageChanged failed", e);
        }
        return false;
    }

    /**
     * A message counts as a magic card only when it has a template whose native id equals this
     * constant; a null message or template is false.
     */
    private static boolean isMagicCardMsg(TbChatMessages chatMessages) {
        return chatMessages != null && chatMessages.template != null
                && "66666666".equals(chatMessages.template.getNativeId());
    }

    /**
     * A magic-card message that carries a non-empty _change.
     */
    private static boolean isMagicCardStatusChanged(TbChatMessages messages) {
        return isMagicCardMsg(messages) && !TextUtils.isEmpty(messages._change);
    }

    private static boolean isNeedTranslateMessage(TbChatMessages messages) {
        return !TextUtils.isEmpty(messages.toLang);
    }

    /**
     * Only revokeStatus "1" triggers a merge; any other value, including null, does not.
     */
    private static boolean isRevokeStatusChanged(TbChatMessages messages) {
        return "1".equals(messages.revokeStatus);
    }

    /**
     * Updates when the stored row has no _change yet, or when the incoming change is strictly
     * newer.
     */
    private static boolean needUpdateMagicCardStatus(@NonNull TbChatMessages chatMessages, @NonNull TbChatMessages message) {
        return TextUtils.isEmpty(message._change) || chatMessages.changedTimestamp > message.changedTimestamp;
    }

    private static boolean needUpdateRevokeStatus(@NonNull TbChatMessages chatMessages, @NonNull TbChatMessages message) {
        return !Objects.equals(message.revokeStatus, chatMessages.revokeStatus);
    }

    private static boolean needUpdateToLang(@NonNull TbChatMessages chatMessages, @NonNull TbChatMessages message) {
        return !Objects.equals(message.toLang, chatMessages.toLang);
    }

    /**
     * Marks only the rows whose msgid equals the anchor's and loads chat info for rows with a pid
     * or orderId. Works on the list in place and returns the same list.
     */
    private static List<TbChatMessages> postProcessAnchorMessageList(List<TbChatMessages> messages, String myPin, TbChatMessages anchorMessage) {
        for(TbChatMessages message : messages){
            message.isAnchorMsg = TextUtils.equals(message.msgid, anchorMessage.msgid);
            // 带商品或订单的消息需要补充ChatInfo
            if (message.pid > 0 || message.orderId > 0){
                message.chatinfo = ChatInfoHelper.getChatInfoByMsgId(myPin, message.msgid);
            }
        }

        return messages;
    }

    /**
     * Lists mid, app, datetime, sid and msgid for a conversation's rows in state 1 or 5. Returns
     * an empty list when there are none or on any error; the outer catch swallows a failing
     * execQuery without logging.
     */
    public static List<RoamItem> queryMessages(String myPin, String app_pin){
        LogUtils.threadCheck(LOGTAG, "queryMessages");
        String sql = String.format("select mid,app,datetime,sid,msgid from %s where app_pin = ? and (state = 1 or state = 5)",  TableUtils.getTableName(TbChatMessages.class));
        List<RoamItem> roamItemList = new ArrayList<>();
        try {
            Cursor cursor = db(myPin).execQuery(sql, new String[]{LogicUtils.getFormattedMyPin(app_pin)});
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        RoamItem roamItem = new RoamItem();
                        int index = 0;
                        // Columns are read by position, so the index steps must match the order of
                        // the SELECT list exactly.
                        roamItem.maxMid = cursor.getInt(index);
                        roamItem.app = cursor.getString(++index);
                        roamItem.datetime = cursor.getString(++index);
                        roamItem.sid = cursor.getString(++index);
                        roamItem.msgid = cursor.getString(++index);
                        roamItemList.add(roamItem);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(LOGTAG, e.toString());
            } finally {
                // The cursor is closed whether or not reading it threw.
                DbHandler.closeQuietly(cursor);
            }
        } catch (Exception e) {
        }
        return roamItemList;
    }

    @SuppressWarnings("WeakerAccess")
    public static int queryTableRowCount(String tableName, String myPin) {
        // No exception handling here; failures from DbHandler reach the caller.
        return db(myPin).queryTableRowCount(tableName);
    }

    /**
     * 摘要:存储聊天消息到本地数据库
     *
     * @param myPin
     * @param baseMessage
     * @return
     */
    public static TbChatMessages saveChatMessage(String myPin, BaseMessage baseMessage) {
        // Turns an incoming protocol message into a stored row. The TbChatMessages body is taken
        // according to the message class; any other class, or a null body, returns null. Rows in
        // direction 2 that already exist also return null, so null means either "nothing to save"
        // or "duplicate". On success, the saved row is returned and its id is copied back onto
        // baseMessage.
        LogUtils.threadCheck(LOGTAG, "saveChatMessage");
        TbChatMessages msg = null;
        if (baseMessage instanceof chat_message) {
            chat_message chatMessage = (chat_message) baseMessage;
            msg = chatMessage.body;
        } else if (baseMessage instanceof down_chat_message) {
            down_chat_message downChatMessage = (down_chat_message) baseMessage;
            msg = downChatMessage.fillTbChatMessage(myPin, baseMessage);
        } else if (baseMessage instanceof chat_message_43) {
            chat_message_43 chatMessage43 = (chat_message_43) baseMessage;
            msg = chatMessage43.body;
        } else if (baseMessage instanceof staff_message) {
            staff_message staffMessage = (staff_message) baseMessage;
            msg = staffMessage.body;
        }
        if (msg == null) {
            return msg;
        }
        // direction为2的消息已存在时不再保存
        if (2 == msg.direction) {
            // Only direction 2 gets this duplicate check; other directions go straight to saving.
            if (existChatMsg(myPin, msg)) {
                return null;
            }
        }

        try {
            MessageUtil.processTemplateMessage(msg);
            MessageUtil.processVenderId(msg);
            msg.mypin = myPin;
            // 消息来自当前登录账号
            if (msg.from2.equalsIgnoreCase(myPin)) {
                if (msg.state != 8
                        && msg.state != 2) {
                    msg.state = 0;
                }
            }

            try {
                DbHandler userDB = db(myPin);
                userDB.saveBindingId(msg);
                updateChatInfo(myPin, msg);
                // Copies msg.id, as it stands after saveBindingId, onto baseMessage.dbId so the
                // caller can reach the row.
                baseMessage.dbId = msg.id;
            } catch (DbException e1) {
                LogUtils.e(LOGTAG, String.format("DbHelper.saveChatMessage() %s", e1.toString()));
                LogUtils.log("=DD=数据库保存ChatMessage失败！id : " + msg.msgid + "uuid : " + msg.uuid
                        + Log.getStackTraceString(e1));
                // A DbException returns null. Other exceptions are caught by the outer block,
                // which returns msg even though it may not have been saved.
                msg = null;
            }
        } catch (Exception e) {
            LogUtils.e(LOGTAG, "ERROR: saveChatMessage : " + e.getMessage());
        }
        return msg;
    }

    /**
     * Saves a batch inside one transaction. Each item goes through saveChatMessage(String,
     * TbChatMessages), which catches its own DbException and returns false, so a failing item does
     * not stop the loop. Any other exception skips setTransactionSuccessful, and endTransaction
     * always runs.
     */
    public static void saveChatMessageList(String myPin, List<TbChatMessages> dataList) {
        LogUtils.threadCheck(LOGTAG, "saveChatMessageList");
        if (dataList == null || dataList.isEmpty() ) {
            return;
        }
        int num = 1;
        try {
            db(myPin).beginTransaction();
            for (TbChatMessages data : dataList) {
                // "update" holds the per-item result of saveChatMessage; false also covers rows
                // skipped as already existing.
                boolean update = saveChatMessage(myPin, data);
                LogUtils.d("DDChattingWG","第" + (num++) + "条漫游消息存入本地数据库 ===> " + update + "，message: " + data.string());
            }
            db(myPin).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.toString());
        } finally {
            db(myPin).endTransaction();
        }
    }

    /**
     * Begins and commits on db(msg.mypin) but ends on db(myPin), so callers must pass a myPin that
     * selects the same database as msg.mypin for the transaction calls to pair up.
     */
    public static void saveOrUpdateChatMessage(TbChatMessages msg, String myPin) {
        try {
            db(msg.mypin).beginTransaction();
            db(msg.mypin).saveOrUpdate(msg);
            db(msg.mypin).setTransactionSuccessful();
            LogUtils.d(LOGTAG, "saveOrUpdateChatMessage message was successsul->" + msg.string());
        } catch (Exception e) {
            LogUtils.e(LOGTAG, String.format("Exception:DbHelper.saveOrUpdateChatMessage() %s", e.toString()));
            LogUtils.log("saveOrUpdateChatMessage() 数据库保存ChatMessage失败！id : " + msg.msgid + "uuid : " + msg.uuid);
        } finally {
            db(myPin).endTransaction();
        }
    }

    /**
     * Writes the merged row and then its chat info. A DbException is passed up to updateMessage.
     */
    private static void saveUpdatedMessage(String myPin, TbChatMessages updateMessage) throws DbException {
        db(myPin).update(updateMessage);
        updateChatInfo(myPin, updateMessage);
    }

    /**
     * Loads every row of the anchor's conversation and vender from the anchor's datetime onward,
     * in ascending order. If fewer than 10 come back, up to 10 minus that count of earlier rows
     * are added in front. A null venderId is formatted as the text "null", so it matches only that
     * literal value, not SQL NULL.
     */
    private static List<TbChatMessages> searchAnchorHistory(String myPin, TbChatMessages anchorMessage) throws DbException {
        String app_pin = LogicUtils.getFormattedMyPin(anchorMessage.app_pin);
        String sqlExpr = String.format(
                Locale.getDefault(),
                "app_pin='%s' AND venderId='%s' AND datetime >= '%s' ORDER BY datetime ASC , mid ASC",
                app_pin, anchorMessage.venderId, anchorMessage.datetime);
        List<TbChatMessages> messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(sqlExpr));
        if (messages == null || messages.size() == 0) {
            return messages;
        } else {
            // 如果搜索结果小于10条，进行补充查询
            if (messages.size() < 10) {
                int moreSize = 10 - messages.size();
                LogUtils.d("搜索获取聊天记录，搜出结果较少。补充搜索 moreSize："
                        + moreSize);
                // The top-up query uses anchorMessage.app_pin as stored, without the formatting
                // applied to the main query.
                String condition = String.format(
                        Locale.getDefault(),
                        " app_pin='%s' AND venderId='%s' AND datetime < '%s' ORDER BY datetime DESC , mid DESC",
                        anchorMessage.app_pin, anchorMessage.venderId, anchorMessage.datetime);
                List<TbChatMessages> localMessages = db(myPin).findAll(Selector
                        .from(TbChatMessages.class).expr(condition).limit(moreSize));
                if (localMessages != null && localMessages.size() != 0) {
                    // The earlier rows arrive newest first, so inserting each at index 0 reverses
                    // them. Example: with 4 rows found, moreSize is 6, e1 (newest) to e6 come
                    // back, and the list becomes e6…e1 followed by the anchor block, ascending
                    // throughout.
                    for (int i = 0; i < localMessages.size(); i++) {
                        messages.add(0, localMessages.get(i));
                    }
                }
            }
        }
        return messages;
    }

    /**
     * Text search over message content in one account, newest first. It returns only type "text"
     * rows that are not in state 8 and not revoked. A blank key or blank myPin returns null
     * without querying, and errors return whatever was assigned (null).
     */
    public static List<TbChatMessages> searchChat(String myPin, String keyStr, int limit) {
        LogUtils.threadCheck(LOGTAG, "searchChat");
        if (TextUtils.isEmpty(keyStr) || TextUtils.isEmpty(myPin)) {
            return null;
        }

        List<TbChatMessages> messages = null;

        // Example: limit 20 gives "LIMIT 20"; 0 or a negative value gives an empty string and no
        // limit.
        String Limit = limit <= 0 ? "" : String.format("LIMIT %s", limit);

        try {
            // LIKE 中 % 和 _ 都是特殊字符，需要转义
            String sql = String.format("content LIKE '%%%s%%' %s AND state <> '%s' AND (revokeStatus isNULL OR revokeStatus <> '%s' ) AND ( type = '%s')  " +
                    "ORDER BY datetime DESC %s"
                    , DbUtils.sqliteEscape(keyStr), " ESCAPE '/' ", 8, "1"
                    , "text", Limit);
            messages = db(myPin).findAll(Selector.from(TbChatMessages.class).expr(sql));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return messages;
    }

    /**
     * An incoming duplicate is merged into the stored row only if it carries at least one of these
     * four changes.
     */
    private static boolean shouldUpdateMessage(TbChatMessages chatMessages) {
        return isMagicCardStatusChanged(chatMessages) || isRevokeStatusChanged(chatMessages)
                || isNeedTranslateMessage(chatMessages)|| hasVoiceText(chatMessages);
    }

    /**
     * Sets state 0 on every row of the account, whatever its current state.
     */
    public static boolean updateAllMsgRead(String myPin) {
        LogUtils.threadCheck(LOGTAG, "updateAllMsgRead");
        boolean result = true;
        String sql = String.format("UPDATE %s SET state = %d ", TableUtils.getTableName(TbChatMessages.class),
                0);

        try {
            db(myPin).execNonQuery(sql);
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
            result = false;
        }

        return result;
    }

    /**
     * Sets state 0 only on rows that are currently in state 1, leaving all other states untouched.
     */
    public static boolean updateAllMsgReadOnlyForUnreadState(String myPin) {
        LogUtils.threadCheck(LOGTAG, "updateAllMsgReadOnlyForUnreadState");
        String sql = String.format("UPDATE %s SET state = %d WHERE  state=%d", TableUtils.getTableName(TbChatMessages.class),
                0, 1);

        boolean result = true;
        try {
            db(myPin).execNonQuery(sql);
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
            result = false;
        }
        return result;
    }

    public static void updateAttachmentState(String myPin, String msgId, int state) {
        LogUtils.threadCheck(LOGTAG, "updateAttachmentState");
        try {
            // Targets the literal table name chat_message, which has to stay the table that
            // TbChatMessages maps to.
            String sql = String.format("UPDATE chat_message SET attachmentState  = %d WHERE  msgid = '%s'", state, msgId);
            db(myPin).execNonQuery(sql);
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e);
        }
    }

    /**
     * Links the attached chat info to the message before saving it by copying app_pin, datetime
     * and msgid. Nothing happens when chatinfo is null; mypin is not set here.
     */
    private static void updateChatInfo(String myPin, TbChatMessages message) {
        if (message.chatinfo != null) {
            message.chatinfo.app_pin = message.app_pin;
            message.chatinfo.datetime = message.datetime;
            message.chatinfo.msgId = message.msgid;
            ChatInfoHelper.saveChatInfo(myPin, message.chatinfo);
        }
    }

    /**
     * Upsert by msgid. If a row exists, its id is reused so update hits that row; otherwise a new
     * row is saved. The chat info is then saved with the message's mypin, app_pin, msgid and
     * datetime. Returns false only on DbException.
     */
    public static boolean updateChatMessage(String myPin, TbChatMessages chatMessage) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessage");
        boolean result = true;
        try {
            // This lookup also loads the chat info of the stored row, which costs one extra query.
            TbBase tmpMsg = getChatMessageByMsgId(myPin, chatMessage.msgid);
            if (tmpMsg != null) {
                chatMessage.id = tmpMsg.id;
                db(myPin).update(chatMessage);
            } else {
                db(myPin).save(chatMessage);
            }
            if (chatMessage.chatinfo != null) {
                chatMessage.chatinfo.mypin = chatMessage.mypin;
                chatMessage.chatinfo.app_pin = chatMessage.app_pin;
                chatMessage.chatinfo.msgId = chatMessage.msgid;
                chatMessage.chatinfo.datetime = chatMessage.datetime;
                ChatInfoHelper.saveChatInfo(myPin, chatMessage.chatinfo);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
            result = false;
        }
        return result;
    }

    public static boolean updateChatMessageAudioState(String myPin, String msgId, int audioState) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageAudioState");
        boolean result = true;
        try {
            // Setting the audio status also forces state to 0 on the same row.
            String sql = String.format("UPDATE %s SET state = %d,audioStatu = %d WHERE msgid = '%s'",
                    TableUtils.getTableName(TbChatMessages.class), 0, audioState, msgId);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean updateChatMessageFailContent(String myPin, String msgId, String content) {
        boolean result = true;
        try {
            String sql = String.format("UPDATE %s SET keyWordPrompt = '%s' WHERE msgid = '%s' ", TableUtils.getTableName
                    (TbChatMessages.class), content, msgId);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean updateChatMessageFileUploadStatus(String myPin, String msgId, String state) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageFileUploadStatus");
        boolean result = true;
        try {
            String sql = String.format("UPDATE %s SET fileStatus = '%s' WHERE msgid = '%s'", TableUtils.getTableName(TbChatMessages.class), state, msgId);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Failures return false without logging.
     */
    public static boolean updateChatMessageLocalFilePathByMsdId(String myPin, String msgId, String localFilePath) {
        boolean result = true;
        try {
            String sql = String.format("UPDATE %s SET localFilePath = '%s' WHERE msgid = '%s'", TableUtils.getTableName
                    (TbChatMessages.class), localFilePath, msgId);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * Overwrites state, mid and datetime of the row with this msgid, whatever its current state.
     * The three-argument overload, by contrast, leaves rows in state 3 or 8 alone.
     */
    public static boolean updateChatMessageState(String myPin, String msgId, long mid, int newState, String datetime) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        boolean result = true;
        try {
            String sql = String.format("UPDATE %s SET state = %d,mid = %d,datetime = '%s' WHERE msgid = '%s'", TableUtils.getTableName(TbChatMessages.class), newState, mid,
                    datetime, msgId);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    public static boolean updateChatMessageStateByFrom(String myPin, String app_pin, String venderId, int newState) {
        boolean result = true;
        try {
            String tableName = TableUtils.getTableName(TbChatMessages.class);
            String app_pin_for_db = LogicUtils.getFormattedMyPin(app_pin);
            String sql = "";
            if (VenderUtils.isStoreVender(venderId)) {
                sql = String.format("UPDATE %s SET state = %d WHERE (state=1 or state=10) and app_pin='%s' and venderId='%s' ", tableName, newState, app_pin_for_db, venderId);
            } else {
                sql = String.format("UPDATE %s SET state = %d WHERE (state=1 or state=10) and app_pin='%s' and ( venderId ='%s' or venderId is null ) ", tableName, newState, app_pin_for_db, venderId);
            }
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    public static boolean updateChatMessageTranslateContent(String myPin, String msgId, String chatTranslateContent) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageTranslateContent");
        boolean result = true;
        try {
            // Blank arguments return false. A missing row returns true even though nothing was
            // written.
            if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(msgId) || TextUtils.isEmpty(chatTranslateContent)) {
                return false;
            }
            TbChatMessages tmpMsg = getChatMessageByMsgId(myPin, msgId);
            if (tmpMsg != null) {
                tmpMsg.chatTranslateContent = chatTranslateContent;
                // Writes the whole loaded row back with only the translation changed.
                db(myPin).update(tmpMsg);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
            result = false;
        }
        return result;
    }

    public static void updateFileMsg(String myPin, String msgId, String localPath, int uploadStatus) {
        try {
            LogUtils.threadCheck(LOGTAG, "updateFileMsg");
            // SQLite column names ignore case, so msgId here matches the msgid column.
            String sql = String.format("UPDATE %s SET localFilePath='%s', attachmentState=%d WHERE msgId='%s'", "chat_message", localPath, uploadStatus, msgId);
            db(myPin).execNonQuery(sql);
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e);
        }
    }

    /**
     * Merges changes from an incoming duplicate into the stored row. It returns early when the
     * message carries none of the trigger changes or when no stored row exists, and writes only
     * when updateMessageFields reports a change. The lookup uses newChatMessage.mypin, so the
     * incoming message must already carry its account.
     */
    private static void updateMessage(String myPin, TbChatMessages newChatMessage) {
        if (!shouldUpdateMessage(newChatMessage)) {
            return;
        }
        try {
            TbChatMessages oldChatMessage = findMessageByMsgId(newChatMessage.mypin, newChatMessage.msgid);
            if (oldChatMessage == null) {
                return;
            }
            if (updateMessageFields(oldChatMessage, newChatMessage)) {
                LogUtils.d(LOGTAG, "updateMessage msgId: " + oldChatMessage.msgid);
                // The stored copy, now holding the merged fields, is what gets written, so fields
                // not merged keep their stored values.
                saveUpdatedMessage(myPin, oldChatMessage);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, "updateMessage failed", e);
        }
    }

    /**
     * Applies four independent merges to the stored row and reports whether any of them changed
     * it. Example: incoming revokeStatus "1" against stored null copies the revoke status, time
     * and B-side content.
     */
    private static boolean updateMessageFields(TbChatMessages oldChatMessage, TbChatMessages newChatMessage) {
        boolean needSave = false;

        if (isMagicCardStatusChanged(newChatMessage) && needUpdateMagicCardStatus(newChatMessage, oldChatMessage)) {
            LogUtils.d(LOGTAG, "updateMessage updateMagicCardStatus msgId: " + oldChatMessage.msgid);
            oldChatMessage._change = newChatMessage._change;
            oldChatMessage.changedTimestamp = newChatMessage.changedTimestamp;
            needSave = true;
        }
        if (isRevokeStatusChanged(newChatMessage) && needUpdateRevokeStatus(newChatMessage, oldChatMessage)) {
            LogUtils.d(LOGTAG, "updateMessage updateRevokeStatus msgId: " + oldChatMessage.msgid);
            oldChatMessage.revokeStatus = newChatMessage.revokeStatus;
            oldChatMessage.revokeTime = newChatMessage.revokeTime;
            oldChatMessage.revokeContentToB = newChatMessage.revokeContentToB;
            needSave = true;
        }
        // The target language is copied only when the incoming one is non-empty and differs from
        // the stored one.
        if (isNeedTranslateMessage(newChatMessage) && needUpdateToLang(newChatMessage, oldChatMessage)) {
            oldChatMessage.toLang = newChatMessage.toLang;
            needSave = true;
        }

        // Voice text is filled only when the stored row has none, so existing transcripts are
        // never overwritten. The original text is skipped while
        // FallbackSwitch.downgradeFixConversationNote() returns true.
        if (!hasVoiceText(oldChatMessage) && hasVoiceText(newChatMessage)) {
            oldChatMessage.voiceText = newChatMessage.voiceText;
            if (!FallbackSwitch.downgradeFixConversationNote()) {
                oldChatMessage.voiceOriginText = newChatMessage.voiceOriginText;
            }
            needSave = true;
        }

        return needSave;
    }

    /**
     * Sets state 0 on state-1 rows whose reserve1 equals app_pin (as passed) and whose rawMid is
     * at or below the largest number in the list. A null or empty list returns false without
     * writing.
     */
    public static boolean updateMessageReadNotifyToREAD2(String myPin, String app_pin, ArrayList<Integer> list) {
        LogUtils.threadCheck(LOGTAG, "updateMessageReadNotifyToREAD2");
        boolean result = true;
        if (null == list || list.isEmpty()) {
            return false;
        }
        try {
            int sid = 0;
            // Example: [3, 7, 5] gives sid 7. Because sid starts at 0, a list of only negative
            // numbers gives 0. A null element throws on unboxing, which the catch turns into
            // false.
            for(Integer num : list){
                if(num > sid){
                    sid = num;
                }
            }
            String sql = String.format("UPDATE %s SET state = %d WHERE  reserve1='%s' AND rawMid <= %d AND state = %d", 
            TableUtils.getTableName(TbChatMessages.class), 0, app_pin, sid, 1);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Loads the row by msgid, sets the original flag and writes the whole row back. A missing row
     * does nothing, and errors are logged at debug level only.
     */
    public static void updateMsgImageOriginal(String myPin, String msgId, boolean original) {
        LogUtils.threadCheck(LOGTAG, "updateMsgImageOriginal");
        try {
            TbChatMessages tmp = getChatMessageByMsgId(myPin, msgId);
            if (tmp != null) {
                tmp.original = original;
                db(myPin).update(tmp);
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
    }
    /**
     * Marks messages sent by this account as read up to a mid. It selects rows of the conversation
     * with 0 < mid ≤ the given mid, sent from the formatted myPin, not in state 4 or 8, and with
     * readStatus 0, then sets readStatus on each. This method opens the database with the
     * formatted myPin, not the raw value.
     */
    public static List<TbChatMessages> updateMsgReadByMid(String myPin, String app_pin, long mid, int readStatus) {
        LogUtils.threadCheck(LOGTAG, "updateMsgReadByMid");
        String appPin = LogicUtils.getFormattedMyPin(app_pin);
        String myPinFormatted = LogicUtils.getFormattedMyPin(myPin);
        WhereBuilder statement = WhereBuilder.b("app_pin", "=", appPin).and("mid", "<=", mid)
                .and("mid", "!=", 0).and("from2", "=", myPinFormatted)
                .and("state", "<>", 4)
                .and("state", "<>", 8)
                .and("readStatus", "=", 0);
        List<TbChatMessages> list = null;
        try {
            long t0 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢", "-10- 刷新已读状态，查找符合条件的数据 ");
            list = db(myPinFormatted).findAll(Selector.from(TbChatMessages.class).where(statement));
            long t1 = System.currentTimeMillis();
            int count = 0;
            if (list != null && list.size() > 0) {
                LogUtils.i("排查进入会话页面慢", "-11- 查找完毕，条数： " + list.size() + "耗时：" + (t1 - t0));
                for (TbChatMessages tmp : list) {
                    tmp.readStatus = readStatus;
                    count++;
                }
                // updateAll writes only the readStatus column, so other fields of these loaded
                // rows are not written back.
                db(myPinFormatted).updateAll(list, "readStatus");
                LogUtils.d(LOGTAG, "批量刷新未读数，app_pin:" + appPin + ",mid:" + mid + ",刷新条数：" + count);
            } else {
                LogUtils.d(LOGTAG, "未刷新未读数，app_pin:" + appPin + ",mid:" + mid);
            }
            long t2 = System.currentTimeMillis();
            LogUtils.i("排查进入会话页面慢",  "-12- 更新完毕，条数： " + list.size() +  "，耗时：" + (t2 - t1) + ",总耗时：" + (t2 - t0));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    /**
     * Loads the row by msgid, sets readStatus and writes the whole row. A missing row is only
     * logged.
     */
    public static void updateMsgReadStatus(String myPin, String messageId, int readStatus) {
        LogUtils.threadCheck(LOGTAG, "updateMsgReadStatus");
        try {
            TbChatMessages message = getChatMessageByMsgId(myPin, messageId);
            if (message != null) {
                message.readStatus = readStatus;
                db(myPin).update(message);
                LogUtils.d(LOGTAG, "发送的消息已被读，id:" + messageId + "，myPin：" + myPin);

            } else {
                LogUtils.e(LOGTAG, "未找到这条消息，id:" + messageId + "，myPin：" + myPin);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Copies the revoke status, time and B-side content onto the stored row. A missing row is
     * ignored, and DbException is logged.
     */
    public static void updateMsgRevokeStatus(String myPin, String msgId, String revokeStatus, long revokeTime, String revokeContentToB) {
        LogUtils.threadCheck(LOGTAG, "updateMsgRevokeStatus");
        try {
            TbChatMessages tmp = getChatMessageByMsgId(myPin, msgId);
            if (tmp != null) {
                tmp.revokeStatus = revokeStatus;
                tmp.revokeTime = revokeTime;
                tmp.revokeContentToB = revokeContentToB;
                db(myPin).update(tmp);
            }
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
    }


    /**
     *
     * @param myPin
     * @param app_pin
     * @param id
     * @param mid
     * @return
     */
    public static boolean isChatMsgExist(String myPin, String app_pin, String id, long mid) {
        // Empty id together with mid 0 counts as existing. A non-empty id is matched against the
        // "id" column, which is the row id rather than msgid. Otherwise the row is matched by mid
        // within the formatted app_pin. DbException reports false.
        LogUtils.threadCheck(LOGTAG, "isChatMsgExist");
        if (TextUtils.isEmpty(id) && mid == 0) {
            return true;
        }
        boolean result = false;
        WhereBuilder whereBuilder = WhereBuilder.b("app_pin", "=", LogicUtils.getFormattedMyPin(app_pin));
        if (TextUtils.isEmpty(id)) {
            whereBuilder.and("mid", "=", mid);
        } else {
            whereBuilder.and("id", "=", id);
        }
        try {
            result = db(myPin).findFirst(Selector.from(TbChatMessages.class).where(whereBuilder)) != null;
        } catch (DbException e) {
            LogUtils.e(LOGTAG, e.toString());
        }
        return result;
    }


    /**
     * Deletes the rows with this msgid from both tables, using the same condition for each. Any
     * exception returns false.
     */
    public static boolean deleteChatMessages(String myPin, String messageId) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        boolean result = true;
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("msgid", "=", messageId);
            db(myPin).delete(TbChatMessages.class, whereBuilder);
            db(myPin).delete(TbChatInfo.class, whereBuilder);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 更新消息状态，状态为3或8的消息不更新
     */
    public static boolean updateChatMessageState(String myPin, String msgId, int newState) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        boolean result = true;
        try {
            String sql = String.format(
                    "UPDATE %s SET state = %d WHERE msgid = '%s' AND state <> %d AND state <> %d",
                    TableUtils.getTableName(TbChatMessages.class),
                    newState,
                    msgId,
                    3,
                    8);
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Deletes only from the message table; chat info rows for these ids stay. The id list is
     * turned into a "(a,b,...)" text by CommonUtil.makeToArrayString.
     */
    public static boolean deleteChatMessages(String myPin, ArrayList<String> messageIds) {
        LogUtils.threadCheck(LOGTAG, "deleteChatMessages");
        boolean result = true;
        try {
            String sql = String.format("DELETE FROM %s WHERE msgid IN %s", TableUtils.getTableName
                            (TbChatMessages.class),
                    CommonUtil.makeToArrayString(messageIds, ",", "(", ")"));
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }


    @SuppressLint("DefaultLocale")
    public static boolean updateChatMessageState(String myPin, String app_pin, String venderId, long mid, int newState) {
        LogUtils.threadCheck(LOGTAG, "updateChatMessageState");
        boolean result = true;
        try {
            db(myPin).createTableIfNotExist(TbChatMessages.class);
            String sql;
            String tableName = TableUtils.getTableName(TbChatMessages.class);
            app_pin = LogicUtils.getFormattedMyPin(app_pin);
            if (VenderUtils.isStoreVender(venderId)) {
                sql = String.format(
                        "UPDATE %s SET state = %d WHERE mid <= %d AND app_pin = '%s' " +
                                " AND state <> %d AND state <> %d AND venderId = '%s'",
                        tableName,
                        newState,
                        mid,
                        app_pin,
                        3,
                        8,
                        venderId);
            } else {
                sql = String.format(
                        "UPDATE %s SET state = %d WHERE mid <= %d AND app_pin = '%s' " +
                                " AND state <> %d AND state <> %d AND ( venderId = '%s' OR venderId IS NULL )",
                        tableName,
                        newState,
                        mid,
                        app_pin,
                        3,
                        8,
                        venderId);
            }
            db(myPin).execNonQuery(sql);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Saves one message and returns true only when saveBindingId ran without a DbException.
     * Template data and venderId are normalised first, and existence is checked by msgid. A mid of
     * 1000000000 bypasses the existence check in both branches, so such a row is always passed to
     * saveBindingId.
     */
    public static boolean saveChatMessage(String myPin, TbChatMessages msg) {
        LogUtils.threadCheck(LOGTAG, "saveChatMessage");
        boolean result = false;
        try {
            MessageUtil.processTemplateMessage(msg);
            MessageUtil.processVenderId(msg);
            boolean isMsgExist = existChatMsg(myPin, msg);
            if (FallbackSwitch.withJM6290("DDUpdateRoamingMessage")) {
                // With the switch on, an existing row is rewritten only when its magic-card change
                // is newer; isMagicCardMessageChanged has then already copied the stored row id
                // onto msg.
                if (1000000000 != msg.mid && isMsgExist && !isMagicCardMessageChanged(msg)) {
                    return result;
                }
                msg.mypin = myPin;
                db(myPin).saveBindingId(msg);
                if (msg.chatinfo != null) {
                    msg.chatinfo.app_pin = msg.app_pin;
                    msg.chatinfo.datetime = msg.datetime;
                    msg.chatinfo.msgId = msg.msgid;
                    ChatInfoHelper.saveChatInfo(myPin, msg.chatinfo);
                }
            } else {
                // With the switch off, an existing row is never saved again: updateMessage merges
                // revoke, magic-card, language and voice-text changes into it, and false is
                // returned even when that merge wrote.
                if (1000000000 != msg.mid && isMsgExist) {
                    updateMessage(myPin, msg);
                    return result;
                }
                msg.mypin = myPin;
                db(myPin).saveBindingId(msg);
                updateChatInfo(myPin, msg);
            }
            result = true;
        } catch (DbException e) {
            LogUtils.log("=DD=数据库保存ChatMessage失败！id : " + msg.msgid + "uuid : " + msg.uuid
                    + Log.getStackTraceString(e));
        }
        return result;
    }

}
