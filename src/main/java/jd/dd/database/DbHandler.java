/*
 * Runs SQLite reads and writes for entity classes against one database helper per owner, and a
 * static map keyed by owner shares these handlers. Writes build SQL from Table metadata through
 * SqlInfoBuilder, create the entity's table on demand, and run through execNonQuery. Reads build a
 * Selector query, run execQuery and map rows back to entities or DbModel objects through
 * CursorUtils. Most operations first check that the table exists, and a positive answer is
 * remembered on the Table. Replace and multi-row operations are wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, and failures surface as DbException after being
 * reported to the monitor.
 */
package jd.dd.database;

import android.text.TextUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.contentproviders.database.DbManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.sqlite.CursorUtils;
import jd.dd.database.framework.sqlite.DbModelSelector;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.SqlInfo;
import jd.dd.database.framework.sqlite.SqlInfoBuilder;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.DbModel;
import jd.dd.database.framework.table.Id;
import jd.dd.database.framework.table.PrimaryKey;
import jd.dd.database.framework.table.Table;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 数据库操作类，支持多用户：每个数据库所有者对应一个实例
 */
public class DbHandler {

    /**
     * Initial capacity of the result list in findAll; the list still grows past 30 rows as needed.
     */
    private static final int LIST_CAPACITY_SIZE = 30;
    /**
     * One handler per owner string; a null owner is stored under the empty-string key.
     */
    private static final ConcurrentHashMap<String, DbHandler> sHandlerMap
            = new ConcurrentHashMap<String, DbHandler>();

    private final SQLiteOpenHelper mHelper;
    /**
     * When true, debugSql logs each statement before it runs.
     */
    private boolean debug = false;

    /**
     * Private, so handlers come only from getInstance; the owner is mapped through
     * LogicUtils.databaseOwner before DbManager returns the helper for it.
     */
    private DbHandler(final String databaseOwner) {
        this.mHelper = DbManager.getInstance()
                .getDbHelper(LogicUtils.databaseOwner(databaseOwner), DDApp.getApplication());
    }

    public static DbHandler getInstance(String owner) {

        if (owner == null) {
            // 默认查询
            owner = "";
        }

        // A new handler is built on each call, but putIfAbsent keeps only the first one stored for
        // an owner, so get hands every caller that same shared instance.
        sHandlerMap.putIfAbsent(owner, new DbHandler(owner));

        return sHandlerMap.get(owner);
    }

    /**
     * Runs the generated CREATE TABLE first, then any extra statements the entity type declares;
     * everything is skipped when the table is already known to exist.
     */
    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        if (!this.tableIsExist(entityType)) {
            String sql = SqlInfoBuilder.buildCreateTableSqlInfo(this.mHelper.getDatabaseName(), entityType);
            this.execNonQuery(sql);

            String sqlAfterCreate = TableUtils.getExecAfterTableCreated(entityType);
            if (!TextUtils.isEmpty(sqlAfterCreate)) {
                // The extra SQL is split on semicolons and each piece runs separately, so "CREATE
                // INDEX a ...;CREATE INDEX b ..." becomes two execNonQuery calls.
                String[] sqlArray = sqlAfterCreate.split(";");
                for (String itemSql : sqlArray) {
                    this.execNonQuery(itemSql);
                }
            }
        }
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Table table = Table.get(this.mHelper.getDatabaseName(), entityType);
        // A table once found is flagged on its cached Table, and later calls return without
        // touching the database; a missing table is not flagged and is looked up again on every
        // call.
        if (table.isCheckedDatabase()) {
            return true;
        }

        String sql = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type='table' AND name='"
                + table.tableName + "'";
        Cursor cursor = this.execQuery(sql);
        try {
            // The COUNT query yields a single row; a count of 0 falls through to return false.
            if (cursor != null && cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    table.setCheckedDatabase(true);
                    return true;
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }

        return false;
    }

