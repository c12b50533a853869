/*
 * Opens one encrypted SQLite database through its base helper and defines its schema. On create it
 * builds the contact, chat list, group info, vendor info and pin mapping tables. On upgrade it
 * runs compareTable for those same tables, then adds later columns to the chat message, phase,
 * group user, group info, group chat message, contact user, chat info and account info tables.
 * Inserts, deletes and updates go only to the five contact and chat list tables. A static helper
 * copies an encrypted file into a plain one, and a corruption handler reports failures to the
 * monitor.
 */
package jd.dd.contentproviders.database;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import android.database.DatabaseErrorHandler;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.base.AbstractSQLiteHelper;
import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.columns.ContactLabel;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.columns.GroupInfoColumns;
import jd.dd.contentproviders.columns.PinMapping;
import jd.dd.contentproviders.columns.VendorInfo;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * Implements DDTables so the table-name constants can be used unqualified.
 */
public class DbHelper extends AbstractSQLiteHelper implements DDTables {

    private final static boolean SQL_PRINT = false;

    /**
     * Each helper gets its own error handler carrying the same name and version, so a corruption
     * report says which database failed.
     */
    public DbHelper(String dbName, byte[] key, int dbVersion, Context context) {
        super(context, dbName, key, dbVersion, new DatabaseErrorHandlerImpl(dbName,dbVersion));
    }

    /**
     * Passed to the base helper as the corruption handler; onCorruption only records the event and
     * does not delete, close or rebuild the file.
     */
    private static class DatabaseErrorHandlerImpl implements DatabaseErrorHandler {

        private final String dbName;
        private final int   dbVersion;

        public DatabaseErrorHandlerImpl(String dbName, int dbVersion) {
            super();
            this.dbName = dbName;
            this.dbVersion = dbVersion;
        }

        @Override
        public void onCorruption(SQLiteDatabase dbObj) {
            // With version 62 and a path, the text is "dbVersion62 , dbPath" followed by the path,
            // since no separator follows either label; with a null dbObj only "dbVersion62 , " is
            // sent.
            StringBuilder params = new StringBuilder();
            params.append("dbVersion").append(dbVersion).append(" , ");
            if (dbObj != null) {
                params.append("dbPath").append(dbObj.getPath());
            }
            KfBizMonitorHelper.monitorDatabase("corruption", dbName, params.toString());
        }
    }

    /**
     * Opens the file at oldPath with the key, attaches newPath with an empty key, and exports all
     * of main into it so newPath ends up as an unencrypted copy. A missing oldPath returns at
     * once, every failure is logged and swallowed, and the method returns null on every path, so
     * callers can only check the new file.
     */
    public static String decryptWithWCDB(String oldPath, String newPath, String allegedKey) {
        LogUtils.d(TAG, "decryptWithWCDB() called with: oldDatabase = [" + oldPath + "], newDatabase = [" + newPath + "], passphrase = [***]");
        File originalFile = new File(oldPath);
        if (!originalFile.exists()) {
            LogUtils.i(TAG, "decryptWithWCDB: original file not exist !!!");
            return null;
        }
        SQLiteDatabase db = null;
        try {
            LogUtils.i(TAG, "decryptWithWCDB: new path: " + newPath);
            File fileToCreate = new File(newPath);
            // The target is removed, or created empty when absent, so the export never merges into
            // rows left by an earlier run; SQLite creates the attached file again when it is
            // missing.
            if (fileToCreate.exists()) {
                LogUtils.i(TAG, "decryptWithWCDB: delete: "+fileToCreate);
                fileToCreate.delete();
            } else {
                fileToCreate.createNewFile();
            }
            // allegedKey must not be null, because it is escaped into the key statement outside
            // any null check.
            db = SQLiteDatabase.openOrCreateDatabase(originalFile.getAbsolutePath(), null);
            db.execSQL("PRAGMA key = " + DatabaseUtils.sqlEscapeString(allegedKey) + ";");
            // export the encrypted main database into the attached plain one
            db.execSQL(String.format("ATTACH DATABASE %s AS old KEY '';", DatabaseUtils.sqlEscapeString(fileToCreate.getPath())));
            db.beginTransaction();
            // The export runs inside a transaction so the copy is committed as one unit. Any
            // exception is logged and swallowed, and in that case the transaction and db are
            // ended and closed in the finally block.
            DatabaseUtils.stringForQuery(db, "SELECT sqlcipher_export('old', 'main');", null);
            // Marking success before endTransaction commits the export, and the following DETACH
            // and close mean the finally block finds db closed and does nothing.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.execSQL("DETACH DATABASE old;");
            db.close();
        } catch (Exception e) {
            LogUtils.e(TAG, "decryptWithWCDB: ", e);
        } finally {
            // Reached with db still open only after an exception; ending a transaction that was
            // not marked successful rolls the partial export back.
            if (db != null && db.isOpen()) {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
                db.close();
            }
        }
        String result = null;
        LogUtils.d(TAG, "decryptWithWCDB() returned: " + result);
        return result;
    }

