/*
 * Stores, lists, counts and clears rows of the loginLinkBiz table through a Room database, for
 * LoginLinkBiz objects. The constructor builds two reusable pieces once: an insertion adapter that
 * maps each object's twelve fields onto a parameterised INSERT OR REPLACE, and a shared DELETE
 * statement. insert and deleteAll run their writes inside a transaction on the shared database.
 * getAll and getCount run one-off queries and close their cursor and release their statement in a
 * finally block. Rows read back are rebuilt column by column, and each nullable column comes back
 * as null rather than a default value.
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

public final class LoginLinkBizDaoImpl implements LoginLinkBizDao {
    /**
     * Shared database handle; each method first checks that it is not inside a suspending
     * transaction before using it.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused for every insert; its SQL column list and its bind indexes must stay
     * in step, column for column.
     */
    private final EntityInsertionAdapter<LoginLinkBiz> __insertionAdapterOfLoginLinkBiz;
    /**
     * Pooled DELETE statement that callers acquire and must release, so that later calls can reuse
     * it instead of compiling a new one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LoginLinkBizDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLoginLinkBiz = new EntityInsertionAdapter<LoginLinkBiz>(__db) {
            @Override
            public String createQuery() {
                // The eleventh placeholder is wrapped in nullif, so an id of 0 is written as NULL
                // while any other id is written as given. OR REPLACE overwrites a row whose key
                // already exists instead of failing.
                return "INSERT OR REPLACE INTO `loginLinkBiz` (`loginType`,`traceID`,`userName`,`nodeCode`,`opDate`,`success`,`resultCode`,`resultMsg`,`param`,`vip`,`id`,`pin`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LoginLinkBiz value) {
                // Each placeholder index matches the column's position in the INSERT list, and a
                // null field binds SQL NULL; for example, a null loginType binds NULL at index 1.
                if (value.getLoginType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLoginType());
                }
                if (value.getTraceID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTraceID());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserName());
                }
                if (value.getNodeCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNodeCode());
                }
                if (value.getOpDate() == null) {
                    stmt.bindNull(5);
                } else {
                    // opDate is unboxed to a long, and only after the null check above has ruled
                    // out null.
                    stmt.bindLong(5, value.getOpDate());
                }
                if (value.getSuccess() == null) {
                    stmt.bindNull(6);
                } else {
                    // success is unboxed to an int and stored as an integer value.
                    stmt.bindLong(6, value.getSuccess().intValue());
                }
                if (value.getResultCode() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getResultCode());
                }
                if (value.getResultMsg() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getResultMsg());
                }
                if (value.getParam() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getParam());
                }
                if (value.getVip() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVip());
                }
                // id has no null branch because it is bound as a plain long; a value of 0 becomes
                // NULL through the nullif in the query.
                stmt.bindLong(11, value.getId());
                if (value.getPin() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPin());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM loginLinkBiz";
            }
        };
    }

    /**
     * No type converters are needed, since every field maps straight to a string or integer
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final LoginLinkBiz... loginLinkBizArr) {
        // The whole array is inserted in one transaction, so all rows are committed together. If
        // any bind or insert throws, endTransaction runs without the success flag and the batch
        // rolls back. An empty array commits a transaction that writes nothing.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLoginLinkBiz.insert(loginLinkBizArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken from the pool before the transaction opens and handed back in
        // finally after it ends, so it is returned even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<LoginLinkBiz> getAll() {
        // Selects every column of every row with no ordering clause, so the row order is whatever
        // SQLite returns; no parameters are bound.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `loginLinkBiz`.`loginType` AS `loginType`, `loginLinkBiz`.`traceID` AS `traceID`, `loginLinkBiz`.`userName` AS `userName`, `loginLinkBiz`.`nodeCode` AS `nodeCode`, `loginLinkBiz`.`opDate` AS `opDate`, `loginLinkBiz`.`success` AS `success`, `loginLinkBiz`.`resultCode` AS `resultCode`, `loginLinkBiz`.`resultMsg` AS `resultMsg`, `loginLinkBiz`.`param` AS `param`, `loginLinkBiz`.`vip` AS `vip`, `loginLinkBiz`.`id` AS `id`, `loginLinkBiz`.`pin` AS `pin` FROM loginLinkBiz", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so a missing column
            // throws here rather than partway through the rows.
            int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
            int _cursorIndexOfTraceID = CursorUtil.getColumnIndexOrThrow(_cursor, "traceID");
            int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
            int _cursorIndexOfNodeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeCode");
            int _cursorIndexOfOpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "opDate");
            int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
            int _cursorIndexOfResultCode = CursorUtil.getColumnIndexOrThrow(_cursor, "resultCode");
            int _cursorIndexOfResultMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "resultMsg");
            int _cursorIndexOfParam = CursorUtil.getColumnIndexOrThrow(_cursor, "param");
            int _cursorIndexOfVip = CursorUtil.getColumnIndexOrThrow(_cursor, "vip");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            // The list is sized from the row count, so it does not have to grow while it fills.
            List<LoginLinkBiz> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String loginType;
                if (_cursor.isNull(_cursorIndexOfLoginType)) {
                    loginType = null;
                } else {
                    loginType = _cursor.getString(_cursorIndexOfLoginType);
                }
                // loginType is the only value passed through the constructor; the other fields are
                // applied by setters on the new object.
                LoginLinkBiz _item = new LoginLinkBiz(loginType);
                _item.setTraceID(_cursor.isNull(_cursorIndexOfTraceID) ? null : _cursor.getString(_cursorIndexOfTraceID));
                _item.setUserName(_cursor.isNull(_cursorIndexOfUserName) ? null : _cursor.getString(_cursorIndexOfUserName));
                _item.setNodeCode(_cursor.isNull(_cursorIndexOfNodeCode) ? null : _cursor.getString(_cursorIndexOfNodeCode));
                // Numeric columns are boxed, so a stored NULL stays null instead of reading as 0.
                _item.setOpDate(_cursor.isNull(_cursorIndexOfOpDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfOpDate)));
                _item.setSuccess(_cursor.isNull(_cursorIndexOfSuccess) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfSuccess)));
                _item.setResultCode(_cursor.isNull(_cursorIndexOfResultCode) ? null : _cursor.getString(_cursorIndexOfResultCode));
                _item.setResultMsg(_cursor.isNull(_cursorIndexOfResultMsg) ? null : _cursor.getString(_cursorIndexOfResultMsg));
                _item.setParam(_cursor.isNull(_cursorIndexOfParam) ? null : _cursor.getString(_cursorIndexOfParam));
                _item.setVip(_cursor.isNull(_cursorIndexOfVip) ? null : _cursor.getString(_cursorIndexOfVip));
                // id is read with no null check, matching the plain long it was bound as on
                // insert.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setPin(_cursor.isNull(_cursorIndexOfPin) ? null : _cursor.getString(_cursorIndexOfPin));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, which frees both even if
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM loginLinkBiz", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // count(*) yields a single row; if the cursor has no row, the method returns 0.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
