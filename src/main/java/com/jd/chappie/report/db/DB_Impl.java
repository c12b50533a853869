/*
 * Concrete Room database for the single ErrCode table. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates that table and forwards create and open events to the
 * registered callbacks. When the database opens, the helper stores it in mDatabase and starts the
 * invalidation tracker, which watches ErrCode. clearAllTables empties the table off the main
 * thread and then compacts the file. errCodeDao lazily builds one DAO, which is shared across
 * threads through the volatile field.
 */
package com.jd.chappie.report.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import errcode.ErrorCodeDao;
import errcode.ErrorCodeDatabase;

import java.util.HashMap;
import java.util.HashSet;

public final class DB_Impl extends DB {
    /**
     * Written only once, under the lock in errCodeDao; volatile so the unlocked first read sees a
     * fully built DAO.
     */
    public volatile ErrorCodeDao _errCodeDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1, and the first hash string passed after the delegate
        // is the same one createAllTables stores in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps ids of deleted rows from being reused; only hostVersionName
                // may hold NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ErrCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hostVersionName` TEXT, `hostVersionCode` INTEGER NOT NULL, `patchVersion` INTEGER NOT NULL, `code` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ebf4f628a83b33a613677311219f5ce8\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ErrCode`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (DB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DB_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before the user callbacks
                // run, so those callbacks can already query and observe.
                DB_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (DB_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DB_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Expected shape of ErrCode; the last Column argument is the primary-key position,
                // so id gets 1 and every other column 0.
                final HashMap<String, TableInfo.Column> _columnsErrCode = new HashMap<String, TableInfo.Column>(5);
                _columnsErrCode.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsErrCode.put("hostVersionName", new TableInfo.Column("hostVersionName", "TEXT", false, 0));
                _columnsErrCode.put("hostVersionCode", new TableInfo.Column("hostVersionCode", "INTEGER", true, 0));
                _columnsErrCode.put("patchVersion", new TableInfo.Column("patchVersion", "INTEGER", true, 0));
                _columnsErrCode.put("code", new TableInfo.Column("code", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysErrCode = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesErrCode = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoErrCode = new TableInfo("ErrCode", _columnsErrCode, _foreignKeysErrCode, _indicesErrCode);
                final TableInfo _existingErrCode = TableInfo.read(_db, "ErrCode");
                // Any difference in columns, types, nullability or keys after a migration stops
                // the open, and the message lists both the expected and the found layout.
                if (!_infoErrCode.equals(_existingErrCode)) {
                    throw new IllegalStateException("Migration didn't properly handle ErrCode(com.jd.chappie.report.db.ErrCode).\n"
                            + " Expected:\n" + _infoErrCode + "\n"
                            + " Found:\n" + _existingErrCode);
                }
            }
        }, "ebf4f628a83b33a613677311219f5ce8", "47965d86d1b18a07df175529292cb898");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only ErrCode is tracked, so observers are told only about changes to that table.
        return new InvalidationTracker(this, "ErrCode");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and the VACUUM block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ErrCode`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Flushes the write-ahead log into the main database file before it is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ErrorCodeDatabase errCodeDao() {
        // Fast path without locking once the DAO exists; the second null check inside the lock
        // stops two threads from each building a DAO.
        if (_errCodeDao != null) {
            return _errCodeDao;
        } else {
            synchronized(this) {
                if(_errCodeDao == null) {
                    _errCodeDao = new ErrorCodeDao(this);
                }
                return _errCodeDao;
            }
        }
    }
}
