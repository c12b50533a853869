/*
 * Stores, lists, counts and clears rows of the sysexceptionbiz table through a Room database, for
 * SysExceptionBiz objects. An insertion adapter built in the constructor maps each object's seven
 * fields onto a parameterised INSERT OR REPLACE, and a shared statement clears the table. Both
 * write operations run inside a transaction. getAll and getCount run one-off queries, and in a
 * finally block they close the cursor and release the statement whatever happens while reading.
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

public final class SysExceptionBizDaoImpl implements SysExceptionBizDao {
    /**
     * Shared database handle; each method checks that it is not inside a suspending transaction
     * before using it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SysExceptionBiz> __insertionAdapterOfSysExceptionBiz;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SysExceptionBizDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSysExceptionBiz = new EntityInsertionAdapter<SysExceptionBiz>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, and any other id is stored as given. OR
                // REPLACE overwrites a row whose key already exists.
                return "INSERT OR REPLACE INTO `sysexceptionbiz` (`type`,`businessCode`,`description`,`opdate`,`traceId`,`id`,`pin`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SysExceptionBiz value) {
                // type has no null branch and is bound as a long. The nullable fields after it
                // bind SQL NULL when absent, at the index that matches their column position.
                stmt.bindLong(1, value.getType());
                if (value.getBusinessCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBusinessCode());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getOpdate() == null) {
                    stmt.bindNull(4);
                } else {
                    // opdate is bound as a string, not as a number.
                    stmt.bindString(4, value.getOpdate());
                }
                if (value.getTraceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTraceId());
                }
                // id is bound as a plain long; a value of 0 is turned into NULL by the nullif in
                // the query.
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
                return "DELETE FROM sysexceptionbiz";
            }
        };
    }

    /**
     * Returns an empty list because each field maps directly to a string or integer column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final SysExceptionBiz... sysExceptionBizArr) {
        // The whole batch runs in one transaction, so if any insert throws, endTransaction runs
        // without the success flag and nothing from the batch is kept.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSysExceptionBiz.insert(sysExceptionBizArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so the pooled statement is returned even if the delete fails.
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
    public List<SysExceptionBiz> getAll() {
        // Reads every row with no ordering clause, so the row order is not fixed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `sysexceptionbiz`.`type` AS `type`, `sysexceptionbiz`.`businessCode` AS `businessCode`, `sysexceptionbiz`.`description` AS `description`, `sysexceptionbiz`.`opdate` AS `opdate`, `sysexceptionbiz`.`traceId` AS `traceId`, `sysexceptionbiz`.`id` AS `id`, `sysexceptionbiz`.`pin` AS `pin` FROM sysexceptionbiz", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, so a missing column throws before any
            // row is read.
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfBusinessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "businessCode");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            int _cursorIndexOfOpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "opdate");
            int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            List<SysExceptionBiz> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // type is the only constructor argument and is read as an int with no null check;
                // the remaining fields are set on the object afterwards.
                SysExceptionBiz _item = new SysExceptionBiz(_cursor.getInt(_cursorIndexOfType));
                _item.setBusinessCode(_cursor.isNull(_cursorIndexOfBusinessCode) ? null : _cursor.getString(_cursorIndexOfBusinessCode));
                _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
                _item.setOpdate(_cursor.isNull(_cursorIndexOfOpdate) ? null : _cursor.getString(_cursorIndexOfOpdate));
                _item.setTraceId(_cursor.isNull(_cursorIndexOfTraceId) ? null : _cursor.getString(_cursorIndexOfTraceId));
                // id is read directly as a long, with no null check.
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setPin(_cursor.isNull(_cursorIndexOfPin) ? null : _cursor.getString(_cursorIndexOfPin));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are freed here, even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM sysexceptionbiz", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // count(*) returns one row; the method returns 0 if the cursor has none.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
