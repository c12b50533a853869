/*
 * SQLite store for report records, held in four tables of the same shape (auto id, time text, data
 * text). One instance is shared per process, and every public data method is synchronized. Callers
 * insert with record, read the oldest rows with queryLimit or by id with query, and remove handled
 * rows with delete; queryCount and clearTable manage table size. If deleting by id fails three
 * times in a row, the database file is deleted and an empty marker file is created in the cache
 * directory. From then on each public data method sees isDataBaseDeleted and returns early until
 * the constructor, which clears both, runs again.
 */
package tv.danmaku.ijk.media.datatool.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.provider.BaseColumns;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.datatool.common.model.RecordModel;
import tv.danmaku.ijk.media.datatool.common.report.JDMAMonitorLog;
import tv.danmaku.ijk.media.datatool.common.util.FileUtil;
import tv.danmaku.ijk.media.datatool.common.util.JDMAGlobal;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;

public class DBManager extends SQLiteOpenHelper {
    private final String TAG = "DBManager";

    private static volatile DBManager mInstance = null;
    /**
     * When this value goes up, onUpgrade drops all four tables and recreates them empty, so stored
     * records are not carried over.
     */
    private static final int DB_VERSION = 6;
    private static final String TB_COLUMN_TIME = "time";
    private static final String TB_COLUMN_DATA = "data";
    private static final String DB_NAME = "media_jd_reportStatExp.db";
    public static final String STATISTIC_TABLE_NAME = "mediastatistic";
    public static final String REAL_TIME_TABLE_NAME = "mediadau_log";
    public static final String QUICK_TIME_TABLE_NAME = "mediaquick_log";
    public static final String FAILURE_TABLE_NAME = "mediafailure_log";
    /**
     * The limit is checked against the dbCount argument the caller passes in, not against a fresh
     * count, and it applies to whatever table name is given.
     */
    private static final int STATISTIC_TABLE_MAX_COUNT = 10000;
    private static final String FILE_NAME_WITH_DB_DELETE_FLAG = "mediaempty";
    /**
     * Full path of the marker file; it stays null if both the internal and external cache
     * directories are null.
     */
    private String emptyFilePath;

    /**
     * The table name is concatenated into the SQL text rather than bound, and any error is printed
     * and swallowed.
     */
    public synchronized void clearTable(String tableName) {
        if (isDataBaseDeleted()) {
            return;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            String sql = "DELETE FROM " + tableName;
            db.execSQL(sql);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking; mInstance is volatile, and the first caller's context is the one
     * kept.
     */
    public static DBManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Kept so that delete can call deleteDatabase after the retries fail.
     */
    private Context mContext;

    private DBManager(Context ctx) {
        // 继承SQLiteOpenHelper这个类需要写一个构造函数
        // name: 数据库名字;
        // factory:游标工厂
        // v：当前数据库版本号
        super(ctx, DB_NAME, null, DB_VERSION);
        mContext = ctx;
        try {
            // The marker path prefers the internal cache directory and falls back to the external
            // one.
            File idDir = ctx.getCacheDir();
            if (idDir == null) {
                idDir = mContext.getExternalCacheDir();
            }
            if (idDir != null) {
                String cacheDirPath = idDir.getAbsolutePath();
                emptyFilePath = cacheDirPath + File.separator + FILE_NAME_WITH_DB_DELETE_FLAG;
            }
            // Each construction starts in the not-deleted state and removes any marker left on
            // disk, so a deleted database file is created again by onCreate on the next open.
            JDMAGlobal.isDataBaseDeleted = false;
            FileUtil.delete(emptyFilePath);
            int sdkVersion = Build.VERSION.SDK_INT;
            // From API 28 the database opens without localized collators; open params only take
            // effect if set before the first open.
            if (sdkVersion >= Build.VERSION_CODES.P) {
                SQLiteDatabase.OpenParams params = new SQLiteDatabase.OpenParams.
                        Builder().addOpenFlags(SQLiteDatabase.NO_LOCALIZED_COLLATORS).build();
                setOpenParams(params);
            }
            if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                // Write-ahead logging lets reads run while a write is in progress.
                setWriteAheadLoggingEnabled(true);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 这个方法在数据库首次创建时调用;创建数据库
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // _id INTEGER PRIMARY KEY aliases the rowid, so SQLite assigns ids on insert and
            // delete and query match rows by them.
            String sql_statistic = "CREATE TABLE " + STATISTIC_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + TB_COLUMN_TIME + " TEXT, " + TB_COLUMN_DATA + " TEXT);";
            db.execSQL(sql_statistic);
            String sql_task = "CREATE TABLE " + REAL_TIME_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + TB_COLUMN_TIME + " TEXT, " + TB_COLUMN_DATA + " TEXT);";
            db.execSQL(sql_task);
            String sql_quick = "CREATE TABLE " + QUICK_TIME_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + TB_COLUMN_TIME + " TEXT, " + TB_COLUMN_DATA + " TEXT);";
            db.execSQL(sql_quick);
            String sql_failure = "CREATE TABLE " + FAILURE_TABLE_NAME + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY, " + TB_COLUMN_TIME + " TEXT, " + TB_COLUMN_DATA + " TEXT);";
            db.execSQL(sql_failure);

            String index_sql_statistic = "create index if not exists timeindex on " + STATISTIC_TABLE_NAME + "(" + TB_COLUMN_TIME + ")";
            db.execSQL(index_sql_statistic);
            String index_sql_task = "create index if not exists timeindex on " + REAL_TIME_TABLE_NAME + "(" + TB_COLUMN_TIME + ")";
            db.execSQL(index_sql_task);

            String index_sql_quick = "create index if not exists timeindex on " + QUICK_TIME_TABLE_NAME + "(" + TB_COLUMN_TIME + ")";
            db.execSQL(index_sql_quick);
            String index_sql_failure = "create index if not exists timeindex on " + FAILURE_TABLE_NAME + "(" + TB_COLUMN_TIME + ")";
            db.execSQL(index_sql_failure);
        } catch (SQLException e) {
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbCreateError", "", e.getMessage());
            }
        }
    }

