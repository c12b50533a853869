/*
 * Reads and writes the chat-list rows of one account through a ContentResolver. Every content URI
 * comes from the pin via LogicUtils.databaseOwner, so the pin picks the database as well as the
 * chat_list_pin match. Single-conversation lookups and updates use an exact chat_list_column_5
 * match when VenderUtils.isStoreVender accepts the venderId, and otherwise also accept rows where
 * that column is NULL. insertOrUpdate inserts only when the entity update reports zero rows.
 * Queries fall back to null or an empty list, batches to null and delete to -1, while single-row
 * insert and update methods throw IllegalArgumentException on missing pins.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * Des:会话列表DAO
 */
public class ChatListDao {

    private static final String TAG = "ChatListDao";

    // ===========================================================
    // Constants
    // ===========================================================

    private static final String QUERY_WHERE =
            "chat_list_pin =? AND chat_list_user_app_pin =? AND ( chat_list_column_5 =? OR chat_list_column_5 IS NULL )";

    private static final String QUERY_ALL_WHERE =
            "chat_list_pin =? ";

    /**
     * Leaves chat_list_column_5 out, so one update reaches the conversations with a user under
     * every venderId; used by updateByAppPin.
     */
    private static final String UPDATE_WHERE_APP_PIN =
            "chat_list_pin =? AND chat_list_user_app_pin =? ";

    /**
     * Three-argument exact match, chosen only when VenderUtils.isStoreVender accepts the venderId.
     */
    private static final String QUERY_WHERE_VENDER =
            "chat_list_pin =? AND chat_list_user_app_pin =? AND chat_list_column_5 =? ";

    /**
     * Same text as QUERY_WHERE; for a venderId that is not a store vender, it also matches rows
     * saved without one.
     */
    private static final String UPDATE_WHERE =
            "chat_list_pin =? AND chat_list_user_app_pin =? AND ( chat_list_column_5 =? OR chat_list_column_5 IS NULL )";

    private static final String UPDATE_WHERE_VENDER =
            "chat_list_pin =? AND chat_list_user_app_pin =? AND chat_list_column_5 =? ";

    /**
     * Ignores the vender column, so all of a user's conversations under this pin are removed
     * together.
     */
    private static final String DELETE_WHERE =
            "chat_list_pin =? AND chat_list_user_app_pin =? ";

    /**
     * Matches every row of the pin; used by updateAll to write the same chat data into all
     * conversations.
     */
    private static final String UPDATE_ALL_WHERE =
            "chat_list_pin =? ";

    private static final String DELETE_ALL_WHERE =
            "chat_list_pin =? ";

    // ===========================================================
    // Queries
    // ===========================================================

