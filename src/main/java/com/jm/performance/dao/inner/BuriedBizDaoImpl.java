/*
 * Stores BuriedBiz records in the `buriedbiz` SQLite table through Room and reads them back. The
 * constructor builds two reusable helpers on the one shared RoomDatabase: an insertion adapter
 * that turns each entity into an INSERT OR REPLACE row, and a shared DELETE statement. insert and
 * deleteAll write inside a transaction that commits only if the statement finishes without
 * throwing. getAll and getCount open a pooled query, walk its cursor and close both in finally
 * blocks. Each method blocks the calling thread and first checks that no suspending transaction is
 * open.
 */
package com.jm.performance.dao.inner;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BuriedBizDaoImpl implements BuriedBizDao {
  /**
   * Database behind both helpers and all four methods; every transaction begun here runs on this
   * instance.
   */
  private final RoomDatabase __db;

  /**
   * Cached insert helper; it keeps a compiled statement that is rebound for each entity passed to
   * insert.
   */
  private final EntityInsertionAdapter<BuriedBiz> __insertionAdapterOfBuriedBiz;

  /**
   * Reused compiled DELETE; each acquire must be paired with a release so the next caller can take
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BuriedBizDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBuriedBiz = new EntityInsertionAdapter<BuriedBiz>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `buriedbiz` (`buriedPoint`,`opdate`,`extend1`,`extend2`,`extend3`,`extend4`,`extend5`,`extend6`,`extend7`,`id`,`pin`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BuriedBiz value) {
        if (value.getBuriedPoint() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBuriedPoint());
        }
        if (value.getOpdate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOpdate());
        }
        if (value.getExtend1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExtend1());
        }
        if (value.getExtend2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExtend2());
        }
        if (value.getExtend3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtend3());
        }
        if (value.getExtend4() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtend4());
        }
        if (value.getExtend5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtend5());
        }
        if (value.getExtend6() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtend6());
        }
        if (value.getExtend7() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtend7());
        }
        // Slot 10 feeds the nullif above, so id 0 becomes NULL in the table while id 7 is stored
        // as 7.
        stmt.bindLong(10, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPin());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM buriedbiz";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column is bound and read as a plain string or long, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BuriedBiz... bizs) {
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction: if the third of five throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back the first two as well. Called with no arguments,
      // it commits an empty transaction.
      __insertionAdapterOfBuriedBiz.insert(bizs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after endTransaction in finally, so the shared
    // statement comes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BuriedBiz> getAll() {
    final String _sql = "SELECT `buriedbiz`.`buriedPoint` AS `buriedPoint`, `buriedbiz`.`opdate` AS `opdate`, `buriedbiz`.`extend1` AS `extend1`, `buriedbiz`.`extend2` AS `extend2`, `buriedbiz`.`extend3` AS `extend3`, `buriedbiz`.`extend4` AS `extend4`, `buriedbiz`.`extend5` AS `extend5`, `buriedbiz`.`extend6` AS `extend6`, `buriedbiz`.`extend7` AS `extend7`, `buriedbiz`.`id` AS `id`, `buriedbiz`.`pin` AS `pin` FROM buriedbiz";
    // Pooled query with zero bind arguments; the release in finally hands it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor without copying it, and null means the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by alias; a missing column throws here, before any row
      // is read.
      final int _cursorIndexOfBuriedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "buriedPoint");
      final int _cursorIndexOfOpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "opdate");
      final int _cursorIndexOfExtend1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend1");
      final int _cursorIndexOfExtend2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend2");
      final int _cursorIndexOfExtend3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend3");
      final int _cursorIndexOfExtend4 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend4");
      final int _cursorIndexOfExtend5 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend5");
      final int _cursorIndexOfExtend6 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend6");
      final int _cursorIndexOfExtend7 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend7");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      // Presized from the row count; an empty table yields an empty list, never null.
      final List<BuriedBiz> _result = new ArrayList<BuriedBiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BuriedBiz _item;
        final String _tmpBuriedPoint;
        if (_cursor.isNull(_cursorIndexOfBuriedPoint)) {
          _tmpBuriedPoint = null;
        } else {
          _tmpBuriedPoint = _cursor.getString(_cursorIndexOfBuriedPoint);
        }
        // buriedPoint goes to the constructor, and every other column is applied by a setter
        // afterwards.
        _item = new BuriedBiz(_tmpBuriedPoint);
        final String _tmpOpdate;
        if (_cursor.isNull(_cursorIndexOfOpdate)) {
          _tmpOpdate = null;
        } else {
          _tmpOpdate = _cursor.getString(_cursorIndexOfOpdate);
        }
        _item.setOpdate(_tmpOpdate);
        final String _tmpExtend1;
        if (_cursor.isNull(_cursorIndexOfExtend1)) {
          _tmpExtend1 = null;
        } else {
          _tmpExtend1 = _cursor.getString(_cursorIndexOfExtend1);
        }
        _item.setExtend1(_tmpExtend1);
        final String _tmpExtend2;
        if (_cursor.isNull(_cursorIndexOfExtend2)) {
          _tmpExtend2 = null;
        } else {
          _tmpExtend2 = _cursor.getString(_cursorIndexOfExtend2);
        }
        _item.setExtend2(_tmpExtend2);
        final String _tmpExtend3;
        if (_cursor.isNull(_cursorIndexOfExtend3)) {
          _tmpExtend3 = null;
        } else {
          _tmpExtend3 = _cursor.getString(_cursorIndexOfExtend3);
        }
        _item.setExtend3(_tmpExtend3);
        final String _tmpExtend4;
        if (_cursor.isNull(_cursorIndexOfExtend4)) {
          _tmpExtend4 = null;
        } else {
          _tmpExtend4 = _cursor.getString(_cursorIndexOfExtend4);
        }
        _item.setExtend4(_tmpExtend4);
        final String _tmpExtend5;
        if (_cursor.isNull(_cursorIndexOfExtend5)) {
          _tmpExtend5 = null;
        } else {
          _tmpExtend5 = _cursor.getString(_cursorIndexOfExtend5);
        }
        _item.setExtend5(_tmpExtend5);
        final String _tmpExtend6;
        if (_cursor.isNull(_cursorIndexOfExtend6)) {
          _tmpExtend6 = null;
        } else {
          _tmpExtend6 = _cursor.getString(_cursorIndexOfExtend6);
        }
        _item.setExtend6(_tmpExtend6);
        final String _tmpExtend7;
        if (_cursor.isNull(_cursorIndexOfExtend7)) {
          _tmpExtend7 = null;
        } else {
          _tmpExtend7 = _cursor.getString(_cursorIndexOfExtend7);
        }
        _item.setExtend7(_tmpExtend7);
        // id has no null check; a NULL stored there would be read as 0 by getLong.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpPin;
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _tmpPin = null;
        } else {
          _tmpPin = _cursor.getString(_cursorIndexOfPin);
        }
        _item.setPin(_tmpPin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT count(*) FROM buriedbiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns one row even on an empty table, so the 0 fallback applies only if the
      // cursor has no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
