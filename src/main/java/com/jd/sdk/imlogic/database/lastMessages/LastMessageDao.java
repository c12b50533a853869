/*
 * Reads and writes last_message rows, one per conversation, in the account database that db(myKey)
 * resolves from the pin and app id inside myKey. Every public method catches and logs its own
 * exceptions. Writes come in a plain form and a form that opens its own transaction. On failure,
 * list queries return an empty list, except findAllWithTimestampSort, which returns null;
 * single-row queries return null. saveSyncResult merges a server change list into the stored rows
 * inside one transaction. It inserts sessions that are not stored yet, skips sessions whose stored
 * copy isLocalLast judges as new or newer, and adds every row it wrote to the caller's collector.
 */
package com.jd.sdk.imlogic.database.lastMessages;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.tcp.protocol.chatList.down.TcpDownSyncResult;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements TbColumn only so the column-name constants can be used here without qualification.
 */
public class LastMessageDao implements TbLastMessage.TbColumn {
    private static final String TAG = LastMessageDao.class.getSimpleName();

    /**
     * Opens no transaction of its own. An empty myKey or a null row is ignored without logging.
     */
    public static void save(String myKey, TbLastMessage lastMessage) {
        if (TextUtils.isEmpty(myKey) || lastMessage == null) {
            return;
        }
        try {
            // 不使用事务
            db(myKey).saveBindingId(lastMessage);
        } catch (Exception e) {
            LogUtils2.error(TAG, "saveNoTransaction", e);
        }
    }