    @Override
    protected void onCreateEx(SQLiteDatabase db) {
        // The eight tables are created in the same order onUpgradeEx compares them, and each call
        // pairs a name from DDTables with the map returned by the matching columns class.
        createTable(db, CONTACT_GROUP_TABLE, contactGroupTable());
        createTable(db, CONTACT_USER_TABLE, contactUserTable());
        createTable(db, CONTACT_LABEL_TABLE, contactLabelTable());
        createTable(db, CONTACT_GROUP_USER_TABLE, contactGroupUserTable());
        createTable(db, CHAT_LIST_TABLE, chatListTable());
        createTable(db, GROUP_INFO_TABLE, GroupInfoColumns.createTable());
        createTable(db, VENDOR_INFO_TABLE, VendorInfo.INSTANCE.createTable());
        createTable(db, PIN_MAPPING_TABLE, PinMapping.INSTANCE.createTable());
    }

    @Override
    protected void onUpgradeEx(SQLiteDatabase db, List<String> tableNames) {
        // tableNames comes from the base helper; compareTable runs for each of the eight tables
        // that onCreateEx creates, so keep the two lists in step when adding a table.
        compareTable(db, tableNames, CONTACT_GROUP_TABLE, contactGroupTable());
        compareTable(db, tableNames, CONTACT_USER_TABLE, contactUserTable());
        compareTable(db, tableNames, CONTACT_LABEL_TABLE, contactLabelTable());
        compareTable(db, tableNames, CONTACT_GROUP_USER_TABLE, contactGroupUserTable());
        compareTable(db, tableNames, CHAT_LIST_TABLE, chatListTable());
        compareTable(db, tableNames, GROUP_INFO_TABLE, GroupInfoColumns.createTable());
        compareTable(db, tableNames, VENDOR_INFO_TABLE, VendorInfo.INSTANCE.createTable());
        compareTable(db, tableNames, PIN_MAPPING_TABLE, PinMapping.INSTANCE.createTable());
        // Each add method has its own try/catch, so an error in one group is logged and later
        // groups still run, but the remaining columns of the failing group are skipped.
        addChatMessageColumn(db);
        addPhaseColumn(db);
        addGroupUserColumn(db);
        addGroupInfoColumn(db);
        addChatGroupMessageColumn(db);
        addContactUserColumn(db);
        addTbChatInfoColumn(db);
        addTbAccountInfoColumn(db);
    }

