package jd.dd.database.framework.converter;

import android.database.Cursor;

import jd.dd.database.framework.sqlite.ColumnDbType;

/**
 * Moves a field of a type that SQLite does not hold between the entity and its column.
 */
public interface ColumnConverter<T> {

    T getFieldValue(Cursor cursor, int index);

    T getFieldValue(String fieldValue);

    Object fieldValue2ColumnValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
