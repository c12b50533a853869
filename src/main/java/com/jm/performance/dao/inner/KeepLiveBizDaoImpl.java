/*
 * Stores KeepLiveBiz records in the `keeplivebiz` table and reads them back, using the same Room
 * pattern as the other DAO implementations in this package. A single RoomDatabase is shared by a
 * cached insertion adapter and a reusable DELETE statement. The two write methods run inside a
 * transaction that commits only when the statement completes. The two read methods open a pooled
 * query and close the cursor and release the query in finally blocks.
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

public final class KeepLiveBizDaoImpl implements KeepLiveBizDao {
  /**
   * Shared database; insert and deleteAll begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled INSERT helper that rebinds its statement for each KeepLiveBiz passed to insert.
   */
  private final EntityInsertionAdapter<KeepLiveBiz> __insertionAdapterOfKeepLiveBiz;

  /**
   * Shared DELETE statement; it must be released after each use or later callers cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeepLiveBizDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeepLiveBiz = new EntityInsertionAdapter<KeepLiveBiz>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 reaches the table as NULL through nullif, and a nonzero id is kept; OR
        // REPLACE swaps in the new row when a key already exists instead of raising a conflict.
        return "INSERT OR REPLACE INTO `keeplivebiz` (`recordDate`,`deviceType`,`pingInterval`,`totalBackgroundLevel`,`detail`,`id`,`pin`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeepLiveBiz value) {
        if (value.getRecordDate() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecordDate());
        }
        if (value.getDeviceType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceType());
        }
        if (value.getPingInterval() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPingInterval());
        }
        if (value.getTotalBackgroundLevel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTotalBackgroundLevel());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetail());
        }
        // id is bound as a long with no null branch; for example, 0 is turned into NULL by the
        // nullif in the query.
        stmt.bindLong(6, value.getId());
        if (value.getPin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPin());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM keeplivebiz";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because all columns are strings or a long, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final KeepLiveBiz... bizs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers every entity, so a failure part-way rolls back the rows already
      // written in this call.
      __insertionAdapterOfKeepLiveBiz.insert(bizs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction begins and returned in finally after it ends, even if the
    // delete fails.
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
  public List<KeepLiveBiz> getAll() {
    final String _sql = "SELECT `keeplivebiz`.`recordDate` AS `recordDate`, `keeplivebiz`.`deviceType` AS `deviceType`, `keeplivebiz`.`pingInterval` AS `pingInterval`, `keeplivebiz`.`totalBackgroundLevel` AS `totalBackgroundLevel`, `keeplivebiz`.`detail` AS `detail`, `keeplivebiz`.`id` AS `id`, `keeplivebiz`.`pin` AS `pin` FROM keeplivebiz";
    // Pooled statement with no arguments; it must be released once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is resolved by name once; a renamed column fails fast with an exception
      // instead of giving shifted values.
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfPingInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "pingInterval");
      final int _cursorIndexOfTotalBackgroundLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBackgroundLevel");
      final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "detail");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      // Capacity comes from the cursor's row count; an empty table still returns an empty list.
      final List<KeepLiveBiz> _result = new ArrayList<KeepLiveBiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeepLiveBiz _item;
        final String _tmpRecordDate;
        if (_cursor.isNull(_cursorIndexOfRecordDate)) {
          _tmpRecordDate = null;
        } else {
          _tmpRecordDate = _cursor.getString(_cursorIndexOfRecordDate);
        }
        // recordDate is the constructor argument, and each remaining column is applied through its
        // setter.
        _item = new KeepLiveBiz(_tmpRecordDate);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _item.setDeviceType(_tmpDeviceType);
        final String _tmpPingInterval;
        if (_cursor.isNull(_cursorIndexOfPingInterval)) {
          _tmpPingInterval = null;
        } else {
          _tmpPingInterval = _cursor.getString(_cursorIndexOfPingInterval);
        }
        _item.setPingInterval(_tmpPingInterval);
        final String _tmpTotalBackgroundLevel;
        if (_cursor.isNull(_cursorIndexOfTotalBackgroundLevel)) {
          _tmpTotalBackgroundLevel = null;
        } else {
          _tmpTotalBackgroundLevel = _cursor.getString(_cursorIndexOfTotalBackgroundLevel);
        }
        _item.setTotalBackgroundLevel(_tmpTotalBackgroundLevel);
        final String _tmpDetail;
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _tmpDetail = null;
        } else {
          _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
        }
        _item.setDetail(_tmpDetail);
        // Read without a null check, so a NULL id would come back as 0.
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
    final String _sql = "SELECT count(*) FROM keeplivebiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query yields exactly one row, so the 0 branch covers only a cursor that has no
      // row.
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