    /**
     * Same write as save, but inside its own transaction on the panel db(myKey) returns.
     */
    public static void saveWithTransaction(final String myKey, final TbLastMessage lastMessage) {
        if (TextUtils.isEmpty(myKey) || lastMessage == null) {
            return;
        }
        try {
            db(myKey).beginTransaction();
            db(myKey).saveBindingId(lastMessage);
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, "save", e);
        } finally {
            // endTransaction runs in finally, so the transaction is closed even when the write
            // throws. In that case setTransactionSuccessful was never reached.
            db(myKey).endTransaction();
        }
    }

    /**
     * Updates the existing row for msg with no transaction. An empty key or a null row is ignored.
     */
    public static void update(String myKey, TbLastMessage msg) {
        if (TextUtils.isEmpty(myKey) || msg == null) {
            return;
        }
        try {
            // 不使用事务
            db(myKey).update(msg);
        } catch (Exception e) {
            LogUtils2.error(TAG, "updateNoTransaction", e);
        }
    }

    /**
     * Transactional form of update. The begin, commit-mark and finally-end steps follow the same
     * order as saveWithTransaction.
     */
    public static void updateWithTransaction(final String myKey, final TbLastMessage message) {
        if (TextUtils.isEmpty(myKey) || message == null) {
            return;
        }
        try {
            db(myKey).beginTransaction();
            db(myKey).update(message);
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, "update", e);
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * Removes the row whose sessionKey equals the argument. Neither argument is checked before the
     * panel is resolved.
     */
    public static void delete(String myKey, String sessionKey) {
        try {
            db(myKey).delete(TbLastMessage.class, WhereBuilder.build(SESSION_KEY, "=", sessionKey));
        } catch (Exception e) {
            LogUtils2.error(TAG, "delete", e);
        }
    }

    /**
     * Clears the whole table in the panel resolved from myKey, with no filter on the myKey column.
     */
    public static void deleteAll(String myKey) {
        try {
            db(myKey).delete(TbLastMessage.class);
        } catch (Exception e) {
            LogUtils2.error(TAG, "deleteAll", e);
        }
    }

    public static List<TbLastMessage> findAll(String myKey) {
        try {
            // Filters the opt column against the IS_VISIBLE bit with the "|=" operator of
            // WhereBuilder.
            WhereBuilder b = WhereBuilder.build(OPT, "|=", TbLastMessage.Opt.IS_VISIBLE);
            return db(myKey).findAll(Selector.from(TbLastMessage.class).where(b));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findAll", e);
        }
        return new ArrayList<>();
    }

    public static List<TbLastMessage> findAllWithTimestampSort(String myKey) {
        try {
            WhereBuilder b = WhereBuilder.build(OPT, "|=", TbLastMessage.Opt.IS_VISIBLE);
            // Same visibility filter as findAll, ordered on sortTimestamp, the column
            // saveSyncResult keeps at the larger of its old value and the message time.
            return db(myKey).findAll(Selector.from(TbLastMessage.class).where(b).orderBy(SORT_TIMESTAMP, true));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findAllWithTimestampSort", e);
        }
        // Returns null rather than an empty list on failure, so callers must check for null.
        return null;
    }

    public static List<TbLastMessage> findByType(String myKey, int type) {
        try {
            // conversationType holds 1 for single chat, 2 for group and 3 for official account, as
            // set by the fill methods of TbLastMessage.
            WhereBuilder b = WhereBuilder.build(CONVERSATION_TYPE, "=", type);
            return db(myKey).findAll(Selector.from(TbLastMessage.class).where(b));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findByType", e);
        }
        return new ArrayList<>();
    }

    public static TbLastMessage findByMsgId(String myKey, String msgId) {
        try {
            WhereBuilder b = WhereBuilder.build(MSG_ID, "=", msgId);
            // findFirst returns one matching row; null comes back when the query throws.
            return db(myKey).findFirst(Selector.from(TbLastMessage.class).where(b));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findByMsgId", e);
        }
        return null;
    }

    public static TbLastMessage findBySessionKey(String myKey, String sessionKey) {
        try {
            WhereBuilder b = WhereBuilder.build(SESSION_KEY, "=", sessionKey);
            return db(myKey).findFirst(Selector.from(TbLastMessage.class).where(b));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findBySessionKey", e);
        }
        return null;
    }

    /**
     * 保存同步结果
     * @param myKey 当前账号 key
     * @param changeList 变更列表
     * @param saveCollector 要保存到本地的列表
     */
    public static void saveSyncResult(
            final String myKey,
            List<TbLastMessage> changeList,
            List<TbLastMessage> saveCollector) {
        // The transaction covers the lookup and every insert and update below, so the whole merge
        // is kept or dropped as one. changeList and saveCollector must be non-null.
        try {
            db(myKey).beginTransaction();
            // 先查一遍本地会话
            WhereBuilder b = WhereBuilder.build(MY_KEY, "=", myKey);
            List<TbLastMessage> recentContacts = db(myKey).findAll(Selector.from(TbLastMessage.class).where(b));

            // Index of the stored rows by sessionKey, so each change finds its stored row without
            // another query.
            Map<String, TbLastMessage> existingSessionKeySet = new ArrayMap<>();
            if (!ListUtils.isEmpty(recentContacts)) {
                for (TbLastMessage lastMessage : recentContacts) {
                    existingSessionKeySet.put(lastMessage.sessionKey, lastMessage);
                }
            }

            // 遍历变更列表
            for (TbLastMessage lastMessage : changeList) {
                // Per-item try: one failing change is logged and skipped while the loop and the
                // transaction go on.
                try {
                    final String sk = lastMessage.sessionKey;
                    // A change without a sessionKey cannot be matched or held under the unique
                    // index, so it is dropped.
                    if (TextUtils.isEmpty(sk)) {
                        LogUtils2.error(TAG, "ERROR: sessionKey is null ，continue 。" + lastMessage.toString());
                        continue;
                    }

                    TbLastMessage dbL = existingSessionKeySet.get(sk);
                    // 本地库里没有，直接保存到本地
                    if (null == dbL) {
                        // A fresh row receives the copied fields, so the incoming object is not
                        // itself saved. myKey comes from the change, not from the parameter.
                        TbLastMessage savingLastMsg = new TbLastMessage();
                        savingLastMsg.fillBySelf(lastMessage);
                        savingLastMsg.opt = OptUtils.setVisible(savingLastMsg.opt, true);
                        // A new session sorts by the time of its last message.
                        savingLastMsg.sortTimestamp = savingLastMsg.msgTimestamp;
                        db(myKey).saveBindingId(savingLastMsg);
                        saveCollector.add(savingLastMsg);
                        continue;
                    }

                    // 服务端和本地都有，就更新到本地库
                    if (isLocalLast(dbL, lastMessage)) {
                        final long localMid = dbL.msgMid;
                        final long netMid = lastMessage.msgMid;
                        final long localTime = dbL.msgTimestamp;
                        final long netTIme = lastMessage.msgTimestamp;
                        String info = "本地会话比服务端会话更新，不更新。sessionKey：" + dbL.sessionKey + ",localMid:" + localMid + ",netMid:" + netMid + ",localTime:" + localTime + ",netTIme:" + netTIme;
                        LogUtils2.info(TAG, info);
                        continue;
                    }

                    // 更新本地会话
                    dbL.fillBySelf(lastMessage);
                    dbL.opt = OptUtils.setVisible(dbL.opt, true);

                    // sortTimestamp 取原值与消息时间戳中较大者
                    dbL.sortTimestamp = max(dbL.sortTimestamp, dbL.msgTimestamp);
                    db(myKey).update(dbL);
                    saveCollector.add(dbL);

                } catch (Exception e) {
                    LogUtils2.warn(TAG, "putRecentContacts.->更新最近联系人列表出错，Exception->" + e.toString());
                }
            }

            // Only reached when nothing outside the per-item try has thrown.
            db(myKey).setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error(TAG, "ERROR: saveSyncResult . e ", e);
        } finally {
            db(myKey).endTransaction();
        }
    }

    /**
     * Picks the per-account database from the pin and app id that AccountUtils extracts from
     * myKey.
     */
    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(
                AccountUtils.getUserPinFromKey(myKey),
                AccountUtils.getUserAppIdFromKey(myKey));
    }

    private static DBPanel db(String pin, String appId) {
        return DBPanel.getInstance(pin, appId);
    }

    /**
     * Returns the larger value; for example, max(3, 7) returns 7 and max(7, 7) returns 7.
     */
    private static long max(long i , long j) {
        if (j > i) {
            i = j;
        }
        return i;
    }

    /**
     * True when the stored row is at least as new as the server one. mid is compared first, then
     * timestamp. Example: stored mid 100 at 5000 against server mid 120 at 4000 is true, because
     * the timestamp branch decides. Stored mid 100 at 3000 against server mid 120 at 4000 is
     * false.
     */
    private static boolean isLocalLast(TbLastMessage dbM, TbLastMessage lastMessage) {
        boolean isLocalNew;
        if (dbM.msgMid >= lastMessage.msgMid) {
            isLocalNew = true;// 本地一致会话mid比服务端一致会话mid新，就不保存到本地.
        } else if (dbM.msgTimestamp >= lastMessage.msgTimestamp) {
            isLocalNew = true;// 本地一致会话时间戳比服务端一致会话时间戳新，就不保存到本地.
        } else {
            isLocalNew = false;
        }
        return isLocalNew;
    }

    /**
     * Builds a session key from a sync entry. A group id wins. Otherwise the key is assembled from
     * the uid pin and app. With neither present, the result is the empty string.
     */
    private static String getSessionKey(TcpDownSyncResult.ChangeListBean bean) {
        // 找出 sessionKey
        String sk = "";
        if (!TextUtils.isEmpty(bean.gid)) {
            sk = bean.gid;
        } else if (null != bean.uid) {
            sk = AccountUtils.assembleUserKey(bean.uid.pin, bean.uid.app);
        }
        return sk;
    }
}
