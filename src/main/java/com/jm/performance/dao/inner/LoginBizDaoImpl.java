/*
 * Stores LoginBiz records in the `loginbiz` table and reads them back through Room. The
 * constructor ties a cached insertion adapter and a reusable DELETE statement to one RoomDatabase.
 * insert and deleteAll wrap their statement in a transaction, so the table changes only if the
 * whole call succeeds. getAll maps every row into a LoginBiz, and getCount returns the row count.
 * Each method blocks and is refused while a suspending transaction is active.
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

public final class LoginBizDaoImpl implements LoginBizDao {
  /**
   * Database used for every transaction and query in this DAO.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper whose compiled statement is rebound for each LoginBiz in a call.
   */
  private final EntityInsertionAdapter<LoginBiz> __insertionAdapterOfLoginBiz;

  /**
   * Reused DELETE statement; each acquire must be matched by a release in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LoginBizDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginBiz = new EntityInsertionAdapter<LoginBiz>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the entity's id is 0 and keeps any other id; with OR
        // REPLACE, an insert that clashes on a key overwrites the existing row.
        return "INSERT OR REPLACE INTO `loginbiz` (`loginType`,`buriedPoint`,`opdate`,`loginOften`,`reason`,`param`,`extend1`,`extend2`,`status`,`id`,`pin`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginBiz value) {
        if (value.getLoginType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLoginType());
        }
        if (value.getBuriedPoint() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBuriedPoint());
        }
        if (value.getOpdate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOpdate());
        }
        if (value.getLoginOften() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginOften());
        }
        if (value.getReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReason());
        }
        if (value.getParam() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParam());
        }
        if (value.getExtend1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtend1());
        }
        if (value.getExtend2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtend2());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        // Slot 10 is the nullif argument: id 0 becomes NULL, and id 42 is stored as 42.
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
        final String _query = "DELETE FROM loginbiz";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, since every field maps directly to a string or long column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LoginBiz... bizs) {
    // Throws if this blocking method runs while a suspending transaction holds the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity passed in shares this transaction, so one failing row rolls back the rows
      // written before it in the same call; an empty call commits nothing.
      __insertionAdapterOfLoginBiz.insert(bizs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released after endTransaction,
    // so it comes back even when executeUpdateDelete throws.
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
  public List<LoginBiz> getAll() {
    final String _sql = "SELECT `loginbiz`.`loginType` AS `loginType`, `loginbiz`.`buriedPoint` AS `buriedPoint`, `loginbiz`.`opdate` AS `opdate`, `loginbiz`.`loginOften` AS `loginOften`, `loginbiz`.`reason` AS `reason`, `loginbiz`.`param` AS `param`, `loginbiz`.`extend1` AS `extend1`, `loginbiz`.`extend2` AS `extend2`, `loginbiz`.`status` AS `status`, `loginbiz`.`id` AS `id`, `loginbiz`.`pin` AS `pin` FROM loginbiz";
    // Pooled query with zero bind arguments, released once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Returns the cursor without copying it and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by alias before the loop; a missing column throws an
      // exception instead of reading misaligned data.
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final int _cursorIndexOfBuriedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "buriedPoint");
      final int _cursorIndexOfOpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "opdate");
      final int _cursorIndexOfLoginOften = CursorUtil.getColumnIndexOrThrow(_cursor, "loginOften");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
      final int _cursorIndexOfExtend1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend1");
      final int _cursorIndexOfExtend2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extend2");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      // Presized from the cursor's row count; an empty table returns an empty list rather than
      // null.
      final List<LoginBiz> _result = new ArrayList<LoginBiz>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoginBiz _item;
        final String _tmpLoginType;
        if (_cursor.isNull(_cursorIndexOfLoginType)) {
          _tmpLoginType = null;
        } else {
          _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        }
        // loginType is the constructor argument, and every other column is applied through a
        // setter.
        _item = new LoginBiz(_tmpLoginType);
        final String _tmpBuriedPoint;
        if (_cursor.isNull(_cursorIndexOfBuriedPoint)) {
          _tmpBuriedPoint = null;
        } else {
          _tmpBuriedPoint = _cursor.getString(_cursorIndexOfBuriedPoint);
        }
        _item.setBuriedPoint(_tmpBuriedPoint);
        final String _tmpOpdate;
        if (_cursor.isNull(_cursorIndexOfOpdate)) {
          _tmpOpdate = null;
        } else {
          _tmpOpdate = _cursor.getString(_cursorIndexOfOpdate);
        }
        _item.setOpdate(_tmpOpdate);
        final String _tmpLoginOften;
        if (_cursor.isNull(_cursorIndexOfLoginOften)) {
          _tmpLoginOften = null;
        } else {
          _tmpLoginOften = _cursor.getString(_cursorIndexOfLoginOften);
        }
        _item.setLoginOften(_tmpLoginOften);
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        _item.setReason(_tmpReason);
        final String _tmpParam;
        if (_cursor.isNull(_cursorIndexOfParam)) {
          _tmpParam = null;
        } else {
          _tmpParam = _cursor.getString(_cursorIndexOfParam);
        }
        _item.setParam(_tmpParam);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        // No null check here, so a NULL id is read as 0.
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
    final String _sql = "SELECT count(*) FROM loginbiz";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always produces one row, so the 0 branch covers only a cursor that has no row.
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