    /**
     * Close errors are logged and swallowed, so a finally block that calls this never replaces the
     * exception already in flight.
     */
    public static void closeQuietly(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable tr) {
            LogUtils.e("TAG", tr.getMessage());
        }
    }

    // *********************************************************************
    // exec sql
    // *********************************************************************

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        try {
            this.debugSql(sqlInfo.getSql());
            // With bind args, the statement runs with its placeholders filled from the array;
            // otherwise the SQL text runs as is.
            if (sqlInfo.getBindArgs() != null) {
                this.mHelper.getWritableDatabase().execSQL(sqlInfo.getSql(), sqlInfo.getBindArgsAsArray());
            } else {
                this.mHelper.getWritableDatabase().execSQL(sqlInfo.getSql());
            }
        } catch (Throwable e) {
            // The error message and SQL are reported to the database monitor before being wrapped,
            // so callers only ever see DbException.
            if (this.mHelper != null && sqlInfo != null) {
                String msg = "error:" + e.getMessage() + "||| sql:" + sqlInfo.getSql();
                KfBizMonitorHelper.monitorDatabase("execNonQuery", mHelper.getDatabaseName(), msg);
            }
            throw new DbException(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            this.debugSql(sql);
            this.mHelper.getWritableDatabase().execSQL(sql);
        } catch (Throwable e) {
            if (this.mHelper != null && sql != null) {
                String msg = "error:" + e.getMessage() + "||| sql:" + sql;
                KfBizMonitorHelper.monitorDatabase("execNonQuery", mHelper.getDatabaseName(), msg);
            }
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        // Passes null bind args, which toStrings keeps as null.
        return this.execQuery(sql, null);
    }

    public Cursor execQuery(String sql, Object[] bindArgs) throws DbException {
        this.debugSql(sql);

        try {
            // The caller owns the returned cursor and must close it, as the methods here do
            // through closeQuietly.
            Cursor cursor = this.mHelper.getReadableDatabase().rawQuery(sql, toStrings(bindArgs));
            return cursor;
        } catch (Throwable e) {
            if (this.mHelper != null && sql != null) {
                String msg = "error:" + e.getMessage() + "||| sql:" + sql;
                KfBizMonitorHelper.monitorDatabase("execQuery", mHelper.getDatabaseName(), msg);
            }
            throw new DbException(e);
        }
    }

    // *********************************************************************
    // exec sql end
    // *********************************************************************

    // *********************************************************************
    // exec sql in transaction
    // *********************************************************************
    // ////////// save ///////////

    public void save(Object entity) throws DbException {
        try {
            // The table is created first so the insert can't fail on a missing table; unlike
            // replace, this opens no transaction of its own.
            this.createTableIfNotExist(entity.getClass());
            SqlInfo sqlInfo = SqlInfoBuilder.buildInsertSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public boolean saveBindingId(Object entity) throws DbException {
        // Returns true whenever nothing throws; for a single auto-increment key, the new id is
        // written back into the entity.
        try {
            this.createTableIfNotExist(entity.getClass());
            return this.saveBindingIdWithoutTransaction(entity);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    ////////// replace ///////////

    public void replace(Object entity) throws DbException {
        try {
            // Table creation and the replace share one transaction that is committed only if both
            // succeed; otherwise endTransaction in finally ends it without a commit, which rolls
            // it back.
            this.beginTransaction();
            this.createTableIfNotExist(entity.getClass());
            SqlInfo sqlInfo = SqlInfoBuilder.buildReplaceSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    ////////// update ///////////

    public void update(Object entity, String... updateColumnName) throws DbException {
        // An update on a type whose table doesn't exist is skipped quietly instead of creating the
        // table.
        if (!this.tableIsExist(entity.getClass())) {
            return;
        }

        try {
            SqlInfo sqlInfo = SqlInfoBuilder.buildUpdateSqlInfo(
                    this.mHelper.getDatabaseName(), entity, updateColumnName);
            this.execNonQuery(sqlInfo);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames)
            throws DbException {
        if (!this.tableIsExist(entity.getClass())) {
            return;
        }

        try {
            SqlInfo sqlInfo = SqlInfoBuilder.buildUpdateSqlInfo(
                    this.mHelper.getDatabaseName(), entity, whereBuilder, updateColumnNames);
            this.execNonQuery(sqlInfo);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    ////////// delete ///////////

    public void delete(Object entity) throws DbException {
        if (!this.tableIsExist(entity.getClass())) {
            return;
        }

        try {
            // A single-entity delete gets its own transaction, unlike the conditional delete
            // below, which joins a transaction only if the caller has begun one.
            this.beginTransaction();
            SqlInfo sqlInfo = SqlInfoBuilder.buildDeleteSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);
            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        if (!this.tableIsExist(entityType)) {
            return;
        }

        SqlInfo sqlInfo = SqlInfoBuilder.buildDeleteSqlInfo(this.mHelper.getDatabaseName(), entityType, whereBuilder);
        this.execNonQuery(sqlInfo);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        // Passes a null condition to delete; which rows that removes is decided by SqlInfoBuilder.
        this.delete(entityType, null);
    }

    public void deleteAll(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        this.delete(entityType, whereBuilder);
    }

    public void clear(Class<?> entityType) throws DbException {
        try {
            this.beginTransaction();

            SqlInfo sqlInfo = SqlInfoBuilder.buildClearTableSqlInfo(this.mHelper.getDatabaseName(), entityType);
            this.execNonQuery(sqlInfo);

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    ////////// batch update ///////////

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        // Only the first element's class is checked for its table, so the list is expected to hold
        // one entity type.
        if (entities == null || entities.size() == 0 || !this.tableIsExist(entities.get(0).getClass())) {
            return;
        }

        try {
            // All updates share one transaction: if any statement throws, none of them are
            // committed.
            this.beginTransaction();

            for (Object entity : entities) {
                SqlInfo sqlInfo = SqlInfoBuilder.buildUpdateSqlInfo(
                        this.mHelper.getDatabaseName(), entity, updateColumnNames);
                this.execNonQuery(sqlInfo);
            }

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    ////////// batch delete ///////////

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.size() == 0
                || !this.tableIsExist(entities.get(0).getClass())) {
            return;
        }

        try {
            this.beginTransaction();

            // Each delete is built from that entity's own key, and all of them commit together or
            // not at all.
            for (Object entity : entities) {
                SqlInfo sqlInfo = SqlInfoBuilder.buildDeleteSqlInfo(this.mHelper.getDatabaseName(), entity);
                this.execNonQuery(sqlInfo);
            }

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    ////////// save or update ///////////

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            this.beginTransaction();
            this.createTableIfNotExist(entity.getClass());
            // saveOrUpdateWithoutTransaction chooses insert, update or replace; the surrounding
            // transaction commits table creation and the write together.
            this.saveOrUpdateWithoutTransaction(entity);

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.size() == 0) {
            return;
        }

        try {
            this.beginTransaction();

            // The table is created once, from the first entity's class, before the loop.
            this.createTableIfNotExist(entities.get(0).getClass());
            for (Object entity : entities) {
                this.saveOrUpdateWithoutTransaction(entity);
            }

            this.setTransactionSuccessful();
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            this.endTransaction();
        }
    }

    ////////// count ///////////

    public long count(Class<?> entityType) throws DbException {
        return this.count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        // Returns 0 for a missing table; otherwise the selected columns become count( 1 ) aliased
        // as count, and that column is read from the single result row.
        if (!this.tableIsExist(selector.getEntityType())) {
            return 0;
        }

        DbModel dbModel = this.findDbModelFirst(selector.select("count( 1 ) as count"));
        return dbModel.getLong("count");
    }

    ////////// find ///////////

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return this.findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        return this.findFirst(selector, true);
    }

    public <T> T findFirstNoCache(Selector selector) throws DbException {
        // Same as findFirst, except that the row is mapped with CursorUtils.getEntityNoCache.
        return this.findFirst(selector, false);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return this.findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> findAll(Selector selector) throws DbException {
        return this.findAll(selector, true);
    }

    public <T> ArrayList<T> findAllNoCache(Selector selector) throws DbException {
        return this.findAll(selector, false);
    }

    public DbModel findDbModelFirst(DbModelSelector selector) throws DbException {
        // Returns null both when the table doesn't exist and when no row matches; limit(1) keeps
        // the query to at most one row.
        if (!this.tableIsExist(selector.getEntityType())) {
            return null;
        }

        Cursor cursor = this.execQuery(selector.limit(1).toString(), selector.getBindArgs());
        try {
            if (cursor != null && cursor.moveToNext()) {
                return CursorUtils.getDbModel(cursor);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return null;
    }

    // ex:SELECT seq FROM sqlite_sequence WHERE name="test"
    private long getLastAutoIncrementId(String table) throws DbException {
        // Stays -1 when sqlite_sequence has no row for the table; serPrimaryValue then leaves the
        // entity's id untouched.
        long id = -1;
        String sql = "SELECT seq FROM sqlite_sequence WHERE name='" + table + "'";
        Cursor cursor = this.execQuery(sql);
        try {
            if (cursor != null && cursor.moveToNext()) {
                id = cursor.getLong(0);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return id;
    }

    // *********************************************************************
    // exec sql in transaction end
    // *********************************************************************

    public void beginTransaction() {
        try {
            // Each transaction call checks the helper and database first and logs instead of
            // throwing, so transaction bookkeeping never hides the error from the wrapped work.
            if (this.mHelper != null && this.mHelper.getWritableDatabase() != null) {
                this.mHelper.getWritableDatabase().beginTransaction();
            }
        } catch (Exception e) {
            LogUtils.e("DDCORE_CRASH", "ERROR: beginTransaction 异常");
        }
    }

    public void setTransactionSuccessful() {
        try {
            if (this.mHelper != null && this.mHelper.getWritableDatabase() != null) {
                this.mHelper.getWritableDatabase().setTransactionSuccessful();
            }
        } catch (Exception e) {
            LogUtils.e("DDCORE_CRASH", "ERROR: setTransactionSuccessful 异常");
        }
    }

    public void endTransaction() {
        try {
            if (this.mHelper != null && this.mHelper.getWritableDatabase() != null) {
                // Ends a transaction only when one is open, so this call in a finally block does
                // no harm even if beginTransaction failed.
                if (this.mHelper.getWritableDatabase().inTransaction()) {
                    this.mHelper.getWritableDatabase().endTransaction();
                }
            }
        } catch (Exception e) {
            LogUtils.e("DDCORE_CRASH", "ERROR: endTransaction 异常");
        }
    }

    private void debugSql(String sql) {
        if (this.debug) {
            LogUtils.d(sql);
        }
    }

    private <T> ArrayList<T> findAll(Selector selector, boolean needCheckCache) throws DbException {
        // Returns null for a missing table, but an empty list when the table has no matching rows.
        if (!this.tableIsExist(selector.getEntityType())) {
            return null;
        }

        String sql = selector.toString();
        // One sequence value is taken per query and passed with every row, so all entities built
        // in this call share it inside CursorUtils.
        long findSequence = CursorUtils.FindCacheSequence.getSeq();

        ArrayList<T> list = new ArrayList<T>(LIST_CAPACITY_SIZE);
        Cursor cursor = this.execQuery(sql, selector.getBindArgs());
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Class<?> entityType = selector.getEntityType();
                    // needCheckCache picks between the cached and uncached row mappers; both get
                    // the same database name and sequence.
                    T entity = needCheckCache ?
                            (T) CursorUtils.getEntity(mHelper.getDatabaseName(),
                                cursor, entityType, findSequence) :
                            (T) CursorUtils.getEntityNoCache(mHelper.getDatabaseName(),
                                cursor, entityType, findSequence);
                    list.add(entity);
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private <T> T findFirst(Selector selector, boolean needCheckCache) throws DbException {
        if (!this.tableIsExist(selector.getEntityType())) {
            return null;
        }

        // limit(1) means only the first row is mapped; no match returns null, as does a missing
        // table.
        String sql = selector.limit(1).toString();
        long findSequence = CursorUtils.FindCacheSequence.getSeq();

        Cursor cursor = this.execQuery(sql, selector.getBindArgs());
        try {
            if (cursor != null && cursor.moveToNext()) {
                return needCheckCache ?
                    (T) CursorUtils.getEntity(mHelper.getDatabaseName(), cursor, selector.getEntityType(), findSequence) :
                    (T) CursorUtils.getEntityNoCache(mHelper.getDatabaseName(), cursor, selector.getEntityType(), findSequence);
            }
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            closeQuietly(cursor);
        }
        return null;
    }

    /**
     * 并非原子操作（不开启事务）
     * @throws DbException
     */
    private void saveOrUpdateWithoutTransaction(Object entity) throws DbException {
        // Chooses the write by key shape. A single auto-increment key with a value is updated, and
        // with a null value it is inserted and gets its new id. Any other single key is replaced.
        // A composite key with its union id set is replaced, and otherwise inserted. For example,
        // an entity with auto-increment id 7 becomes an UPDATE, while the same entity with id null
        // becomes an INSERT followed by reading back its id.
        Table table = Table.get(this.mHelper.getDatabaseName(), entity.getClass());
        Id id = table.id;
        boolean isSingleId = id.isSingleKey();
        if (isSingleId) {
            PrimaryKey primaryKey = id.getPrimaryKeyList().get(0);
            if (primaryKey.isAutoIncrement()) {
                if (primaryKey.getColumnValue(entity) != null) {
                    SqlInfo sqlInfo = SqlInfoBuilder.buildUpdateSqlInfo(
                            this.mHelper.getDatabaseName(), entity);
                    this.execNonQuery(sqlInfo);
                } else {
                    this.saveBindingIdWithoutTransaction(entity);
                }
            } else {
                SqlInfo sqlInfo = SqlInfoBuilder.buildReplaceSqlInfo(this.mHelper.getDatabaseName(), entity);
                this.execNonQuery(sqlInfo);
            }
        } else {
            if (id.hasUnionId(entity)) {
                SqlInfo sqlInfo = SqlInfoBuilder.buildReplaceSqlInfo(this.mHelper.getDatabaseName(), entity);
                this.execNonQuery(sqlInfo);
            } else {
                saveUnionBindingIdWithoutTransaction(entity);
            }
        }
    }

    // 仅处理单主键的情况，复合主键时不做任何操作
    private boolean saveBindingIdWithoutTransaction(Object entity) throws DbException {
        Class<?> clazz = entity.getClass();
        Table table = Table.get(this.mHelper.getDatabaseName(), clazz);
        Id id = table.id;
        // For a composite key nothing is written, and true is still returned.
        if (id.isSingleKey()) {
            PrimaryKey primaryKey = id.getPrimaryKeyList().get(0);
            this.serPrimaryValue(entity, table, primaryKey);
        }
        return true;
    }

    /**
     * 该部分执行过程中有值设置，不一定执行成功（错误记录可能无值提醒）
     */
    private void serPrimaryValue(Object entity, Table table, PrimaryKey primaryKey)
            throws DbException {
        // After the insert, the table's current sqlite_sequence value is taken as the new row's
        // id: if the sequence was 41 before, the insert makes it 42, and 42 is set on the entity.
        if (primaryKey.isAutoIncrement()) {
            SqlInfo sqlInfo = SqlInfoBuilder.buildInsertSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);
            long id = this.getLastAutoIncrementId(table.tableName);
            if (id == -1) {
                return;
            }
            // setAutoIncrementId stores the generated id on the entity's key field, so the
            // caller's object now matches its row.
            primaryKey.setAutoIncrementId(entity, id);
        } else {
            SqlInfo sqlInfo = SqlInfoBuilder.buildInsertSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);
        }
    }

    private boolean saveUnionBindingIdWithoutTransaction(Object entity) throws DbException {
        Class<?> clazz = entity.getClass();
        Table table = Table.get(this.mHelper.getDatabaseName(), clazz);
        Id id = table.id;
        // Inserts only for composite keys; a single-key entity is not written, and true is still
        // returned.
        if (!id.isSingleKey()) {
            final SqlInfo sqlInfo
                    = SqlInfoBuilder.buildInsertSqlInfo(this.mHelper.getDatabaseName(), entity);
            this.execNonQuery(sqlInfo);
        }
        return true;
    }

    /**
     * 获取表的总行数
     */
    public int queryTableRowCount(String table) {
        // Returns 0 for a null name, an empty result or any query error; try-with-resources closes
        // the cursor.
        if (table == null) {
            return 0;
        }
        int count = 0;
        String sql = "SELECT COUNT(*) FROM " + table;
        try (Cursor cursor = this.execQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            /* ignore */
        }
        return count;
    }

    /** Android's SQLite binds a raw query's values as text. */
    private static String[] toStrings(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Each value becomes its String.valueOf text and null stays null, so {5, null, true}
            // becomes {"5", null, "true"}.
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }
}
