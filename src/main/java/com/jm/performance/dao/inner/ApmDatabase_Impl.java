/*
 * Defines the SQLite schema for five record tables and supplies the ApmDatabase operations on top
 * of it. When the database opens, RoomOpenHelper runs the delegate built in createOpenHelper: it
 * creates every table on first open, drops them for a destructive migration, and compares the live
 * schema against the expected column layout. createInvalidationTracker registers the same five
 * table names so that writes through the DAOs can notify observers. clearAllTables empties all
 * five tables in one transaction, and each DAO getter builds its implementation lazily exactly
 * once per database instance.
 */
package com.jm.performance.dao.inner;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

/**
 * The suppression covers the raw map and list types and the deprecated TableInfo.Column
 * constructor used during schema validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApmDatabase_Impl extends ApmDatabase {
  // Each DAO field stays null until its getter first runs and then holds a single shared instance.
  // The fields are volatile so a thread reading outside the lock sees a fully constructed DAO.
  private volatile BuriedBizDao buriedBizDao;

  private volatile KeepLiveBizDao keepLiveBizDao;

  private volatile LoginBizDao loginBizDao;

  private volatile LoginLinkBizDao loginLinkBizDao;

  private volatile SysExceptionBizDao sysExceptionBizDao;

  // Wraps a RoomOpenHelper callback in a SQLite configuration and lets the factory chosen in the
  // Room configuration build the actual helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. Raising it without a matching migration
    // sends RoomOpenHelper to dropAllTables, provided destructive migration is allowed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses an auto-increment id as its only primary key and has a nullable pin
        // column. IF NOT EXISTS lets this run on a file that already holds some of the tables
        // without failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `buriedbiz` (`buriedPoint` TEXT NOT NULL, `opdate` TEXT, `extend1` TEXT, `extend2` TEXT, `extend3` TEXT, `extend4` TEXT, `extend5` TEXT, `extend6` TEXT, `extend7` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginbiz` (`loginType` TEXT, `buriedPoint` TEXT NOT NULL, `opdate` TEXT, `loginOften` TEXT, `reason` TEXT, `param` TEXT, `extend1` TEXT, `extend2` TEXT, `status` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `keeplivebiz` (`recordDate` TEXT, `deviceType` TEXT, `pingInterval` TEXT, `totalBackgroundLevel` TEXT, `detail` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT)");
        // type is the only INTEGER NOT NULL column outside the ids. The validator at the
        // sysexceptionbiz block expects notNull true for it, so changing one side alone makes
        // validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sysexceptionbiz` (`type` INTEGER NOT NULL, `businessCode` TEXT, `description` TEXT, `opdate` TEXT, `traceId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT)");
        // This table name is mixed case and stores opDate and success as INTEGER, while the other
        // tables keep opdate as TEXT. Every other reference to this table (validation,
        // invalidation tracker, clearAllTables) spells it the same way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loginLinkBiz` (`loginType` TEXT, `traceID` TEXT, `userName` TEXT, `nodeCode` TEXT, `opDate` INTEGER, `success` INTEGER, `resultCode` TEXT, `resultMsg` TEXT, `param` TEXT, `vip` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pin` TEXT)");
        // room_master_table holds one row with the schema hash. INSERT OR REPLACE on a fixed id
        // overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must stay identical to the first hash passed to RoomOpenHelper at the
        // end of the delegate, because RoomOpenHelper compares the stored value with it on open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f00e04e2bace700b4334154a01e2bb0')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // There are no foreign keys between the tables, so the drop order does not matter.
        // Callbacks hear about the destructive migration only after all five drops have run.
        _db.execSQL("DROP TABLE IF EXISTS `buriedbiz`");
        _db.execSQL("DROP TABLE IF EXISTS `loginbiz`");
        _db.execSQL("DROP TABLE IF EXISTS `keeplivebiz`");
        _db.execSQL("DROP TABLE IF EXISTS `sysexceptionbiz`");
        _db.execSQL("DROP TABLE IF EXISTS `loginLinkBiz`");
        // mCallbacks is null when no callbacks were registered. The indexed loop reads the size
        // once, before calling anything.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only forwards the event to callbacks, since the tables already exist from
        // createAllTables at this point.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before user callbacks run,
        // so both can already use the open database.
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
        // Runs before any migration step so that FTS sync triggers do not fire on the tables being
        // migrated.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, declared type, notNull, primary key position (1 for id, 0
        // for non-key columns) and default value. The capacity 11 equals the number of columns put
        // into the map.
        final HashMap<String, TableInfo.Column> _columnsBuriedbiz = new HashMap<String, TableInfo.Column>(11);
        _columnsBuriedbiz.put("buriedPoint", new TableInfo.Column("buriedPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("opdate", new TableInfo.Column("opdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend1", new TableInfo.Column("extend1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend2", new TableInfo.Column("extend2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend3", new TableInfo.Column("extend3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend4", new TableInfo.Column("extend4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend5", new TableInfo.Column("extend5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend6", new TableInfo.Column("extend6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("extend7", new TableInfo.Column("extend7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 together with notNull true mirrors INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL in the CREATE statement.
        _columnsBuriedbiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBuriedbiz.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These foreign key and index sets are empty, and equals compares them too. Adding an
        // index in createAllTables without listing it here would make an opened database fail
        // validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBuriedbiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBuriedbiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBuriedbiz = new TableInfo("buriedbiz", _columnsBuriedbiz, _foreignKeysBuriedbiz, _indicesBuriedbiz);
        final TableInfo _existingBuriedbiz = TableInfo.read(_db, "buriedbiz");
        if (! _infoBuriedbiz.equals(_existingBuriedbiz)) {
          // The message names the table and the entity class it maps to, which makes a schema
          // mismatch traceable to its entity.
          return new RoomOpenHelper.ValidationResult(false, "buriedbiz(com.jm.performance.vmp.inner.BuriedBiz).\n"
                  + " Expected:\n" + _infoBuriedbiz + "\n"
                  + " Found:\n" + _existingBuriedbiz);
        }
        final HashMap<String, TableInfo.Column> _columnsLoginbiz = new HashMap<String, TableInfo.Column>(11);
        _columnsLoginbiz.put("loginType", new TableInfo.Column("loginType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("buriedPoint", new TableInfo.Column("buriedPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("opdate", new TableInfo.Column("opdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("loginOften", new TableInfo.Column("loginOften", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("extend1", new TableInfo.Column("extend1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("extend2", new TableInfo.Column("extend2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginbiz.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginbiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginbiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginbiz = new TableInfo("loginbiz", _columnsLoginbiz, _foreignKeysLoginbiz, _indicesLoginbiz);
        final TableInfo _existingLoginbiz = TableInfo.read(_db, "loginbiz");
        if (! _infoLoginbiz.equals(_existingLoginbiz)) {
          return new RoomOpenHelper.ValidationResult(false, "loginbiz(com.jm.performance.vmp.inner.LoginBiz).\n"
                  + " Expected:\n" + _infoLoginbiz + "\n"
                  + " Found:\n" + _existingLoginbiz);
        }
        // keeplivebiz has seven columns, so the map capacity is 7. Only id is marked notNull here.
        final HashMap<String, TableInfo.Column> _columnsKeeplivebiz = new HashMap<String, TableInfo.Column>(7);
        _columnsKeeplivebiz.put("recordDate", new TableInfo.Column("recordDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("pingInterval", new TableInfo.Column("pingInterval", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("totalBackgroundLevel", new TableInfo.Column("totalBackgroundLevel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeeplivebiz.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeeplivebiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeeplivebiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeeplivebiz = new TableInfo("keeplivebiz", _columnsKeeplivebiz, _foreignKeysKeeplivebiz, _indicesKeeplivebiz);
        final TableInfo _existingKeeplivebiz = TableInfo.read(_db, "keeplivebiz");
        if (! _infoKeeplivebiz.equals(_existingKeeplivebiz)) {
          return new RoomOpenHelper.ValidationResult(false, "keeplivebiz(com.jm.performance.vmp.inner.KeepLiveBiz).\n"
                  + " Expected:\n" + _infoKeeplivebiz + "\n"
                  + " Found:\n" + _existingKeeplivebiz);
        }
        final HashMap<String, TableInfo.Column> _columnsSysexceptionbiz = new HashMap<String, TableInfo.Column>(7);
        _columnsSysexceptionbiz.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("businessCode", new TableInfo.Column("businessCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("opdate", new TableInfo.Column("opdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("traceId", new TableInfo.Column("traceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSysexceptionbiz.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSysexceptionbiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSysexceptionbiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSysexceptionbiz = new TableInfo("sysexceptionbiz", _columnsSysexceptionbiz, _foreignKeysSysexceptionbiz, _indicesSysexceptionbiz);
        final TableInfo _existingSysexceptionbiz = TableInfo.read(_db, "sysexceptionbiz");
        if (! _infoSysexceptionbiz.equals(_existingSysexceptionbiz)) {
          return new RoomOpenHelper.ValidationResult(false, "sysexceptionbiz(com.jm.performance.vmp.inner.SysExceptionBiz).\n"
                  + " Expected:\n" + _infoSysexceptionbiz + "\n"
                  + " Found:\n" + _existingSysexceptionbiz);
        }
        // Twelve columns, including two INTEGER columns, opDate and success, that are nullable and
        // not part of the key.
        final HashMap<String, TableInfo.Column> _columnsLoginLinkBiz = new HashMap<String, TableInfo.Column>(12);
        _columnsLoginLinkBiz.put("loginType", new TableInfo.Column("loginType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("traceID", new TableInfo.Column("traceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("nodeCode", new TableInfo.Column("nodeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("opDate", new TableInfo.Column("opDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("success", new TableInfo.Column("success", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("resultCode", new TableInfo.Column("resultCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("resultMsg", new TableInfo.Column("resultMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("param", new TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("vip", new TableInfo.Column("vip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoginLinkBiz.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginLinkBiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginLinkBiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginLinkBiz = new TableInfo("loginLinkBiz", _columnsLoginLinkBiz, _foreignKeysLoginLinkBiz, _indicesLoginLinkBiz);
        final TableInfo _existingLoginLinkBiz = TableInfo.read(_db, "loginLinkBiz");
        if (! _infoLoginLinkBiz.equals(_existingLoginLinkBiz)) {
          return new RoomOpenHelper.ValidationResult(false, "loginLinkBiz(com.jm.performance.vmp.inner.LoginLinkBiz).\n"
                  + " Expected:\n" + _infoLoginLinkBiz + "\n"
                  + " Found:\n" + _existingLoginLinkBiz);
        }
        // Reached only when all five tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9f00e04e2bace700b4334154a01e2bb0", "07498b6fb57703487e553db1b1b38451");
    // The helper is named with configuration.name and the same context, so the callback above runs
    // against the database file Room was configured with.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The tracker
    // therefore watches only the five table names below, which must match the CREATE statements
    // exactly, including the loginLinkBiz casing.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "buriedbiz","loginbiz","keeplivebiz","sysexceptionbiz","loginLinkBiz");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, since deleting, checkpointing and vacuuming can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Runs all five deletes in one transaction, so a failure part way through rolls them all
      // back instead of leaving some tables cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `buriedbiz`");
      _db.execSQL("DELETE FROM `loginbiz`");
      _db.execSQL("DELETE FROM `keeplivebiz`");
      _db.execSQL("DELETE FROM `sysexceptionbiz`");
      _db.execSQL("DELETE FROM `loginLinkBiz`");
      super.setTransactionSuccessful();
    } finally {
      // Commits only if setTransactionSuccessful was reached and rolls back otherwise. The cleanup
      // below runs in either case.
      super.endTransaction();
      // A FULL checkpoint writes the WAL back into the main file before VACUUM. The cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction that keeps this connection in one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BuriedBizDao getBuriedBizDao() {
    // The fast path reads the volatile field without locking. If two threads both see null, the
    // lock and the second null check let only the first one construct the DAO, and the second
    // returns that same instance.
    if (buriedBizDao != null) {
      return buriedBizDao;
    } else {
      synchronized(this) {
        if(buriedBizDao == null) {
          buriedBizDao = new BuriedBizDaoImpl(this);
        }
        return buriedBizDao;
      }
    }
  }

  @Override
  public KeepLiveBizDao getKeepLiveBizDao() {
    // Same lazy double-checked creation as getBuriedBizDao, guarded by the same lock on this
    // database.
    if (keepLiveBizDao != null) {
      return keepLiveBizDao;
    } else {
      synchronized(this) {
        if(keepLiveBizDao == null) {
          keepLiveBizDao = new KeepLiveBizDaoImpl(this);
        }
        return keepLiveBizDao;
      }
    }
  }

  @Override
  public LoginBizDao getLoginBizDao() {
    // Same pattern. All five getters share one monitor, so creating different DAOs at the same
    // time is serialised.
    if (loginBizDao != null) {
      return loginBizDao;
    } else {
      synchronized(this) {
        if(loginBizDao == null) {
          loginBizDao = new LoginBizDaoImpl(this);
        }
        return loginBizDao;
      }
    }
  }

  @Override
  public LoginLinkBizDao getLoginLinkBizDao() {
    // Same pattern. The implementation receives this database, which it uses to run its queries.
    if (loginLinkBizDao != null) {
      return loginLinkBizDao;
    } else {
      synchronized(this) {
        if(loginLinkBizDao == null) {
          loginLinkBizDao = new LoginLinkBizDaoImpl(this);
        }
        return loginLinkBizDao;
      }
    }
  }

  @Override
  public SysExceptionBizDao getSysExceptionBizDao() {
    // Same pattern. Once created, the DAO is returned without locking for the life of this
    // database object.
    if (sysExceptionBizDao != null) {
      return sysExceptionBizDao;
    } else {
      synchronized(this) {
        if(sysExceptionBizDao == null) {
          sysExceptionBizDao = new SysExceptionBizDaoImpl(this);
        }
        return sysExceptionBizDao;
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BuriedBizDao.class, BuriedBizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeepLiveBizDao.class, KeepLiveBizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LoginBizDao.class, LoginBizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LoginLinkBizDao.class, LoginLinkBizDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SysExceptionBizDao.class, SysExceptionBizDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
