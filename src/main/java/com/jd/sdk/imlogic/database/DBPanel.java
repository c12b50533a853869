/*
 * Gives each account, identified by a pin and an app id, its own SQLite database, and runs
 * reflection-driven create, read, update and delete calls on entity classes against it. A static
 * map keyed by the database owner string caches one panel per account. The constructor picks the
 * file name and optional key from the environment's database config and registers the panel as the
 * helper's lifecycle delegate, which is how the onUpgrade column additions reach it. Writes pass
 * through execNonQuery and reads through execQuery, with SqlInfoBuilder and Selector building the
 * SQL from table metadata. Savers create a missing table first, while deleters, updaters and
 * finders return early when tableIsExist reports none.
 */
package com.jd.sdk.imlogic.database;

import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.utils.JDNDKToolUtil;
import com.jd.sdk.imcore.utils.security.Md5EncryptUtil;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.account.TbWaiterInfo;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.libbase.db.IMDBHelper;
import com.jd.sdk.libbase.db.exception.DbException;
import com.jd.sdk.libbase.db.framework.sqlite.CursorUtils;
import com.jd.sdk.libbase.db.framework.sqlite.DBModelSelector;
import com.jd.sdk.libbase.db.framework.sqlite.Selector;
import com.jd.sdk.libbase.db.framework.sqlite.SqlInfo;
import com.jd.sdk.libbase.db.framework.sqlite.SqlInfoBuilder;
import com.jd.sdk.libbase.db.framework.sqlite.WhereBuilder;
import com.jd.sdk.libbase.db.framework.table.DBModel;
import com.jd.sdk.libbase.db.framework.table.Id;
import com.jd.sdk.libbase.db.framework.table.PrimaryKey;
import com.jd.sdk.libbase.db.framework.table.Table;
import com.jd.sdk.libbase.db.framework.table.TableUtils;
import com.jd.sdk.libbase.db.utils.DBUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DBPanel implements IMDBHelper.DataBaseLifeDelegate {
    /**
     * Schema version given to IMDBHelper in the constructor. The upgrade path below adds the same
     * columns whatever older version it finds, so raising this number needs matching add-column
     * steps there.
     */
    private final static int DATABASE_VERSION = 22;
    /**
     * Initial capacity of the list built by findAll(Selector); it is only a sizing hint, and the
     * list grows past 30 rows as needed.
     */
    private final static int LIST_CAPACITY_SIZE = 30;
    private final String TAG = DBPanel.class.getSimpleName();

    private final IMDBHelper mHelper;

    /**
     * Shared by every panel and keyed by the DBUtils.databaseOwner string, so one account maps to
     * one panel and one IMDBHelper while its entry stays here.
     */
    private static final Map<String, DBPanel> mDBPanelMap = new ConcurrentHashMap<>();

    //pin-appid
    public static DBPanel getInstance(String key) {
        // Splits a combined account key into pin and app id with AccountUtils, so this form and
        // the two-argument form reach the same cached panel for the same account.
        return getInstance(AccountUtils.getUserPinFromKey(key), AccountUtils.getUserAppIdFromKey(key));
    }

    /**
     * Empty pin or app id is rejected with IllegalArgumentException before any lookup. When no
     * database config is present the prefix stays empty, and the owner string is built from pin
     * and app id alone. That owner string is both the map key and the input to the database file
     * name.
     */
    public static synchronized DBPanel getInstance(String pin, String appid) {
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appid)) {
            throw new IllegalArgumentException("参数错误！pin =" + pin + ",appId = " + appid);
        }
        IEnvConfig envConfig = IMLogic.getInstance().getEnvConfig();
        String dbPrefix = "";
        if (envConfig != null && envConfig.dbConfig() != null) {
            dbPrefix = envConfig.dbConfig().dbPrefix();
        }
        String databasePin = DBUtils.databaseOwner(dbPrefix, pin, appid);
        // The method is synchronized, so the check and the put run as one step and only one
        // panel is built per owner while it stays in the map.
        if (!mDBPanelMap.containsKey(databasePin)) {
            DBPanel dbPanel = new DBPanel(databasePin);
            mDBPanelMap.put(databasePin, dbPanel);
        }
        return mDBPanelMap.get(databasePin);
    }

    /**
     * Empties the static map, so it drops the cached panel of every account, not only this one;
     * the next getInstance for an account builds a new panel and a new helper.
     */
    public void clearCache() {
        mDBPanelMap.clear();
    }
    /**
     * mHelper must be assigned before it is registered as delegate, because onUpgrade reaches back
     * into mHelper.addColumn while the helper opens the file.
     */
    private DBPanel(String databasePin) {
        String dbName = createDatabaseName(databasePin);
        byte[] password = getPassword();
        mHelper = new IMDBHelper(IMCoreApp.getApplication(), dbName, password, DATABASE_VERSION);
        mHelper.setDataBaseLifeDelegate(this);
    }

    /**
     * For owner "abc", unencrypted gives "abc_DB.db" and encrypted gives the MD5 hex of "abc_DB"
     * followed by ".db". Turning the encrypt flag on or off therefore changes which file is
     * opened, and the old file is not read.
     */
    private String createDatabaseName(String databasePin) {
        String databaseName;
        IEnvConfig envConfig = IMLogic.getInstance().getEnvConfig();
        if (envConfig != null && envConfig.dbConfig() != null) {
            if (envConfig.dbConfig().isEncrypt()) {
                //加密
                databaseName = Md5EncryptUtil.md5(databasePin + "_DB") + ".db";
            } else {
                //不加密
                databaseName = databasePin + "_DB.db";
            }
        } else {
            databaseName = databasePin + "_DB.db";
        }
        return databaseName;
    }

    /**
     * Returns null when there is no config or encryption is off; otherwise it returns the bytes of
     * JDNDKToolUtil.getKey() in the platform default charset, the same flag that selects the
     * hashed file name.
     */
    private byte[] getPassword() {
        byte[] decrypt = null;
        IEnvConfig envConfig = IMLogic.getInstance().getEnvConfig();
        if (envConfig != null && envConfig.dbConfig() != null) {
            if (envConfig.dbConfig().isEncrypt()) {
                decrypt = JDNDKToolUtil.getKey().getBytes();
            }
        }
        return decrypt;
    }

    /**
     * Like the other three transaction methods, this returns quietly when the helper or writable
     * database is null and logs any exception instead of throwing. Callers' try and finally blocks
     * therefore always run to the end.
     */
    public void beginTransaction() {
        try {
            if (mHelper == null) {
                return;
            }
            if (mHelper.getWritableDatabase() == null) {
                return;
            }
            mHelper.getWritableDatabase().beginTransaction();
        } catch (Exception e) {
            LogUtils2.error("DDCORE_CRASH", "ERROR: beginTransaction 异常");
        }
    }

    public void setTransactionSuccessful() {
        try {
            if (mHelper == null) {
                return;
            }
            if (mHelper.getWritableDatabase() == null) {
                return;
            }
            mHelper.getWritableDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils2.error("DDCORE_CRASH", "ERROR: setTransactionSuccessful 异常", e);
        }
    }

    /**
     * The inTransaction check lets the finally blocks in this class call it even when
     * beginTransaction did nothing.
     */
    public void endTransaction() {
        try {
            if (mHelper == null) {
                return;
            }
            if (mHelper.getWritableDatabase() == null) {
                return;
            }
            if (mHelper.getWritableDatabase().inTransaction()) {
                mHelper.getWritableDatabase().endTransaction();
            }
        } catch (Exception e) {
            LogUtils2.error("DDCORE_CRASH", "ERROR: endTransaction 异常", e);
        }
    }

    /**
     * Returns false when there is no helper or writable database, or when asking throws.
     */
    public boolean inTransaction() {
        try {
            if (mHelper == null) {
                return false;
            }
            if (mHelper.getWritableDatabase() == null) {
                return false;
            }
            return mHelper.getWritableDatabase().inTransaction();
        } catch (Exception e) {
            LogUtils2.error("DDCORE_CRASH", "ERROR: beginTransaction 异常");
        }
        return false;
    }

    /**
     * SQLite keeps one sqlite_sequence row per AUTOINCREMENT table, and its seq column holds the
     * largest id issued. The result is -1 when the cursor is null or the table has no row yet.
     * Read errors become DbException, and the cursor is closed in every case.
     */
    private long getLastAutoIncrementId(String tableName) throws DbException {
        long lastId = -1;
        String lastIdSQL = "SELECT seq FROM sqlite_sequence WHERE name='" + tableName + "'";
        Cursor cursor = execQuery(lastIdSQL);
        if (cursor == null) return lastId;
        try {
            if (cursor.moveToNext()) {
                lastId = cursor.getLong(0);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return lastId;
    }

    /**
     * Only a null cursor is skipped; a failure while closing is rethrown as DbException, so
     * callers in finally blocks can still see it.
     */
    public static void closeQuietly(Cursor cursor) throws DbException {
        if (cursor == null) return;
        try {
            cursor.close();
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Only a positive answer is remembered, through the checkedDatabase flag on the Table metadata
     * for this database name and class. Later calls then skip the sqlite_master query, while a
     * missing table is queried again on every call.
     */
    public boolean tableIsExist(Class<?> clazz) throws DbException {
        Table table = Table.get(mHelper.getDatabaseName(), clazz);
        if (table.isCheckedDatabase()) {
            return true;
        }

        boolean result = false;
        Cursor cursor = execQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='" + table.tableName + "'");
        if (cursor == null) return result;
        try {
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                    table.setCheckedDatabase(true);
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * After the CREATE statement, the class's post-create string is split on ';' and each piece
     * runs as its own statement. For example, "CREATE INDEX a ...;CREATE INDEX b ...;" gives two
     * calls, because split drops the trailing empty piece.
     */
    public void createTableIfNotExist(Class<?> entityType) throws DbException {

        if (!tableIsExist(entityType)) {
            execNonQuery(SqlInfoBuilder.buildCreateTableSqlInfo(mHelper.getDatabaseName(), entityType));
            String execAfterTableCreated = TableUtils.getExecAfterTableCreated(entityType);
            if (!TextUtils.isEmpty(execAfterTableCreated)) {
                String[] execs = execAfterTableCreated.split(";");
                for (String exec : execs) {
                    execNonQuery(exec);
                }
            }
        }
    }

    /**
     * where is a raw SQL fragment placed after WHERE, for example "msgId='x'", and the first row's
     * id column is returned as an int. Any failure inside, including table creation, is logged at
     * debug level and gives -1, which is also the result when no row matches.
     */
    public int getAutoID(Class<?> clazz, String where) throws DbException {
        int autoId = -1;
        Cursor cursor = null;
        try {
            createTableIfNotExist(clazz);
            cursor = execQuery(String.format("SELECT id FROM %s WHERE %s", TableUtils.getTableName(clazz), where));
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                autoId = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtils2.debug(TAG, e.toString());
        } finally {
            closeQuietly(cursor);
        }
        return autoId;
    }

    /**
     * Reads use the readable database. The returned cursor stays open and the caller must close
     * it, as every caller here does through closeQuietly.
     */
    public Cursor execQuery(String sql) throws DbException {
        return execQuery(sql, null);
    }

    /**
     * bindArgs fill the '?' placeholders in order; null means the SQL has none. Any failure,
     * including opening the database, is wrapped in DbException.
     */
    public Cursor execQuery(String sql, String[] bindArgs) throws DbException {
        debugSql(sql);
        try {
            return mHelper.getReadableDatabase().rawQuery(sql, bindArgs);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * The bind-args overload of execSQL is used only when the SqlInfo carries arguments, so
     * statements without placeholders run through the plain overload.
     */
    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        debugSql(sqlInfo.getSql());
        try {
            if (sqlInfo.getBindArgs() != null) {
                mHelper.getWritableDatabase().execSQL(sqlInfo.getSql(), sqlInfo.getBindArgsAsArray());
            } else {
                mHelper.getWritableDatabase().execSQL(sqlInfo.getSql());
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        debugSql(sql);
        try {
            mHelper.getWritableDatabase().execSQL(sql);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * SQL is logged only when a database config exists and its print flag is on; with no config
     * nothing is printed.
     */
    private void debugSql(String sql) {
        IEnvConfig envConfig = IMLogic.getInstance().getEnvConfig();
        if (envConfig != null && envConfig.dbConfig() != null) {
            if (!envConfig.dbConfig().isPrintSql()) {
                return;
            }
            LogUtils2.debug(TAG, sql);
        }

    }

    /**
     * Unlike the savers, this does not create the table first. The statement runs inside a
     * transaction that is marked successful only after it finishes.
     */
    public void clear(Class<?> clazz) throws DbException {
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildClearTableSqlInfo(mHelper.getDatabaseName(), clazz));
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Plain insert, with the table created on first use; any failure, including a constraint
     * violation, comes back as DbException.
     */
    public void save(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            execNonQuery(SqlInfoBuilder.buildInsertSqlInfo(mHelper.getDatabaseName(), entity));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Inserts the entity and, for a single auto-increment key, writes the generated id back into
     * it. It returns true whenever no exception is thrown.
     */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            return saveBindingIdWithoutTransaction(entity);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * For a single-column key, the insert and id binding are handed to serPrimaryValue.
     */
    private boolean saveBindingIdWithoutTransaction(Object entity) throws DbException {
        Table table = Table.get(mHelper.getDatabaseName(), entity.getClass());
        Id id = table.id;
        if (id.isSingleKey()) {
            PrimaryKey primaryKeyList = id.getPrimaryKeyList().get(0);
            serPrimaryValue(entity, table, primaryKeyList);
        }
        return true;
    }

    /**
     * For auto-increment keys, seq is read right after the insert. For example, after a row gets
     * id 42, seq is 42 and that value is set on the entity. A result of -1 leaves the entity's key
     * unchanged. Non-auto-increment keys are only inserted.
     */
    private void serPrimaryValue(Object entity, Table table, PrimaryKey primaryKey) throws DbException {
        if (primaryKey.isAutoIncrement()) {
            execNonQuery(SqlInfoBuilder.buildInsertSqlInfo(mHelper.getDatabaseName(), entity));
            long id = getLastAutoIncrementId(table.tableName);
            if (id == -1) return;
            primaryKey.setAutoIncrementId(entity, id);
        } else {
            execNonQuery(SqlInfoBuilder.buildInsertSqlInfo(mHelper.getDatabaseName(), entity));
        }
    }

    /**
     * Runs the replace statement from SqlInfoBuilder instead of an insert, creating the table
     * first if needed.
     */
    public void replace(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            execNonQuery(SqlInfoBuilder.buildReplaceSqlInfo(mHelper.getDatabaseName(), entity));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Table creation and the write share one transaction, and any failure is rethrown as
     * DbException after endTransaction runs in the finally block.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            beginTransaction();
            createTableIfNotExist(entity.getClass());
            saveOrUpdateWithoutTransaction(entity);
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Chooses the statement by key shape. A single auto-increment key with a null value is
     * inserted and gets its new id, while a non-null value updates by key. A single
     * non-auto-increment key is replaced, and a composite key is replaced when hasUnionId holds
     * and inserted otherwise. Saving the same new entity twice therefore inserts once and then
     * updates.
     */
    private void saveOrUpdateWithoutTransaction(Object entity) throws DbException {
        Table table = Table.get(mHelper.getDatabaseName(), entity.getClass());
        Id id = table.id;
        if (id.isSingleKey()) {
            PrimaryKey primaryKey = id.getPrimaryKeyList().get(0);
            if (primaryKey.isAutoIncrement()) {
                Object idValue = primaryKey.getColumnValue(entity);
                if (idValue == null) {
                    saveBindingIdWithoutTransaction(entity);
                } else {
                    execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(mHelper.getDatabaseName(), entity));
                }
            } else {
                execNonQuery(SqlInfoBuilder.buildReplaceSqlInfo(mHelper.getDatabaseName(), entity));
            }
        } else if (id.hasUnionId(entity)) {
            execNonQuery(SqlInfoBuilder.buildReplaceSqlInfo(mHelper.getDatabaseName(), entity));
        } else {
            saveUnionBindingIdWithoutTransaction(entity);
        }
    }

    /**
     * Inserts only when the key spans more than one column, and returns true whenever no exception
     * is thrown.
     */
    private boolean saveUnionBindingIdWithoutTransaction(Object entity) throws DbException {
        boolean result = true;
        Class<?> clazz = entity.getClass();
        Table table = Table.get(mHelper.getDatabaseName(), clazz);
        if (!table.id.isSingleKey()) {
            execNonQuery(SqlInfoBuilder.buildInsertSqlInfo(mHelper.getDatabaseName(), entity));
        }
        return result;
    }

    /**
     * A null or empty list is a no-op. The table is created from the first element's class, so the
     * list is expected to hold one entity type. Because all rows share one transaction, a failure
     * on any row skips setTransactionSuccessful and rolls back the whole list.
     */
    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.size() == 0) {
            return;
        }

        try {
            beginTransaction();
            createTableIfNotExist(entities.get(0).getClass());
            for (Object entity : entities) {
                saveOrUpdateWithoutTransaction(entity);
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }

    }

    /**
     * Nothing is created or deleted when the entity's table does not exist yet; the delete itself
     * runs in its own transaction.
     */
    public void delete(Object entity) throws DbException {
        if (!this.tableIsExist(entity.getClass())) return;
        try {
            beginTransaction();
            execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(mHelper.getDatabaseName(), entity));
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Runs without a transaction. deleteAll(Class) passes a null condition, and SqlInfoBuilder
     * decides how that is rendered.
     */
    public void delete(Class<?> clazz, WhereBuilder whereBuilder) throws DbException {
        if (!this.tableIsExist(clazz)) return;
        execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(mHelper.getDatabaseName(), clazz, whereBuilder));
    }

    public void deleteAll(Class<?> clazz) throws DbException {
        delete(clazz, null);
    }

    public void deleteAll(Class<?> clazz, WhereBuilder whereBuilder) throws DbException {
        delete(clazz, whereBuilder);
    }

    /**
     * Existence is checked only for the first element's class. All deletions commit or roll back
     * together.
     */
    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.size() == 0 || !tableIsExist(entities.get(0).getClass())) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                execNonQuery(SqlInfoBuilder.buildDeleteSqlInfo(mHelper.getDatabaseName(), entity));
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }

    /**
     * Rows are matched by the entity's key, and only the named columns are written, as
     * SqlInfoBuilder renders them.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        try {
            execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(mHelper.getDatabaseName(), entity, updateColumnNames));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Rows are chosen by whereBuilder, and the entity only supplies the values for the named
     * columns.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (!tableIsExist(entity.getClass())) {
            return;
        }
        try {
            execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(mHelper.getDatabaseName(), entity, whereBuilder, updateColumnNames));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Same per-entity update as update(Object, String...), but all of them run in one transaction,
     * checked against the first element's table.
     */
    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.size() == 0 || !tableIsExist(entities.get(0).getClass())) {
            return;
        }
        try {
            beginTransaction();
            for (Object entity : entities) {
                execNonQuery(SqlInfoBuilder.buildUpdateSqlInfo(mHelper.getDatabaseName(), entity, updateColumnNames));
            }
            setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            endTransaction();
        }
    }


    /**
     * Returns the first row of an unfiltered select on the class's table, or null.
     */
    public <T> T findFirst(Class<T> clazz) throws DbException {
        return this.findFirst(Selector.from(clazz));
    }

    public <T> List<T> findAll(Class<T> clazz) throws DbException {
        return this.findAll(Selector.from(clazz));
    }

    /**
     * Returns null both when the table is missing and when no row matches. One seq value from
     * CursorUtils is taken before the query and passed to the row conversion.
     */
    public <T> T findFirst(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) return null;

        T entity = null;
        String sql = selector.limit(1).toString();
        long seq = CursorUtils.FindCacheSequence.getSeq();
        Cursor cursor = execQuery(sql, selector.getBindArgs());
        if (cursor == null) return entity;
        try {
            if (cursor.moveToNext()) {
                entity = (T) CursorUtils.getEntityNoCache(mHelper.getDatabaseName(), cursor, selector.getEntityType(), seq);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return entity;
    }

    /**
     * Returns the first row as a raw DBModel of column values rather than an entity; count relies
     * on this for its aggregate.
     */
    public DBModel findDbModelFirst(DBModelSelector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) return null;

        DBModel result = null;
        String sql = selector.limit(1).toString();
        Cursor cursor = execQuery(sql, selector.getBindArgs());
        if (cursor == null) return result;
        try {
            if (cursor.moveToNext()) {
                result = CursorUtils.getDBModel(cursor);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    /**
     * Returns null when the table is missing but an empty list when no rows match or the cursor is
     * null, so callers must handle both. Every row of one query is converted with the same seq
     * value.
     */
    public <T> ArrayList<T> findAll(Selector selector) throws DbException {

        if (!tableIsExist(selector.getEntityType())) return null;

        String sql = selector.toString();
        long seq = CursorUtils.FindCacheSequence.getSeq();
        ArrayList<T> result = new ArrayList<T>(LIST_CAPACITY_SIZE);
        Cursor cursor = execQuery(sql, selector.getBindArgs());
        if (cursor == null) return result;
        try {
            while (cursor.moveToNext()) {
                T entity = (T) CursorUtils.getEntityNoCache(mHelper.getDatabaseName(), cursor, selector.getEntityType(), seq);
                result.add(entity);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return result;
    }

    public long count(Class<?> clazz) throws DbException {
        return this.count(Selector.from(clazz));
    }

    /**
     * Returns 0 for a missing table. Otherwise the selector's column list becomes "count( 1 ) as
     * count", so the single result row has a column named count, for example 3 for three matching
     * rows.
     */
    public long count(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) return 0;
        DBModel dbModel = findDbModelFirst(selector.select("count( 1 ) as count"));
        return dbModel.getLong("count");
    }


    /**
     * Tables are not created here; they appear on first write through createTableIfNotExist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Every upgrade, from any old version, runs all the add-column steps below rather than steps
     * chosen by version. Each table's additions sit in their own try/catch, so a failure in one
     * table is logged and the remaining tables are still upgraded. A column the table already has
     * is not added again; any other failure within one table skips the rest of that table's
     * columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils2.info(TAG, "[" + TAG + "]onUpgrade.called,oldVersion = " + oldVersion + ",newVersion =  " + newVersion);

        // Each step looks up its table name from the entity class, so renaming a table in its
        // annotations also changes which table is upgraded here.
        addChatMessageColumns(db);
        addLastMessageColumns(db);
        addGroupChatInfoColumns(db);
        addContactUserColumns(db);
        addWaiterInfoColumns(db);
    }

    /**
     * 接入工单表新增字段
     * @param db
     */
    private void addWaiterInfoColumns(SQLiteDatabase db) {
        // Unlike the other tables, this calls addColumn without a hasColumn check; any exception
        // from it is caught and logged, so onUpgrade still returns normally.
        try {
            String tableName = TableUtils.getTableName(TbWaiterInfo.class);
            mHelper.addColumn(db, tableName, "venderLogo", mHelper.text());
        } catch (Exception e) {
            LogUtils2.error(TAG, "waiter_account ADD column failed >>><<<:", e);
        }
    }

    /**
     * 联系人表新增字段
     * @param db
     */
    private void addContactUserColumns(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbContactInfo.class);
            // Each hasColumn guard lets the same upgrade run on a file that already has some of
            // these columns; blackMark defaults to 0.
            if (!hasColumn(db, tableName, "employeeName")) mHelper.addColumn(db, tableName, "employeeName", mHelper.text());
            if (!hasColumn(db, tableName, "blackMark")) mHelper.addColumn(db, tableName, "blackMark", mHelper.integer(0));
            if (!hasColumn(db, tableName, "duty")) mHelper.addColumn(db, tableName, "duty", mHelper.text());

        } catch (Exception e) {
            LogUtils2.error(TAG, "contact_info ADD column failed >>><<<:", e);
        }
    }

    /**
     * 消息表新增字段
     * @param db
     */
    private void addChatMessageColumns(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbChatMessage.class);
            // bSysFlag defaults to the text "0" while bDuration and bRootReplyMessageMid default
            // to the number 0, matching the column types given to addColumn.
            if (!hasColumn(db, tableName, "bSysFlag")) mHelper.addColumn(db, tableName, "bSysFlag", mHelper.text("0"));
            if (!hasColumn(db, tableName, "bDuration")) mHelper.addColumn(db, tableName, "bDuration", mHelper.Long(0));
            if (!hasColumn(db, tableName, "bAtUsers")) mHelper.addColumn(db, tableName, "bAtUsers", mHelper.text());
            if (!hasColumn(db, tableName, "bReplyInfo")) mHelper.addColumn(db, tableName, "bReplyInfo", mHelper.text());
            if (!hasColumn(db, tableName, "bRootReplyMessageMid")) mHelper.addColumn(db, tableName, "bRootReplyMessageMid", mHelper.Long(0));

            if (!hasColumn(db, tableName, "bFormat")) mHelper.addColumn(db, tableName, "bFormat", mHelper.text());
            if (!hasColumn(db, tableName, "revokeUserPin")) mHelper.addColumn(db, tableName, "revokeUserPin", mHelper.text());
            if (!hasColumn(db, tableName, "revokeUserApp")) mHelper.addColumn(db, tableName, "revokeUserApp", mHelper.text());
            if (!hasColumn(db, tableName, "extInfo")) mHelper.addColumn(db, tableName, "extInfo", mHelper.text());

            //msg的已读未读状态，默认0
            if (!hasColumn(db, tableName, "bDoRead")) mHelper.addColumn(db, tableName, "bDoRead", mHelper.Long(0));
            if (!hasColumn(db, tableName, "imGuideToJingMeJson")) mHelper.addColumn(db, tableName, "imGuideToJingMeJson", mHelper.text());

        } catch (Exception e) {
            LogUtils2.error(TAG, "chat_message ADD column failed >>><<<:", e);
        }
    }

    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            while (cursor != null && cursor.moveToNext()) {
                if (columnName.equals(cursor.getString(cursor.getColumnIndex("name")))) {
                    return true;
                }
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /**
     * 群聊天表新增字段
     * @param db
     */
    private void addGroupChatInfoColumns(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbGroupChatInfo.class);
            if (!hasColumn(db, tableName, "busType")) mHelper.addColumn(db, tableName, "busType", mHelper.integer(0));
            if (!hasColumn(db, tableName, "rosterSize")) mHelper.addColumn(db, tableName, "rosterSize", mHelper.integer(0));
            if (!hasColumn(db, tableName, "subKind")) mHelper.addColumn(db, tableName, "subKind", mHelper.integer(0));
            // noticeTop defaults to 1, unlike the other group columns, which default to 0.
            if (!hasColumn(db, tableName, "noticeTop")) mHelper.addColumn(db, tableName, "noticeTop", mHelper.integer(1));
        } catch (Exception e) {
            LogUtils2.error(TAG, "group_chat_info ADD column failed >>><<<:", e);
        }
    }

    /**
     * 最近聊天表新增字段
     * @param db
     */
    private void addLastMessageColumns(SQLiteDatabase db) {
        try {
            String tableName = TableUtils.getTableName(TbLastMessage.class);
            // msgSysFlag uses the same text default "0" as bSysFlag in the message table.
            if (!hasColumn(db, tableName, "msgSysFlag")) mHelper.addColumn(db, tableName, "msgSysFlag", mHelper.text("0"));
            if (!hasColumn(db, tableName, "msgRevokeUserPin")) mHelper.addColumn(db, tableName, "msgRevokeUserPin", mHelper.text());
            if (!hasColumn(db, tableName, "msgRevokeUserApp")) mHelper.addColumn(db, tableName, "msgRevokeUserApp", mHelper.text());
        } catch (Exception e) {
            LogUtils2.error(TAG, "last_message ADD column failed >>><<<:", e);
        }
    }


    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade is only logged here; no table is changed and no exception is thrown.
        String str = "Can't downgrade database from version " +
                oldVersion + " to " + newVersion;
        LogUtils2.error(TAG, str);
    }


}