    /**
     * 查询本地数据库中, 与单个相关用户的一个会话.
     */
    public static ChatListEntity query(final Context context, final String pin, final String userAppPin, final String venderId) {

        // venderId is not checked here; it is bound as the third argument in both branches below.
        if (context == null
                || TextUtils.isEmpty(pin)
                || TextUtils.isEmpty(userAppPin)) {

            return null;
        }

        LogUtils.threadCheck(TAG, "query 1 ");

        Cursor cursor = null;
        final ChatListEntity chatListEntity;

        try {

            final ContentResolver contentResolver = context.getContentResolver();
            // The database chosen from the pin becomes part of the content URI, so each account
            // reads its own table.
            final String database = LogicUtils.databaseOwner(pin);

            // 店铺商家按 venderId 精确匹配, 否则也匹配 venderId 为空的会话
            if (VenderUtils.isStoreVender(venderId)) {

                cursor = contentResolver.query(DD.ChatList.contentUri(database), ChatList.PROJECTIONS, QUERY_WHERE_VENDER,
                        new String[]{pin, userAppPin, venderId}, null);

            } else {

                // Example: for a venderId that isStoreVender rejects, rows whose
                // chat_list_column_5 equals it and rows where it is NULL both match.
                cursor = contentResolver.query(DD.ChatList.contentUri(database), ChatList.PROJECTIONS, QUERY_WHERE,
                        new String[]{pin, userAppPin, venderId}, null);
            }

            if (cursor == null) {
                LogUtils.e(TAG, "查询会话列表单个会话，cursor = null。");
                return null;
            }

            // No matching row returns null, just like a failed query, so callers cannot tell the
            // two apart.
            if (cursor.getCount() == 0) {
                return null;
            }

            // More than one row can match, for example one with the venderId and one with NULL
            // under QUERY_WHERE. Only the first is read and the count is logged.
            if (cursor.getCount() > 1) {
                LogUtils.w(TAG, "查询会话列表单个会话，cursor.getCount() : " + cursor.getCount());
            }

            // The cursor starts before the first row and the count is above zero, so this lands on
            // the first row.
            cursor.moveToNext();
            // The pin comes from the argument; fillDaoQuery takes the other fields from the
            // current cursor row.
            chatListEntity = new ChatListEntity(pin);
            ChatList.fillDaoQuery(chatListEntity, cursor);

        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return chatListEntity;
    }



    /**
     * 按条件查询本地数据库中的一个会话.
     */
    public static ChatListEntity query(final Context context, final String pin, final String selection, final String[] selectionArgs, final String sortOrder) {

        // selection, selectionArgs and sortOrder go to the provider unchanged, so the caller's
        // sort order decides which row comes first and is returned.
        if (context == null
                || TextUtils.isEmpty(pin)) {

            return null;
        }

        LogUtils.threadCheck(TAG, "query 2 ");

        Cursor cursor = null;

        try {

            final ContentResolver contentResolver = context.getContentResolver();
            final String database = LogicUtils.databaseOwner(pin);

            cursor = contentResolver.query(DD.ChatList.contentUri(database), ChatList.PROJECTIONS,
                    selection, selectionArgs, sortOrder);

            if (cursor == null) {

                LogUtils.e(TAG, "错误，查询会话，cursor = null。");
                return null;
            }

            // An empty result is logged as an error here, while queryAll logs it at info level.
            if (cursor.getCount() == 0) {

                LogUtils.e(TAG, "错误，查询会话，cursor.getCount() = 0 ");
                return null;
            }

            cursor.moveToFirst();

            final ChatListEntity chatListEntity = new ChatListEntity(pin);
            ChatList.fillDaoQuery(chatListEntity, cursor);

            return chatListEntity;

        } catch (Exception e) {

            LogUtils.e(TAG, e.toString());
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception was caught and logged.
        return null;
    }

    /**
     * Never returns null. Bad input, a null cursor, no rows or an exception give an empty list,
     * and an exception partway through returns the rows read so far.
     */
    public static List<ChatListEntity> queryAll(final Context context, final String pin, final String selection, final String[] selectionArgs, final String sortOrder) {

        final List<ChatListEntity> chatListEntityList = new ArrayList<ChatListEntity>();

        if (context == null
                || TextUtils.isEmpty(pin)) {

            return chatListEntityList;
        }

        LogUtils.threadCheck(TAG, "queryAll");

        Cursor cursor = null;

        try {

            final ContentResolver contentResolver = context.getContentResolver();
            final String database = LogicUtils.databaseOwner(pin);

            cursor = contentResolver.query(DD.ChatList.contentUri(database), ChatList.PROJECTIONS,
                    selection, selectionArgs, sortOrder);

            if (cursor == null) {

                LogUtils.e(TAG, "查询会话列表，cursor = null。");
                return chatListEntityList;
            }

            if (cursor.getCount() == 0) {

                LogUtils.i(TAG, "[" + pin + "]查询会话列表，cursor.getCount() = 0 ");
                return chatListEntityList;
            }

            // Starts before the first row and adds one entity per row until moveToNext returns
            // false.
            for (; cursor.moveToNext(); ) {

                final ChatListEntity chatListEntity = new ChatListEntity(pin);
                ChatList.fillDaoQuery(chatListEntity, cursor);

                chatListEntityList.add(chatListEntity);
            }

        } catch (Exception e) {

            LogUtils.e(TAG, e.toString());

        } finally {

            if (cursor != null) {
                cursor.close();
            }

        }

        return chatListEntityList;
    }

    // ===========================================================
    // Insert Chat List
    // ===========================================================

    public static Uri insert(final Context context, final ChatListEntity chatListEntity) {

        // Unlike the queries, missing input throws instead of returning null; both pins must be
        // non-empty.
        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())
                || TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "insert");

        final String database = LogicUtils.databaseOwner(chatListEntity.getPin());

        final ContentResolver contentResolver = context.getContentResolver();

        final ContentValues contentValues = new ContentValues();

        // chat_list_pin is set here, while putUserData and putChatData add the user and chat
        // columns taken from the entity.
        contentValues.put("chat_list_pin", chatListEntity.getPin());
        ChatList.putUserData(contentValues, chatListEntity);
        ChatList.putChatData(contentValues, chatListEntity);

        // Returns the provider's URI for the new row; the venderId is not compared with existing
        // rows before inserting.
        return contentResolver.insert(DD.ChatList.contentUri(database),
                contentValues);
    }

