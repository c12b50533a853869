package com.jd.sdk.libbase.db.framework.table;

import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An entity class mapped to its table, kept per database: the table name, the key and the
 * stored columns (the fields marked @Column, super classes first, none marked @Transient).
 */
public class Table {
    private static final Map<String, Table> TABLES = new ConcurrentHashMap<>();

    public final String tableName;
    public final Id id;
    public final Map<String, TableColumn> columnMap = new LinkedHashMap<>();
    private volatile boolean mCheckedDatabase;

    private Table(Class<?> entityType) {
        tableName = TableUtils.getTableName(entityType);
        List<PrimaryKey> keys = new ArrayList<>();
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())
                        || field.getAnnotation(Transient.class) != null) {
                    continue;
                }
                String name = column.column();
                if ("id".equals(name) || "_id".equals(name)) {
                    PrimaryKey key = new PrimaryKey(field, name);
                    keys.add(key);
                    columnMap.put(name, key);
                } else {
                    columnMap.put(name, new TableColumn(field, name));
                }
            }
        }
        id = new Id(keys);
    }

    public static Table get(String dbName, Class<?> entityType) {
        String key = dbName + "#" + entityType.getName();
        Table table = TABLES.get(key);
        if (table == null) {
            table = new Table(entityType);
            TABLES.put(key, table);
        }
        return table;
    }

    public boolean isCheckedDatabase() {
        return mCheckedDatabase;
    }

    public void setCheckedDatabase(boolean checkedDatabase) {
        mCheckedDatabase = checkedDatabase;
    }
}
