/*
 * Room database implementation for two tables, USER_CONFIG and READ_ARTICLE, at schema version 2.
 * createOpenHelper plugs table creation, destructive drop, schema validation and open hooks into a
 * RoomOpenHelper, which checks the stored identity hash and the live schema whenever the file is
 * opened. createInvalidationTracker watches both tables. Each DAO is built lazily once per
 * database instance and cached in a volatile field, and clearAllTables empties both tables in one
 * transaction.
 */
package com.meltatix.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** @noinspection unchecked, Convert2Lambda, WeakerAccess*/
public final class ConfigDatabase_Impl extends ConfigDatabase {
  /**
   * Filled by getUserConfigDao. It is volatile so that the double-checked lock publishes a fully
   * built DAO to other threads.
   */
  private volatile UserConfigDao userConfigDao;

  /**
   * Same lazy, double-checked pattern, filled by getReadArticleDao.
   */
  private volatile ReadArticleDao secondaryDao;

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `USER_CONFIG`");
      _db.execSQL("DELETE FROM `READ_ARTICLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the deletes into the main file.
      // VACUUM then shrinks the file; SQLite refuses VACUUM inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps are empty. The tracker watches the two
    // named tables and invalidates observed queries when they change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "USER_CONFIG","READ_ARTICLE");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2. On open, Room compares the first hash with the one
    // stored in room_master_table, and refuses to open unless it matches that hash or the second
    // (legacy) hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // USER_CONFIG rows carry a user identity, a config name and one value slot per type, with
        // booleans stored as integers. Only argString is nullable. There is no unique index, so
        // duplicate name rows are possible at the SQL level. Any column change here must also
        // change onValidateSchema and the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `USER_CONFIG` (`userIdentify` TEXT NOT NULL, `configName` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `argString` TEXT, `argInt` INTEGER NOT NULL, `argLong` INTEGER NOT NULL, `argBoolean` INTEGER NOT NULL, `argFloat` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `READ_ARTICLE` (`articleId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `read` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is Room's fixed slot for the identity hash, and INSERT OR REPLACE keeps exactly
        // one such row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09e33e20bb77a8eced7ea8ad142170f2')");
      }

      // Used for destructive migration: both tables are dropped, then each registered callback is
      // told.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `USER_CONFIG`");
        _db.execSQL("DROP TABLE IF EXISTS `READ_ARTICLE`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before invalidation tracking starts on it and before the
        // callbacks run, so both see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected TableInfo from the entity definitions and compares it with what
        // TableInfo.read finds on disk. In each Column, the third argument is NOT NULL and the
        // fourth is the primary-key position, 1 for id and 0 otherwise. The first table that
        // differs returns an invalid result with both descriptions, and Room then fails the open.
        final HashMap<String, TableInfo.Column> _columnsUSERCONFIG = new HashMap<String, TableInfo.Column>(8);
        _columnsUSERCONFIG.put("userIdentify", new TableInfo.Column("userIdentify", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("configName", new TableInfo.Column("configName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("argString", new TableInfo.Column("argString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("argInt", new TableInfo.Column("argInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("argLong", new TableInfo.Column("argLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("argBoolean", new TableInfo.Column("argBoolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUSERCONFIG.put("argFloat", new TableInfo.Column("argFloat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUSERCONFIG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUSERCONFIG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUSERCONFIG = new TableInfo("USER_CONFIG", _columnsUSERCONFIG, _foreignKeysUSERCONFIG, _indicesUSERCONFIG);
        final TableInfo _existingUSERCONFIG = TableInfo.read(_db, "USER_CONFIG");
        if (! _infoUSERCONFIG.equals(_existingUSERCONFIG)) {
          return new RoomOpenHelper.ValidationResult(false, "USER_CONFIG(com.meltatix.db.UserConfig).\n"
                  + " Expected:\n" + _infoUSERCONFIG + "\n"
                  + " Found:\n" + _existingUSERCONFIG);
        }
        final HashMap<String, TableInfo.Column> _columnsREADARTICLE = new HashMap<String, TableInfo.Column>(3);
        _columnsREADARTICLE.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsREADARTICLE.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsREADARTICLE.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysREADARTICLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesREADARTICLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoREADARTICLE = new TableInfo("READ_ARTICLE", _columnsREADARTICLE, _foreignKeysREADARTICLE, _indicesREADARTICLE);
        final TableInfo _existingREADARTICLE = TableInfo.read(_db, "READ_ARTICLE");
        if (! _infoREADARTICLE.equals(_existingREADARTICLE)) {
          return new RoomOpenHelper.ValidationResult(false, "READ_ARTICLE(com.meltatix.db.ReadArticle).\n"
                  + " Expected:\n" + _infoREADARTICLE + "\n"
                  + " Found:\n" + _existingREADARTICLE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "09e33e20bb77a8eced7ea8ad142170f2", "ab699a7b28c4494f64ae2e797b65fb21");
    // The database file name comes from the configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public ReadArticleDao getReadArticleDao() {
    // The unlocked read is the fast path. The second null check inside synchronized stops two
    // racing threads from each creating a DAO.
    if (secondaryDao != null) {
      return secondaryDao;
    } else {
      synchronized(this) {
        if(secondaryDao == null) {
          secondaryDao = new ReadArticleDao2(this);
        }
        return secondaryDao;
      }
    }
  }

  @Override
  public UserConfigDao getUserConfigDao() {
    if (userConfigDao != null) {
      return userConfigDao;
    } else {
      synchronized(this) {
        if(userConfigDao == null) {
          userConfigDao = new UserConfigDao2(this);
        }
        return userConfigDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserConfigDao.class, UserConfigDao2.getRequiredConverters());
    _typeConvertersMap.put(ReadArticleDao.class, ReadArticleDao2.getRequiredConverters());
    return _typeConvertersMap;
  }
}