    public static ContentProviderResult[] insertBatch(final Context context, final String pin, final List<ChatListEntity> chatListEntityList) {

        // Returns null for missing input, including an empty list.
        if (context == null
                || TextUtils.isEmpty(pin)
                || chatListEntityList == null
                || chatListEntityList.isEmpty()) {

            return null;
        }

        LogUtils.threadCheck(TAG, "insertBatch");

        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (final ChatListEntity chatListEntity : chatListEntityList) {

            // Skipped entries produce no operation, so result indexes shift. With three entities
            // and a null middle one, results[1] belongs to the third entity.
            if (chatListEntity == null) {
                continue;
            }

            if (TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {
                continue;
            }

            // The batch pin, not each entity's own pin, picks the database and fills
            // chat_list_pin.
            final ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri(pin));

            // As in insert(), chat_list_pin is put here; the pin also picks the database
            // through uri(pin).
            builder.withValue("chat_list_pin", pin);
            ChatList.putUserData(builder, chatListEntity);
            ChatList.putChatData(builder, chatListEntity);

            // Allows the provider to yield its transaction at this operation, so a long batch need
            // not hold it throughout.
            builder.withYieldAllowed(true);

            operations.add(builder.build());

        }

        ContentProviderResult[] results = null;

        try {

            // Every operation goes to DD.AUTHORITY, the same authority used for the whole batch.
            results = context.getContentResolver().applyBatch(DD.AUTHORITY, operations);

        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }

        return results;
    }

    // ===========================================================
    // Update Chat List
    // ===========================================================

    public static int update(final Context context, final String pin, final ContentValues contentValues, final String selection, final String[] selectionArgs) {

        // contentValues, selection and selectionArgs go to the provider as given; only context and
        // pin are checked.
        if (context == null
                || TextUtils.isEmpty(pin)) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "update");

        final String database = LogicUtils.databaseOwner(pin);

