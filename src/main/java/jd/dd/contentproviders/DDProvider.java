/*
 * Serves the contact, group, label, group-member and chat-list tables of a per-owner SQLite
 * database to content resolvers. Each call sets up the URI paths from DD if needed, asks DbManager
 * for the helper matching the URI, and switches on the UriMatcher code to pick a table. Writes
 * stamp row_last_update_time and notify the changed URI plus any join URI built on the changed
 * table, so cursors from the join queries reload. Errors go to KfBizMonitorHelper and are
 * swallowed, leaving 0 or null as the result; applyBatch and bulkInsert wrap their work in one
 * transaction.
 */
package jd.dd.contentproviders;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;

import jd.dd.contentproviders.base.BaseContentProvider;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.base.SqlArgsUtils;
import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.columns.ContactLabel;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.database.DDTables;
import jd.dd.contentproviders.database.DbHelper;
import jd.dd.contentproviders.database.DbManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.util.LogUtils;

public class DDProvider extends BaseContentProvider implements DDTables {

    private static final String TAG = DDProvider.class.getSimpleName();
    /**
     * Match codes returned by uriMatcher; the two RELATED codes have a case only in query, so
     * writes to those paths reach default and fail.
     */
    private static final int CONTACT_GROUP = 1;
    private static final int CONTACT_USER = 2;
    private static final int CONTACT_LABEL = 3;
    private static final int CONTACT_GROUP_USER = 4;
    private static final int CONTACT_GROUP_USER_RELATED = 5;
    private static final int CHAT_LIST = 6;
    private static final int CHAT_LIST_USER_RELATED = 7;

    /**
     * Static and shared by all instances; until initialInNeeded registers the paths, every match
     * returns NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Per-table projection maps built in initialInNeeded and handed to SQLiteQueryBuilder in query
     * to translate requested columns.
     */
    private static ColumnsMap contactGroupMaps;
    private static ColumnsMap contactUserMaps;
    private static ColumnsMap contactLabelMaps;
    private static ColumnsMap contactGroupUserMaps;
    private static ColumnsMap chatListMaps;

    /**
     * Source of per-owner DbHelper instances; null until initialInNeeded runs, which onCreate
     * ensures before applyBatch and bulkInsert use it without their own check.
     */
    private DbManager mDbManager;

    /**
     * 初始化数据库的CALL方法标识
     */
    public static final String CALL_METHOD_INIT_DATABASE = "call_method_init_database";

