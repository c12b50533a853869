package jd.dd.database.framework.sqlite;

import android.database.Cursor;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.table.DbModel;
import jd.dd.database.framework.table.Table;
import jd.dd.database.framework.table.TableColumn;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Turns the current row of a cursor into an entity or a DbModel.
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

    /**
     * The entity of the row, as getEntityNoCache gives it: the tables hold no links to other
     * entities, so no entity of the same read is looked up again.
     */
    public static <T> T getEntity(String dbName, Cursor cursor, Class<T> entityType, long seq) throws DbException {
        return getEntityNoCache(dbName, cursor, entityType, seq);
    }

    public static DbModel getDbModel(Cursor cursor) {
        DbModel model = new DbModel();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            model.add(cursor.getColumnName(i), cursor.getString(i));
        }
        return model;
    }
}
