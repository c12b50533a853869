/*
 * Static data-access helpers for official-account rows, each call resolving the per-user database
 * from a combined account key. Writes and lookups catch and log exceptions. When the database
 * fails, findByCode and findAll return null, and save, update and delete give the caller no
 * signal. Marking an account read goes through the last-message table rather than the account
 * table.
 */
package com.jd.sdk.imlogic.database.official;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.database.official.TbOfficialAccount.TbColumn;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

public class OfficialAccountDao implements TbOfficialAccount.TbColumn {

    private static final String TAG = "OfficialAccountDao";

    private static DBPanel db(String userPin, String userApp) {
        return DBPanel.getInstance(userPin, userApp);
    }

    /**
     * Splits myKey into user pin and app id so every method can reach the same per-user DBPanel
     * from one string.
     */
    private static DBPanel db(String myKey) {
        return DBPanel.getInstance(AccountUtils.getUserPinFromKey(myKey), AccountUtils.getUserAppIdFromKey(myKey));
    }

    public static void save(String myKey, TbOfficialAccount tbOfficialAccount) {
        try {
            db(myKey).saveBindingId(tbOfficialAccount);
        } catch (Exception e) {
            LogUtils2.error(TAG, "", e);
        }
    }

    public static void update(String myKey, TbOfficialAccount tbOfficialAccount) {
        try {
            db(myKey).update(tbOfficialAccount);
        } catch (Exception e) {
            LogUtils2.error(TAG, "", e);
        }
    }

    /**
     * Returns true only when both arguments are non-empty and a last-message row keyed by
     * accountCode exists. That row's unread count is then set to zero and written back.
     */
    public static boolean readMessage(String myKey, String accountCode) {
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(accountCode)) {
            return false;
        }

        TbLastMessage lastMessage = LastMessageDao.findBySessionKey(myKey, accountCode);
        if (lastMessage == null) {
            return false;
        }

        lastMessage.unreadCount = 0;
        LastMessageDao.update(myKey, lastMessage);
        return true;
    }

    public static TbOfficialAccount findByCode(String myKey, String accountCode) {
        LogUtils2.warnIfOnMainThread(TAG, "findByCode");
        try {
            // Matches on the accountCode column alone, and findFirst yields one row even if
            // several rows share the code.
            Selector selector = Selector.from(TbOfficialAccount.class).where(TbColumn.ACCOUNT_CODE, "=", accountCode);
            return db(myKey).findFirst(selector);
        } catch (Exception e) {
            LogUtils2.error(TAG, "", e);
            return null;
        }
    }

    public static void delete(String myKey, String accountCode) {
        try {
            db(myKey).delete(TbOfficialAccount.class, WhereBuilder.build(TbColumn.ACCOUNT_CODE, "=", accountCode));
        } catch (Exception e) {
            LogUtils2.error(TAG, "delete", e);
        }
    }

    public static List<TbOfficialAccount> findAll(String myKey) {
        try {
            return db(myKey).findAll(Selector.from(TbOfficialAccount.class));
        } catch (Exception e) {
            LogUtils2.error(TAG, "findAll", e);
            return null;
        }
    }
}