        return context.getContentResolver().update(DD.ChatList.contentUri(database),
                contentValues, selection, selectionArgs);
    }

    public static int update(final Context context, final ChatListEntity chatListEntity) {

        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())
                || TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "update by entity");

        final String pin = chatListEntity.getPin();
        final String userAppPin = chatListEntity.getTargetUserAppPin();
        // venderId comes from the entity and is bound as the third argument whichever WHERE clause
        // is chosen.
        final String venderId = chatListEntity.getVenderId();

        // 店铺商家按 venderId 精确匹配, 否则也匹配 venderId 为空的会话
        if (VenderUtils.isStoreVender(venderId)) {

            // Example: a store vender updates only rows whose chat_list_column_5 equals its
            // venderId; any other venderId reaches those rows plus rows with NULL there.
            return update(context, chatListEntity, UPDATE_WHERE_VENDER, new String[]{pin, userAppPin, venderId});
        }

        return update(context, chatListEntity, UPDATE_WHERE, new String[]{pin, userAppPin, venderId});
    }

    /**
     * Needs no target app pin: chat data only, not user data, is written into every conversation
     * row of the pin.
     */
    public static int updateAll(final Context context, final ChatListEntity chatListEntity) {

        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "updateAll");

        final String database = LogicUtils.databaseOwner(chatListEntity.getPin());

        final ContentValues contentValues = new ContentValues();

        ChatList.putChatData(contentValues, chatListEntity);

        return context.getContentResolver().update(DD.ChatList.contentUri(database),
                contentValues, UPDATE_ALL_WHERE, new String[]{chatListEntity.getPin()});
    }

    /**
     * Updates the conversations with this user under every venderId, because UPDATE_WHERE_APP_PIN
     * has no vender condition.
     */
    public static int updateByAppPin(final Context context, final ChatListEntity chatListEntity) {

        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())
                || TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "update by entity");

        return update(context, chatListEntity, UPDATE_WHERE_APP_PIN,
                new String[]{chatListEntity.getPin(), chatListEntity.getTargetUserAppPin()});
    }

    public static ContentProviderResult[] updateBatch(final Context context, final String pin, final List<ChatListEntity> chatListEntityList) {

        if (context == null
                || TextUtils.isEmpty(pin)
                || chatListEntityList == null
                || chatListEntityList.isEmpty()) {

            return null;
        }

        LogUtils.threadCheck(TAG, "updateBatch");

        final ContentResolver contentResolver = context.getContentResolver();
        final ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Slot 0 holds the pin for the whole batch; slots 1 and 2 are overwritten for each entity
        // before its withSelection call.
        final String[] selectionArgs = new String[3];
        selectionArgs[0] = pin;

        for (final ChatListEntity contentValues : chatListEntityList) {

            if (contentValues == null) {
                continue;
            }

            // Entities without a target app pin are skipped, so results line up with the remaining
            // entities only.
            if (TextUtils.isEmpty(contentValues.getTargetUserAppPin())) {
                continue;
            }

            selectionArgs[1] = contentValues.getTargetUserAppPin();
            selectionArgs[2] = contentValues.getVenderId();

            final ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri(pin));

            // 店铺商家按 venderId 精确匹配, 否则也匹配 venderId 为空的会话
            if (VenderUtils.isStoreVender(contentValues.getVenderId())) {

                builder.withSelection(UPDATE_WHERE_VENDER, selectionArgs);

            } else {

                builder.withSelection(UPDATE_WHERE, selectionArgs);
            }

            // Besides the chat data, the target app pin is written back; putUserData is not
            // called, so user columns are left as they are.
            builder.withValue("chat_list_user_app_pin",
                    selectionArgs[1]);

            ChatList.putChatData(builder, contentValues);

            builder.withYieldAllowed(true);

            operations.add(builder.build());

        }

        ContentProviderResult[] results = null;

        try {

            // Same error handling as insertBatch: any failure returns null.
            results = contentResolver.applyBatch(DD.AUTHORITY, operations);

        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
            return null;
        }

        return results;
    }

    // ===========================================================
    // Insert & Update Chat List
    // ===========================================================

    public static boolean insertOrUpdate(final Context context, final ChatListEntity chatListEntity) {

        // Requires both pins, as update(context, entity) does, and throws IllegalArgumentException
        // otherwise.
        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())
                || TextUtils.isEmpty(chatListEntity.getTargetUserAppPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "insertOrUpdate");

        final int updateChatList = ChatListDao.update(context, chatListEntity);

        // Zero rows updated means no matching conversation exists, so it is inserted. Example: the
        // first chat with a new user gives 0, then insert runs and true is returned. false means
        // existing rows were updated; the insert URI is not used.
        if (updateChatList == 0) {

            ChatListDao.insert(context, chatListEntity);

            return true;
        }

        return false;
    }

    // ===========================================================
    // Delete Chat List
    // ===========================================================

    public static int delete(final Context context, final String pin, final String targetUserAppPin) {

        // Returns -1 for missing input, which differs from a provider count of 0 for no deleted
        // rows.
        if (context == null
                || TextUtils.isEmpty(pin)) {

            return -1;
        }

        LogUtils.threadCheck(TAG, "delete");

        final String database = LogicUtils.databaseOwner(pin);

        final ContentResolver contentResolver = context.getContentResolver();

        final String selection;
        final String[] selectionArgs;

        // An empty target app pin removes every conversation of the pin. Otherwise only rows with
        // that user are removed, under any venderId.
        if (TextUtils.isEmpty(targetUserAppPin)) {

            selectionArgs = new String[]{pin};
            selection = DELETE_ALL_WHERE;

        } else {

            selectionArgs = new String[]{pin, targetUserAppPin};
            selection = DELETE_WHERE;

        }

        return contentResolver.delete(DD.ChatList.contentUri(database), selection, selectionArgs);
    }

    // ===========================================================
    // Internal
    // ===========================================================

    private static int update(final Context context, final ChatListEntity chatListEntity, final String selection, final String[] selectionArgs) {

        // Writes chat data only, into whichever rows the caller's selection and arguments match,
        // and returns the provider's row count.
        if (context == null
                || chatListEntity == null
                || TextUtils.isEmpty(chatListEntity.getPin())) {

            throw new IllegalArgumentException("参数不全");
        }

        LogUtils.threadCheck(TAG, "update by entity  where args ");

        final String database = LogicUtils.databaseOwner(chatListEntity.getPin());

        final ContentValues contentValues = new ContentValues();

        ChatList.putChatData(contentValues, chatListEntity);

        return context.getContentResolver().update(DD.ChatList.contentUri(database),
                contentValues, selection, selectionArgs);
    }

    /**
     * Builds the same URI the other methods build inline; used by the batch builders.
     */
    private static Uri uri(final String pin) {
        return DD.ChatList.contentUri(LogicUtils.databaseOwner(pin));
    }
}