    /**
     * 初始化数据库
     *
     * @param databaseOwner 登录用户PIN
     */
    private void initDatabase(String databaseOwner){
        // Reached only through call with CALL_METHOD_INIT_DATABASE, whose arg supplies the owner.
        mDbManager.initDatabase(databaseOwner,getContext());
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /**
     * Runs the setup when uri is null, as from onCreate, or when its authority is empty or just
     * the suffix; a URI with a full authority skips it and relies on the state left by onCreate.
     * DD.create must come first because every addURI call reads DD.AUTHORITY.
     */
    private void initialInNeeded(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getAuthority()) || TextUtils.equals(uri.getAuthority(),DD.AUTHORITY_SUFFIX)) {
            String name = ManifestUtils.getPackageName(getContext()) + DD.AUTHORITY_SUFFIX;
            DD.create(name);
            mDbManager = DbManager.getInstance();

            uriMatcher.addURI(DD.AUTHORITY, DD.Group.PATH, CONTACT_GROUP);
            uriMatcher.addURI(DD.AUTHORITY, DD.User.PATH, CONTACT_USER);
            uriMatcher.addURI(DD.AUTHORITY, DD.Label.PATH, CONTACT_LABEL);
            uriMatcher.addURI(DD.AUTHORITY, DD.GroupUser.PATH, CONTACT_GROUP_USER);
            uriMatcher.addURI(DD.AUTHORITY, DD.GroupUser.GROUP_USER_PATH, CONTACT_GROUP_USER_RELATED);
            uriMatcher.addURI(DD.AUTHORITY, DD.ChatList.PATH, CHAT_LIST);
            uriMatcher.addURI(DD.AUTHORITY, DD.ChatList.CHAT_LIST_USER_PATH, CHAT_LIST_USER_RELATED);

            contactGroupMaps = ContactGroup.createMap();
            contactUserMaps = ContactUser.createMap();
            contactLabelMaps = ContactLabel.createMap();
            contactGroupUserMaps = ContactGroupUser.createMap();
            chatListMaps = ChatList.createMap();
        }
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // Declared outside try so the catch can report the database name; it stays null if
        // getDbHelper throws, and that failure is then dropped without a report.
        DbHelper helper = null;
        int delete = 0;
        try {
            initialInNeeded(uri);
            // The owner from the URI's databaseOwner parameter is used only to build the join URIs
            // to notify.
            String databaseOwner = LogicUtils.getOwnerFromUri(uri);
            helper = mDbManager.getDbHelper(uri, getContext());
            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    delete = helper.delete("contact_group_table", selection, selectionArgs);
                    break;
                case CONTACT_USER:
                    delete = helper.delete("contact_user_table", selection, selectionArgs);
                    // Both join queries LEFT JOIN contact_user_table, so removing contacts must
                    // also invalidate the group-member and chat-list join cursors.
                    if (delete > 0) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                case CONTACT_LABEL:
                    delete = helper.delete("contact_label_table", selection, selectionArgs);
                    break;
                case CONTACT_GROUP_USER:
                    delete = helper.delete("contact_group_user_table", selection, selectionArgs);
                    if (delete > 0) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                    }
                    break;
                case CHAT_LIST:
                    delete = helper.delete("chat_list_table", selection, selectionArgs);
                    if (delete > 0) {
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                default:
                    // Unknown paths, including the two join paths, throw here and the catch turns
                    // that into a return of 0.
                    throw new IllegalArgumentException();
            }
            // The request URI is notified after any matched delete, even one that removed no rows,
            // while update checks the count first.
            notifyUriIfNeeded(uri);
        } catch (Exception e) {
            if (helper != null)
                KfBizMonitorHelper.monitorDatabase("delete", helper.getDatabaseName(), e.getMessage());
        }
        return delete;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        DbHelper helper = null;
        long rowId = 0L;
        Uri notifyUri = null;
        try {
            initialInNeeded(uri);
            String databaseOwner = LogicUtils.getOwnerFromUri(uri);
            helper = mDbManager.getDbHelper(uri, getContext());
            // With null values the timestamp is skipped and null is passed on to helper.insert.
            if (values != null) {
                values.put("row_last_update_time", System.currentTimeMillis());
            }

            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    rowId = helper.insert("contact_group_table", values);
                    notifyUri = DD.Group.contentUri(databaseOwner);
                    break;
                case CONTACT_USER:
                    rowId = helper.insert("contact_user_table", values);
                    notifyUri = DD.User.contentUri(databaseOwner);

                    // notifyUri was just assigned, so this reduces to whether a row was inserted.
                    if (rowId > 0L && notifyUri != null) {
                        // CONTACT_GROUP_USER 和 ChatList 里面包含连接查询 需要监听发生变化了 来重新加载
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                case CONTACT_LABEL:
                    rowId = helper.insert("contact_label_table", values);
                    notifyUri = DD.Label.contentUri(databaseOwner);
                    break;
                case CONTACT_GROUP_USER:
                    rowId = helper.insert("contact_group_user_table", values);
                    notifyUri = DD.GroupUser.contentUri(databaseOwner);
                    if (rowId > 0L && notifyUri != null) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                    }
                    break;
                case CHAT_LIST:
                    rowId = helper.insert("chat_list_table", values);
                    notifyUri = DD.ChatList.contentUri(databaseOwner);
                    if (rowId > 0L && notifyUri != null) {
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            if (rowId > 0L && notifyUri != null) {
                notifyUri = ContentUris.withAppendedId(notifyUri, rowId);
                notifyUriIfNeeded(notifyUri);
                return notifyUri;
            }
        } catch (Exception e) {
            if (helper != null)
                KfBizMonitorHelper.monitorDatabase("insert", helper.getDatabaseName(), e.getMessage());
        }
        return null;
    }

    @Nullable
    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // An empty method skips the switch; every path ends in the base call, whose result is
        // returned.
        if (TextUtils.isEmpty(method)) {
            return super.call(method, arg, extras);
        }
        switch (method){
            case CALL_METHOD_INIT_DATABASE:
                // arg carries the owner PIN of the database to initialise; extras are not used
                // here.
                initDatabase(arg);
                break;
            default:
                break;
        }
        return super.call(method, arg, extras);
    }

    @Override
    public boolean onCreate() {
        LogUtils.i("==========DDProvider onCreate()========");
        // A null URI forces the registration of paths, projection maps and DbManager.
        initialInNeeded(null);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteOpenHelper helper = null;
        try {
            initialInNeeded(uri);
            helper = mDbManager.getDbHelper(uri, getContext());
            SQLiteDatabase database = helper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            String[] updateGroupUser = null;
            String[] updateChatList = null;
            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    qb.setTables("contact_group_table");
                    qb.setProjectionMap(contactGroupMaps);
                    break;
                case CONTACT_USER:
                    qb.setTables("contact_user_table");
                    qb.setProjectionMap(contactUserMaps);
                    break;
                case CONTACT_LABEL:
                    qb.setTables("contact_label_table");
                    qb.setProjectionMap(contactLabelMaps);
                    break;
                case CONTACT_GROUP_USER_RELATED:
                    // rawQuery below gets no bind arguments, so SqlArgsUtils must already have
                    // merged the selection args into the selection text.
                    String finalSelection = SqlArgsUtils.getFormattedSelection(selection, selectionArgs);
                    //用原始的方法 需要重写projection 注意使用别名
                    updateGroupUser = updateTableProjections("T1.", projection);

                    // LEFT JOIN keeps every group-member row; contact columns are null where no
                    // contact matches both the app PIN and the member's PIN.
                    String groupUserTable = "contact_group_user_table AS T1";
                    groupUserTable += " LEFT JOIN contact_user_table";
                    groupUserTable += " ON ( contact_group_user_app_pin = contact_user_app_pin";
                    groupUserTable += " AND contact_group_user_my_pin = contact_user_pin ) ";
                    String sql = SQLiteQueryBuilder.buildQueryString(false, groupUserTable, updateGroupUser, finalSelection, null,
                            null, sortOrder, null);
                    Cursor cursor = database.rawQuery(sql, null);
                    // Watches the join URI itself, which insert, update and delete notify whenever
                    // contact_user_table or contact_group_user_table changes.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return cursor;
                case CONTACT_GROUP_USER:
                    qb.setTables("contact_group_user_table");
                    qb.setProjectionMap(contactGroupUserMaps);
                    break;
                case CHAT_LIST:
                    qb.setTables("chat_list_table");
                    qb.setProjectionMap(chatListMaps);
                    break;
                case CHAT_LIST_USER_RELATED:
                    //chat_list与联系人关联查询表
                    String chatFinalSelection = SqlArgsUtils.getFormattedSelection(selection, selectionArgs);
                    //用原始的方法 需要重写projection 注意使用别名
                    updateChatList = updateTableProjections("T1.", projection);

                    String chatTable = "chat_list_table AS T1";
                    chatTable += " LEFT JOIN contact_user_table";
                    chatTable += " ON ( chat_list_user_app_pin = contact_user_app_pin";
                    // Chats match contacts on app PIN and the chat's PIN; unmatched chats keep
                    // null contact columns.
                    chatTable += " AND chat_list_pin = contact_user_pin )";
                    String chatSql = SQLiteQueryBuilder.buildQueryString(false, chatTable, updateChatList, chatFinalSelection, null,
                            null, sortOrder, null);
                    Cursor chatCursor = database.rawQuery(chatSql, null);
                    chatCursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return chatCursor;
                default:
                    throw new IllegalArgumentException();
            }

            // Plain table reads finish in the base class once the builder has its table and
            // projection map.
            return queryDb(qb, database, uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            // Any failure, including an unknown path, yields a null cursor.
            if (helper != null)
                KfBizMonitorHelper.monitorDatabase("query", helper.getDatabaseName(), e.getMessage());
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        DbHelper helper = null;
        int update = 0;
        try {
            initialInNeeded(uri);
            String databaseOwner = LogicUtils.getOwnerFromUri(uri);
            helper = mDbManager.getDbHelper(uri, getContext());
            if (values != null) {
                // Every update also rewrites row_last_update_time on the matched rows.
                values.put("row_last_update_time", System.currentTimeMillis());
            }
            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    update = helper.update("contact_group_table", values, selection, selectionArgs);
                    break;
                case CONTACT_USER:
                    update = helper.update("contact_user_table", values, selection, selectionArgs);
                    if (update > 0) {
                        // CONTACT_GROUP_USER 和 ChatList 里面包含连接查询 需要监听发生变化了 来重新加载
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                case CONTACT_LABEL:
                    update = helper.update("contact_label_table", values, selection, selectionArgs);
                    break;
                case CONTACT_GROUP_USER:
                    update = helper.update("contact_group_user_table", values, selection, selectionArgs);
                    if (update > 0) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(databaseOwner));
                    }
                    break;
                case CHAT_LIST:
                    update = helper.update("chat_list_table", values, selection, selectionArgs);
                    if (update > 0) {
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(databaseOwner));
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // Observers of the request URI are told only when at least one row changed.
            if (update > 0) {
                notifyUriIfNeeded(uri);
            }
        } catch (Exception e) {
            if (helper != null)
                KfBizMonitorHelper.monitorDatabase("update", helper.getDatabaseName(), e.getMessage());
        }
        return update;
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // An empty batch, or one whose first operation has no URI, goes to the base class with no
        // transaction.
        if (operations.size() == 0 || operations.get(0).getUri() == null) {
            return super.applyBatch(operations);
        }
        // The first operation's URI picks the database, so only that database is inside the
        // transaction; operations aimed at another owner run outside it.
        Uri uri = operations.get(0).getUri();
        DbHelper mHelper = mDbManager.getDbHelper(uri, getContext());
        SQLiteDatabase wrapper = mHelper.getWritableDatabase();
        ContentProviderResult[] result;
        wrapper.beginTransaction();
        try {
            // The base applyBatch calls back into insert, update and delete per operation; if it
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
            result = super.applyBatch(operations);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
        return result;
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        //批量插入
        DbHelper mHelper = mDbManager.getDbHelper(uri, getContext());
        SQLiteDatabase wrapper = mHelper.getWritableDatabase();
        wrapper.beginTransaction();
        int numValues = values.length;
        try {
            for (int i = 0; i < numValues; i++) {
                // insert returns null on any failure, so one bad row stops the loop at once.
                if (insert(uri, values[i]) == null) {
                    return 0;
                }
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
        // Returns the number of values given once all were inserted; any failure rolls back and returns 0.
        return numValues;
    }
}
