package com.jd.sdk.libbase.db.framework.sqlite;

import android.database.Cursor;

import com.jd.sdk.libbase.db.exception.DbException;
import com.jd.sdk.libbase.db.framework.table.DBModel;
import com.jd.sdk.libbase.db.framework.table.Table;
import com.jd.sdk.libbase.db.framework.table.TableColumn;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Turns the current row of a cursor into an entity or a DBModel.
 */
public class CursorUtils {

    /**
     * A number given to each read, so that the entities of one read belong together.
     */
    public static class FindCacheSequence {
        private static final AtomicLong SEQ = new AtomicLong();

        public static long getSeq() {
            return SEQ.incrementAndGet();
        }
    }

    /**
     * A new entity filled from the row's columns that the entity stores; seq is the read it
     * belongs to.
     */
    public static <T> T getEntityNoCache(String dbName, Cursor cursor, Class<T> entityType, long seq) throws DbException {
        try {
            java.lang.reflect.Constructor<T> constructor = entityType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            Table table = Table.get(dbName, entityType);
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                TableColumn column = table.columnMap.get(cursor.getColumnName(i));
                if (column != null) {
                    column.setValueFromCursor(entity, cursor, i);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public static DBModel getDBModel(Cursor cursor) {
        DBModel model = new DBModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            model.add(cursor.getColumnName(i), cursor.getString(i));
        }
        return model;
    }
}
