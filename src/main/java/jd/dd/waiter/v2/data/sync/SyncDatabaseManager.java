/*
 * Copies chat-list rows from a legacy SQLite file into the current store and records completion in
 * a preference flag. A caller checks isNeedSync, which needs the legacy file to exist and the flag
 * to be unset, reads rows with readOldData, writes them with migrate, then calls markMigrated so
 * isNeedSync returns false afterwards. The legacy file is opened through a private
 * SQLiteOpenHelper singleton fixed at version 8 whose create and upgrade hooks do nothing. The
 * class itself is a lazily created singleton using double-checked locking.
 */
package jd.dd.waiter.v2.data.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.waiter.util.CursorUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LogUtils;

public class SyncDatabaseManager {

    /**
     * Column order matters: fillDaoQuery reads by position, so index 0 is the pin and 29 the
     * source-flag style. The five chat_list_column_N entries, positions 22 to 26, are selected but
     * never read.
     */
    private final String[] PROJECTIONS = {
            "chat_list_pin",
            "chat_list_user_pin",
            "chat_list_use_app",
            "chat_list_user_app_pin",
            "chat_list_msg_id",
            "chat_list_msg_send_status",
            "chat_list_msg_content",
            "chat_list_msg_mid",
            "chat_list_msg_kind",
            "chat_list_msg_timestamp",
            "chat_list_msg_datetime",
            "chat_list_revoke_status",
            "chat_list_visible",
            "chat_list_is_sent",
            "chat_list_filter",
            "chat_list_unread_count",
            "chat_list_sid",
            "chat_list_is_draft",
            "chat_list_draft_content",
            "chat_list_draft_timestamp",
            "chat_list_sort",
            "chat_list_sort_timestamp",
            "chat_list_column_1",
            "chat_list_column_2",
            "chat_list_column_3",
            "chat_list_column_4",
            "chat_list_column_5",
            "chat_list_is_leave",
            "chat_list_msg_source_flag",
            "chat_list_msg_source_flag_style"
    };

    private static final String TAG = "SyncDatabaseManager";

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile SyncDatabaseManager mInstance;