    // 这个方法是在数据库已存在，并且数据库版本发生变化时才调用。执行数据库的升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version change drops the tables with no migration of data; if a DROP fails it is
        // reported, and onCreate still runs below.
        try {
            String sql = "DROP TABLE IF EXISTS " + STATISTIC_TABLE_NAME;
            db.execSQL(sql);
            sql = "DROP TABLE IF EXISTS " + REAL_TIME_TABLE_NAME;
            db.execSQL(sql);
            sql = "DROP TABLE IF EXISTS " + QUICK_TIME_TABLE_NAME;
            db.execSQL(sql);
            sql = "DROP TABLE IF EXISTS " + FAILURE_TABLE_NAME;
            db.execSQL(sql);
        } catch (SQLException e) {
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbUpgradeError", "", e.getMessage());
            }
        }
        onCreate(db);
    }


    // query方法参数
    // table：表名
    // columns：要查询出来的列，String数组
    // selection：查询条件
    // selectionArgs：查询条件的参数，String数组
    // groupBy：分组
    // having：分组条件
    // orderBy：排序类
    // limit：分页查询的限制
    // Cursor：返回值，相当于JDBC中的ResultSet
    public synchronized int queryCount(String tableName) {
        // Once the database has been deleted, every table counts as 0.
        if (isDataBaseDeleted()) {
            return 0;
        }
        Cursor mCursor = null;
        try {
            // count(*) as the only column yields one row, which is read from column 0.
            String[] columnNames = {"count(*)"};
            SQLiteDatabase db = getReadableDatabase();
            //总记录数
            mCursor = db.query(tableName, columnNames, null, null, null, null, null);
            int recCount = 0;
            if (mCursor != null) {
                //指向第一行
                mCursor.moveToFirst();
                recCount = mCursor.getInt(0);
            }
            return recCount;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (mCursor != null && !mCursor.isClosed()) {
                    mCursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Reached only after an exception, so an error gives 0, the same as an empty table.
        return 0;
    }

    /**
     * Returns how many rows were removed. deleteByIds is tried up to three times, with -1 meaning
     * it failed. After three failures the database is closed and its file deleted, the marker is
     * written, and ids.length is returned as if every row had gone. Example: 5 ids and three
     * failures delete the database and return 5.
     */
    public synchronized int delete(String tableName, String[] ids) {
        int nRet = 0;
        if (isDataBaseDeleted()) {
            // While the database is deleted, all given ids count as removed, and null ids count as
            // 0.
            nRet = ids != null ? ids.length : 0;
            return nRet;
        }
        nRet = deleteByIds(tableName, ids);
        if (nRet != -1) {
            return nRet;
        }
        nRet = deleteByIds(tableName, ids);
        if (nRet != -1) {
            return nRet;
        }
        nRet = deleteByIds(tableName, ids);
        if (nRet != -1) {
            return nRet;
        }
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Closes the open connection before deleteDatabase removes the file.
            db.close();
            JDMAGlobal.isDataBaseDeleted = mContext.deleteDatabase(DB_NAME);
            if (JDMAGlobal.isDataBaseDeleted) {
                // The marker is written only when deletion succeeded; isDataBaseDeleted looks for
                // it on later calls.
                FileUtil.createFile(emptyFilePath);
            }
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog(
                        "deleteDB",
                        "",
                        Boolean.toString(JDMAGlobal.isDataBaseDeleted)
                );
            }
        } catch (Throwable e) {
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("deleteDB", "", e.getMessage());
            }
        }
        nRet = ids != null ? ids.length : 0;
        return nRet;
    }

    /**
     * Builds "_id in (?,?,…)" with one placeholder per id and binds the ids as arguments. A null
     * array (length access) or an empty one (makePlaceholders) throws here and comes back as -1,
     * so delete retries and then reaches the database deletion.
     */
    private int deleteByIds(String tableName, String[] ids) {
        int nRet;
        try {
            String placeholder = makePlaceholders(ids.length);
            String whereClause = String.format("%s in (%s)", BaseColumns._ID, placeholder);
            nRet = getWritableDatabase().delete(tableName, whereClause, ids);
        } catch (Throwable e) {
            nRet = -1;
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbDeleteError", tableName, e.getMessage());
            }
        }
        return nRet;
    }

    /**
     * Every monitor event carries the four table counts held in JDMAGlobal as strings, and
     * errorDes is left out when it is null or empty.
     */
    private void sendDBMonitorLog(String state, String tableName, String errorDes) {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("commonNum", "" + JDMAGlobal.statisticTableCount);
        attrs.put("quickNum", "" + JDMAGlobal.quickLogTableCount);
        attrs.put("dauNum", "" + JDMAGlobal.realtimeTableCount);
        attrs.put("failureNum", "" + JDMAGlobal.failLogTableCount);
        attrs.put("tableName", tableName);
        if (!TextUtils.isEmpty(errorDes)) {
            attrs.put("errorDes", errorDes);
        }
        JDMAMonitorLog.getInstance().send(state, attrs);
    }

    /**
     * A true flag in memory is returned without touching the disk. While the flag is false, each
     * call checks for the marker file again, so a marker created elsewhere is picked up.
     */
    private boolean isDataBaseDeleted() {
        //删除标记文件存在时表示数据库已被删除
        if (JDMAGlobal.isDataBaseDeleted) {
            return true;
        } else {
            JDMAGlobal.isDataBaseDeleted = FileUtil.exist(emptyFilePath);
        }
        return JDMAGlobal.isDataBaseDeleted;
    }

    /**
     * Example: len 3 gives "?" followed by ",?" twice, "?,?,?", which is 5 characters and matches
     * the 3*2-1 capacity. A len below 1 throws.
     */
    private static String makePlaceholders(int len) {
        if (len < 1) {
            throw new RuntimeException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");

            for (int i = 1; i < len; ++i) {
                sb.append(",?");
            }

            return sb.toString();
        }
    }

    /**
     * Returns the rows whose _id is in ids, oldest time first. Only id and data are copied into
     * each RecordModel; time is selected but not read. An empty table name or null ids return an
     * empty list straight away. An empty ids array makes makePlaceholders throw, which is reported
     * as dbQueryError, and an empty list is returned.
     */
    public synchronized List<RecordModel> query(String tableName, String[] ids) {
        List<RecordModel> recordList = new ArrayList<RecordModel>();
        if (TextUtils.isEmpty(tableName) || ids == null) {
            return recordList;
        }
        if (isDataBaseDeleted()) {
            return recordList;
        }
        Cursor cursor = null;
        try {
            // The table name is concatenated in; the ids are bound through rawQuery's arguments.
            String sql = String.format("select %s,%s,%s from " + tableName + " where %s in (%s) order by %s asc",
                    BaseColumns._ID, // 0
                    TB_COLUMN_TIME, // 1
                    TB_COLUMN_DATA, // 2
                    BaseColumns._ID,
                    makePlaceholders(ids.length),
                    TB_COLUMN_TIME
            );
            cursor = getReadableDatabase().rawQuery(sql, ids);
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body never
                // runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    RecordModel record = new RecordModel();
                    record.setId(cursor.getInt(0));
                    record.setRecordJsonData(cursor.getString(2));
                    recordList.add(record);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbQueryError", tableName, e.getMessage());
            }
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return recordList;
    }

    /**
     * 多线程需要加锁
     *
     * @param records
     * @return
     */
    public synchronized boolean record(String tableName, List<RecordModel> records, int dbCount) {
        if (isDataBaseDeleted()) {
            return false;
        }
        boolean bInsertOk = false;
        if (checkMaxCountLimit(dbCount)) {
            return bInsertOk;
        }
        SQLiteDatabase db = null;
        SQLiteStatement insertStmt = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            String sql = String.format("insert into " + tableName + " (%s,%s) values(?,?) ",
                    TB_COLUMN_TIME, TB_COLUMN_DATA);
            insertStmt = db.compileStatement(sql);
            for (RecordModel record : records) {
                // Clearing the bindings resets the reused statement before the next record's
                // values are bound.
                insertStmt.clearBindings();
                insertStmt.bindString(1, "" + System.currentTimeMillis());
                insertStmt.bindString(2, record.getRecordJsonData());
                insertStmt.executeInsert();
            }
            // Reached only when every insert succeeded; endTransaction in the finally block then
            // commits, and otherwise it rolls back.
            db.setTransactionSuccessful();
            bInsertOk = true;
        } catch (Throwable e) {
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbInsertMoreError", tableName, e.getMessage());
            }
        } finally {
            try {
                if (db != null)
                    db.endTransaction();
            } catch (Throwable t) {
                // A failed commit makes the result false even though every insert ran.
                bInsertOk = false;
            }
            try {
                if (insertStmt != null)
                    insertStmt.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return bInsertOk;
    }

    /**
     * Example: a count of 10000 passes, since it is not greater than the limit, while 10001 is
     * rejected.
     */
    private boolean checkMaxCountLimit(long count) {
        return STATISTIC_TABLE_MAX_COUNT < count;
    }

    /**
     * 插入单条数据,多线程需要加锁
     *
     * @param record
     * @return
     */
    public synchronized boolean record(String tableName, RecordModel record, int dbCount) {
        if (isDataBaseDeleted()) {
            return false;
        }
        long rId = -1;

        if (checkMaxCountLimit(dbCount)) {
            LogUtil.d("HMADBManager", "本地数据条数" + dbCount);
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dboverMax", tableName, "");
            }
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            // The current millisecond time goes into the TEXT column, so SQLite stores it as text.
            values.put(TB_COLUMN_TIME, System.currentTimeMillis());
            values.put(TB_COLUMN_DATA, record.getRecordJsonData());
            // SQLiteDatabase.insert returns -1 on a failed insert, which leaves rId at -1 and the
            // result false.
            rId = getWritableDatabase().insert(tableName, null, values);
        } catch (Throwable e) {
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbInsertError", tableName, e.getMessage());
            }
        }
        return rId != -1;
    }

    /**
     * Returns up to limit rows, oldest time first, each with id and data. A limit of 0 returns an
     * empty list without querying, and any error is reported as dbQueryLimitError with whatever
     * rows had been read so far.
     */
    public synchronized List<RecordModel> queryLimit(String tableName, long limit) {
        List<RecordModel> list = new ArrayList<RecordModel>();
        if (isDataBaseDeleted()) {
            return list;
        }
        if (limit == 0) {
            return list;
        }
        Cursor cursor = null;
        try {
            String cols[] = {BaseColumns._ID, TB_COLUMN_TIME, TB_COLUMN_DATA};
            String sortOrder = TB_COLUMN_TIME + " asc";
            // The limit is passed as a string because SQLiteDatabase.query takes the LIMIT clause
            // as text.
            String strLmt = limit + "";
            cursor = getReadableDatabase().query(tableName, cols, null, null, null, null, sortOrder, strLmt);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    RecordModel record = new RecordModel();
                    record.setId(cursor.getInt(0));
                    record.setRecordJsonData(cursor.getString(2));
                    list.add(record);
                    cursor.moveToNext();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (JDMAMonitorLog.canMonitor) {
                sendDBMonitorLog("dbQueryLimitError", tableName, e.getMessage());
            }
        } finally {
            try {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return list;
    }
}
