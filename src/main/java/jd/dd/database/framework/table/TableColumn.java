package jd.dd.database.framework.table;

import android.database.Cursor;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Date;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.converter.ColumnConverter;
import jd.dd.database.framework.converter.ColumnConverterFactory;
import jd.dd.database.framework.sqlite.ColumnDbType;

/**
 * One stored field of an entity: its column name, its SQLite type, and the moves of its value
 * between the entity and the database (booleans as 0/1, dates as their milliseconds, other types
 * through their {@link ColumnConverter}).
 */
public class TableColumn {
    protected final Field field;
    public final String columnName;
    @SuppressWarnings("rawtypes")
    private final ColumnConverter converter;

    TableColumn(Field field, String columnName) {
        this.field = field;
        this.columnName = columnName;
        this.converter = ColumnConverterFactory.getColumnConverter(field.getType());
        field.setAccessible(true);
    }

    /**
     * Whether a field of this type can be stored: a plain SQLite type or one with a converter.
     */
    static boolean isSupported(Class<?> type) {
        return type.isPrimitive() && type != char.class && type != void.class
                || type == String.class || type == byte[].class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Date.class || ColumnConverterFactory.getColumnConverter(type) != null;
    }

    @SuppressWarnings("unchecked")
    public Object getColumnValue(Object entity) {
        try {
            Object value = field.get(entity);
            if (converter != null) {
                return converter.fieldValue2ColumnValue(value);
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public ColumnDbType getColumnDbType() {
        if (converter != null) {
            return converter.getColumnDbType();
        }
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return ColumnDbType.INTEGER;
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return ColumnDbType.REAL;
        }
        if (type == byte[].class) {
            return ColumnDbType.BLOB;
        }
        return ColumnDbType.TEXT;
    }

    /**
     * The column as CREATE TABLE declares it, with its @Column default and case rule.
     */
    public String getColumnDefinition() {
        StringBuilder sb = new StringBuilder("\"").append(columnName).append("\" ").append(getColumnDbType());
        Column column = field.getAnnotation(Column.class);
        if (column != null && column.noCase()) {
            sb.append(" COLLATE NOCASE");
        }
        if (column != null && !TextUtils.isEmpty(column.defaultValue())) {
            sb.append(" DEFAULT '").append(column.defaultValue().replace("'", "''")).append('\'');
        }
        return sb.toString();
    }

    public void setValueFromCursor(Object entity, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (converter != null) {
            field.set(entity, converter.getFieldValue(cursor, index));
            return;
        }
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(entity, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(entity, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == byte[].class) {
            field.set(entity, cursor.getBlob(index));
        } else if (type == Date.class) {
            field.set(entity, new Date(cursor.getLong(index)));
        }
    }
}