    public static SyncDatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (SyncDatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncDatabaseManager();
                }
            }
        }
        return mInstance;
    }

    // 旧数据库名称
    private static final String OLD_DB_NAME = "DDDatabase.db";

    // 是否迁移的标识
    private static final String KEY_DATABASE_MIGRATE = "key_database_migrate";

    // 聊天列表名称
    private static final String CHAT_LIST_TABLE = "chat_list_table";

    // 旧数据库版本
    private static final int OLD_DATABASE_VERSION = 8;

    /**
     * 判断是否有旧数据库
     * @param context Context上下文
     * @return 如果无旧数据库，则返回false
     */
    private boolean hasOldDatabase(Context context) {
        // 获取旧数据库路径
        String root = context.getApplicationInfo().dataDir;
        // Looks for DDDatabase.db under the app's data directory in its databases folder.
        String sourcePath = root + "/databases/" + OLD_DB_NAME;
        File file = context.getDatabasePath(sourcePath);
        // 判断旧文件是否存在
        if (file.exists()) {
            LogUtils.i(TAG, "旧数据库不存在");
            // True only when the legacy file exists; the log text here is the same as the one used
            // for the missing case.
            return true;
        }
        return false;
    }

    /**
     * 判断是否迁移
     * @param context Application上下文
     * @return boolean
     */
    private boolean isMigrated(Context context) {
        // Defaults to false, so without this flag the migration is treated as pending whenever the
        // legacy file exists.
        return AppPreference.getBoolean(context, KEY_DATABASE_MIGRATE, false);
    }

    /**
     * 旧版本的project
     * @return Project
     */
    private String project() {
        StringBuilder builder = new StringBuilder();
        for (String column : PROJECTIONS) {
            builder.append(column).append(",");
        }
        // Joins the columns with commas and cuts off the trailing one, for example "a,b," becomes
        // "a,b".
        return builder.toString().substring(0, builder.length() - 1);
    }

    /**
     * 判断是否需要进行数据拷贝
     * @param context Application上下文
     * @return Boolean true说明需要拷贝同步，false说明无需拷贝
     */
    public boolean isNeedSync(Context context) {
        return hasOldDatabase(context) && !isMigrated(context);
    }

    /**
     * 标记已经迁移
     * @param context Application上下文
     */
    public void markMigrated(Context context) {
        // Nothing else in this class sets the flag, so this must follow a successful migrate or
        // the migration will be offered again.
        AppPreference.putBoolean(context, KEY_DATABASE_MIGRATE, true);
    }

    /**
     * 迁移数据
     * @param context Application上下文
     * @param datas 需要迁移的数据
     */
    public void migrate(Context context, final List<ChatListEntity> datas) {
        // A null or empty list is a no-op; null entries are skipped and each row is written
        // individually through ChatListDao.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        for (ChatListEntity data : datas) {
            if (data != null) {
                ChatListDao.insertOrUpdate(context, data);
            }
        }
    }

    /**
     * 从旧数据库赋值数据
     * @param context Application上下文
     * @return 返回数据库版本所对应新的实体列表
     */
    public List<ChatListEntity> readOldData(Context context) {
        String sourcePath = context.getApplicationInfo().dataDir + "/databases/" + OLD_DB_NAME;
        // Checks the file again so the helper never creates an empty legacy database when the file
        // is missing.
        boolean isHasOldDb = context.getDatabasePath(sourcePath).exists();
        if (!isHasOldDb) {
            LogUtils.i(TAG, "旧数据库不存在");
            return null;
        }
        OldDbHelper helper = OldDbHelper.getInstance(context);
        // Opening at version 8 runs the empty onUpgrade for older files and the logging
        // onDowngrade for newer ones, so the read goes ahead either way.
        SQLiteDatabase db = helper.getWritableDatabase();
        String sql = "SELECT " + project() + " FROM " + CHAT_LIST_TABLE;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            // Returns null for no rows or on any exception. Otherwise it returns a list, which is
            // empty if every row had an empty pin.
            if (cursor != null && cursor.getCount() > 0) {
                final List<ChatListEntity> datas = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String pin = cursor.getString(cursor.getColumnIndex("chat_list_pin"));
                    // Rows without an owner pin are dropped, since the pin is what the new store
                    // is keyed by.
                    if (TextUtils.isEmpty(pin)) {
                        continue;
                    }
                    ChatListEntity entity = new ChatListEntity();
                    entity.setPin(pin);
                    fillDaoQuery(entity, cursor);
                    datas.add(entity);
                }
                return datas;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            // Only the cursor is closed; the helper and its database stay open with the singleton.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 根据列转实体
     * @param item 实体
     * @param cursor Cursor游标
     */
    private void fillDaoQuery(ChatListEntity item, Cursor cursor) {
        // The caller has already set position 0, the pin. The next three columns are read directly
        // and the rest through CursorUtils, and an exception stops the copy partway, leaving later
        // fields at their defaults while the entity is still kept.
        if (item == null || cursor == null) {
            return;
        }
        try {
            item.setTargetUserPin(cursor.getString(1));
            item.setTargetUserApp(cursor.getString(2));//source
            item.setTargetUserAppPin(cursor.getString(3));//app_pin
            item.setMsgId(CursorUtils.getString(cursor, 4));
            item.setMsgSendStatus(CursorUtils.getInt(cursor, 5));
            item.setMsgContent(CursorUtils.getString(cursor, 6));
            item.setMsgMid(CursorUtils.getLong(cursor, 7));
            item.setMsgKind(CursorUtils.getString(cursor, 8));
            item.setMsgTimestamp(CursorUtils.getLong(cursor, 9));
            item.setMsgDatetime(CursorUtils.getString(cursor, 10));
            item.setRevokeStatus(CursorUtils.getInt(cursor, 11));
            item.setVisible(CursorUtils.getInt(cursor, 12));
            item.setIsSent(CursorUtils.getInt(cursor, 13));
            item.setFilter(CursorUtils.getInt(cursor, 14));
            item.setMsgUnreadCount(CursorUtils.getInt(cursor, 15));
            item.setSid(CursorUtils.getString(cursor, 16));
            item.setIsDraft(CursorUtils.getInt(cursor, 17));
            item.setDraftContent(CursorUtils.getString(cursor, 18));
            item.setDraftTimestamp(CursorUtils.getLong(cursor, 19));
            item.setSort(CursorUtils.getInt(cursor, 20));
            item.setSortTimestamp(CursorUtils.getLong(cursor, 21));
            item.setIsLeave(CursorUtils.getInt(cursor, 27));
            item.setMsgSourceFlag(CursorUtils.getInt(cursor, 28));
            item.setMsgSourceFlagStyle(CursorUtils.getInt(cursor, 29));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 旧版本的DbHelper
     */
    private static class OldDbHelper extends SQLiteOpenHelper {

        /**
         * Keeps the context from the first getInstance call; contexts passed later are ignored.
         */
        private static volatile OldDbHelper mInstance;

        /**
         * @param context to use to open or create the database
         * @param name    of the database file
         * @param factory to use for creating cursor objects, or null for the default
         * @param version number of the database
         */
        OldDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        static OldDbHelper getInstance(Context context) {
            if (mInstance == null) {
                synchronized (OldDbHelper.class) {
                    if (mInstance == null) {
                        mInstance = new OldDbHelper(context, OLD_DB_NAME, null, OLD_DATABASE_VERSION);
                    }
                }
            }
            return mInstance;
        }

        /**
         * Left empty so that opening the legacy file never creates or changes a schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Overridden so that a legacy file with a higher version only logs instead of hitting the
         * SQLiteOpenHelper default, which throws on downgrade.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.e(TAG, "ERROR: old dbHelper onDowngrade.");
        }
    }

}