    /**
     * venderId and askType are also added to both chat message tables by addChatMessageColum.
     */
    private void addTbChatInfoColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbChatInfo.class);
            addColumn(db, tableName, "msgSourceFlag", text(), "0");
            addColumn(db, tableName, "msgSourceFlagStyle", text(), "0");
            addColumn(db, tableName, "venderId", text());
            addColumn(db, tableName, "askType", text());
        } catch (Exception e) {
            LogUtils.e(TAG, "chatinfo ADD column faild >>><<<:", e);
        }
    }

    /**
     * The table name comes from the ContactUser column class, not from a Tb class as in the other
     * add methods.
     */
    private void addContactUserColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(ContactUser.class);
            addColumn(db, tableName, "jdScore", text());
            addColumn(db, tableName, "orderStatus", text());
            addColumn(db, tableName, "isBlacklist", integer(-1));
            addColumn(db, tableName, "pinNeedDesen", integer(-1));
        } catch (Exception e) {
            LogUtils.e(TAG, "contact_user_table ADD jdScore column faild >>><<<:", e);
        }
    }

    /**
     * Adds the same columns as addChatMessageColumn except its first three and the two voice
     * fields, then the shared list.
     */
    private void addChatGroupMessageColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbGroupChatMessage.class);
            addColumn(db, tableName, "protocolType", text());
            addColumn(db, tableName, "localFilePath", text());
            addColumn(db, tableName, "attachmentState", integer());
            addColumn(db, tableName, "chatTransferType", text(), "0");
            addColumn(db, tableName, "msgSourceFlag", text(), "0");
            addColumn(db, tableName, "msgSourceFlagStyle", text(), "0");
            addColumn(db, tableName, "contentToB", text());
            addColumn(db, tableName, "contentToC", text());
            addColumn(db, tableName, "revokeContentToB", text());
            addColumn(db, tableName, "revokeContentToC", text());
            addColumn(db, tableName, "msgOperationJson", text());
            addColumn(db, tableName, "change", text());
            addColumn(db, tableName, "changedTimestamp", integer());
            // Called last and inside this try, so an exception from any earlier column skips the
            // shared ones too.
            addChatMessageColum(db, tableName);
        } catch (Exception e) {
            LogUtils.e(TAG, "group_chat_message ADD protocolType column faild >>><<<:", e);
        }
    }

    private void addChatMessageColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbChatMessages.class);
            addColumn(db, tableName, "chat_invite_evaluate", text(), "0");
            addColumn(db, tableName, "template", text());
            addColumn(db, tableName, "nativeId", text());
            addColumn(db, tableName, "protocolType", text());
            addColumn(db, tableName, "localFilePath", text());
            addColumn(db, tableName, "attachmentState", integer());
            addColumn(db, tableName, "chatTransferType", text(), "0");
            addColumn(db, tableName, "msgSourceFlag", text(), "0");
            addColumn(db, tableName, "msgSourceFlagStyle", text(), "0");
            addColumn(db, tableName, "contentToB", text());
            addColumn(db, tableName, "contentToC", text());
            addColumn(db, tableName, "revokeContentToB", text());
            addColumn(db, tableName, "revokeContentToC", text());
            addColumn(db, tableName, "msgOperationJson", text());
            addColumn(db, tableName, "change", text());
            addColumn(db, tableName, "changedTimestamp", integer());
            addColumn(db, tableName, "voiceText", text());
            addColumn(db, tableName, "voiceOriginText", text());
            addChatMessageColum(db, tableName);
        } catch (Exception e) {
            LogUtils.e(TAG, "chat_message ADD chat_invite_evaluate column faild >>><<<:", e);
        }
    }

    /**
     * Shared by both message tables; it has no try/catch of its own, so an exception ends it early
     * and is caught and logged by the caller.
     */
    private void addChatMessageColum(SQLiteDatabase db, String tableName) {
        addColumn(db, tableName, "hasTranslated", integer(), "0");
        addColumn(db, tableName, "chatTranslateSys", text());
        addColumn(db, tableName, "toLang", text());
        addColumn(db, tableName, "riskCode", text());
        addColumn(db, tableName, "riskName", text());
        addColumn(db, tableName, "quote", text());

        addColumn(db, tableName, "venderId", text());
        addColumn(db, tableName, "askType", text());
        addColumn(db, tableName, "sid", text());
        addColumn(db, tableName, "riskLevel", integer());
        addColumn(db, tableName, "subType", text());
        addColumn(db, tableName, "extraInfo", text());
    }

    private void addGroupUserColumn(SQLiteDatabase db) {
        try {
            addColumn(db, TableUtils.getTableName(TbGroupUserInfo.class), "banned", integer(), "0");
        } catch (Exception e) {
            LogUtils.e(TAG, "groupUser ADD banned column faild >>><<<:", e);
        }
    }

    private void addGroupInfoColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbGroupInfo.class);
            addColumn(db, tableName, "forbidAll", text(), "0");
            addColumn(db, tableName, "groupType", integer(), "1");
            addColumn(db, tableName, "autoReply", text());
        } catch (Exception e) {
            LogUtils.e(TAG, "groupinfo ADD forbidAll column faild >>><<<:", e);
        }
    }

    private void addPhaseColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbPhase.class);
            // Several text columns here, such as imagesURL and phase_remark, pass "0" as the extra
            // string argument, and cardName passes the empty string.
            addColumn(db, tableName, "imagesURL", text(), "0");
            addColumn(db, tableName, "phaseType", integer(), "0");
            addColumn(db, tableName, "group_order", integer(), "-1");
            addColumn(db, tableName, "phase_remark", text(), "0");
            addColumn(db, tableName, "cardName", text(), "");
            addColumn(db, tableName, "imageWidth", integer(), "0");
            addColumn(db, tableName, "imageHeight", integer(), "0");
        } catch (Exception e) {
            LogUtils.e(TAG, "phase ADD imagesURL column faild >>><<<:", e);
        }
    }

    private void addTbAccountInfoColumn(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbAccountInfo.class);
            addColumn(db, tableName, "robotAvatar", text());
            addColumn(db, tableName, "venderLogo", text());
            addColumn(db, tableName, "mallList", text());
        } catch (Exception e) {
            LogUtils.e(TAG, "TbAccountInfo ADD column faild >>><<<:", e);
        }
    }

    /**
     * Only the five contact and chat list tables are accepted; any other name, including null or
     * the group info, vendor info and pin mapping tables, throws RuntimeException. The second
     * argument to SQLiteDatabase.insert is the null-column hack: with empty values SQLite inserts
     * NULL into that column, since a row with no columns cannot be inserted. The result is the new
     * row id, or -1 when the insert fails.
     */
    public long insert(String table, ContentValues values) {
        // The 0 is never returned, because each branch assigns result or throws.
        long result = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (TextUtils.equals(table, CONTACT_GROUP_TABLE)) {
            result = db.insert(CONTACT_GROUP_TABLE, "contact_group_id", values);
        } else if (TextUtils.equals(table, CONTACT_USER_TABLE)) {
            result = db.insert(CONTACT_USER_TABLE, "contact_user_user_pin", values);
        } else if (TextUtils.equals(table, CONTACT_LABEL_TABLE)) {
            result = db.insert(CONTACT_LABEL_TABLE, "contact_label_id", values);
        } else if (TextUtils.equals(table, CONTACT_GROUP_USER_TABLE)) {
            result = db.insert(CONTACT_GROUP_USER_TABLE, "contact_group_user_gid", values);
        } else if (TextUtils.equals(table, CHAT_LIST_TABLE)) {
            result = db.insert(CHAT_LIST_TABLE, "chat_list_sid", values);
        } else {
            throw new RuntimeException("没有这张表：" + table);
        }
        return result;
    }

    /**
     * Same table check as insert; a null whereClause deletes every row of the chosen table, and
     * the result is the number of rows removed.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        int result = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (TextUtils.equals(table, CONTACT_GROUP_TABLE)) {
            result = db.delete(CONTACT_GROUP_TABLE, whereClause, whereArgs);
        } else if (TextUtils.equals(table, CONTACT_USER_TABLE)) {
            result = db.delete(CONTACT_USER_TABLE, whereClause, whereArgs);
        } else if (TextUtils.equals(table, CONTACT_LABEL_TABLE)) {
            result = db.delete(CONTACT_LABEL_TABLE, whereClause, whereArgs);
        } else if (TextUtils.equals(table, CONTACT_GROUP_USER_TABLE)) {
            result = db.delete(CONTACT_GROUP_USER_TABLE, whereClause, whereArgs);
        } else if (TextUtils.equals(table, CHAT_LIST_TABLE)) {
            result = db.delete(CHAT_LIST_TABLE, whereClause, whereArgs);
        } else {
            throw new RuntimeException("没有这张表：" + table);
        }
        return result;
    }

    /**
     * Same table check as insert and delete; returns the number of rows changed, which is 0 when
     * whereClause matches nothing.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        int result = 0;
        SQLiteDatabase db = getWritableDatabase();
        if (TextUtils.equals(table, CONTACT_GROUP_TABLE)) {
            result = db.update(CONTACT_GROUP_TABLE, values, whereClause, whereArgs);

        } else if (TextUtils.equals(table, CONTACT_USER_TABLE)) {
            result = db.update(CONTACT_USER_TABLE, values, whereClause, whereArgs);

        } else if (TextUtils.equals(table, CONTACT_LABEL_TABLE)) {
            result = db.update(CONTACT_LABEL_TABLE, values, whereClause, whereArgs);

        } else if (TextUtils.equals(table, CONTACT_GROUP_USER_TABLE)) {
            result = db.update(CONTACT_GROUP_USER_TABLE, values, whereClause, whereArgs);

        } else if (TextUtils.equals(table, CHAT_LIST_TABLE)) {
            result = db.update(CHAT_LIST_TABLE, values, whereClause, whereArgs);

        } else {
            throw new RuntimeException("没有这张表：" + table);
        }
        return result;
    }

    /**
     * These five wrappers return the column maps from the columns classes, and onCreateEx and
     * onUpgradeEx both call them, so each table has one definition for both paths.
     */
    private Map<String, String> contactGroupTable() {
        return ContactGroup.createTable();
    }

    private Map<String, String> contactUserTable() {
        return ContactUser.createTable();
    }

    private Map<String, String> contactLabelTable() {
        return ContactLabel.createTable();
    }

    private Map<String, String> contactGroupUserTable() {
        return ContactGroupUser.createTable();
    }

    private Map<String, String> chatListTable() {
        return ChatList.createTable();
    }

    private List<String> chatListIndex() {
        List<String> indexList = new ArrayList<>();
        indexList.add("chat_list_pin");
        return indexList;
    }
}
