package jd.dd.database.framework.table;

import java.lang.reflect.Field;

/**
 * A key column of an entity. A single integer key is auto-increment: its value 0 counts as not set
 * yet, and the database hands out the id on insert.
 */
public class PrimaryKey extends TableColumn {
    private final boolean mSingle;

    PrimaryKey(Field field, String columnName, boolean single) {
        super(field, columnName);
        mSingle = single;
    }

    public boolean isAutoIncrement() {
        Class<?> type = field.getType();
        return mSingle && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    @Override
    public Object getColumnValue(Object entity) {
        Object value = super.getColumnValue(entity);
        if (isAutoIncrement() && value != null && ((Number) value).longValue() == 0) {
            return null;
        }
        return value;
    }

    public void setAutoIncrementId(Object entity, long id) {
        try {
            Class<?> type = field.getType();
            if (type == int.class || type == Integer.class) {
                field.set(entity, (int) id);
            } else {
                field.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
