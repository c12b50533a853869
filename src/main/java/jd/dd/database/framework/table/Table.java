package jd.dd.database.framework.table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Transient;

/**
 * An entity class mapped to its table, kept per database: the table name, the key and the stored
 * columns. Every field of a storable type is a column (super classes first, under its @Column
 * name or its own), but static and transient ones and those marked @Transient. The key is the
 * fields marked @Id (several make one key together), else the field named "id" or "_id".
 */
public class Table {
    private static final Map<String, Table> TABLES = new ConcurrentHashMap<>();

    public final String tableName;
    public final Id id;
    public final Map<String, TableColumn> columnMap = new LinkedHashMap<>();
    private volatile boolean mCheckedDatabase;

    private Table(Class<?> entityType) {
        tableName = TableUtils.getTableName(entityType);
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        List<Field> marked = new ArrayList<>();
        Field named = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.getAnnotation(Transient.class) != null
                        || !TableColumn.isSupported(field.getType())) {
                    continue;
                }
                fields.add(field);
                if (field.getAnnotation(jd.dd.database.framework.annotation.Id.class) != null) {
                    marked.add(field);
                } else if (named == null && ("id".equals(columnName(field)) || "_id".equals(columnName(field)))) {
                    named = field;
                }
            }
        }
        if (marked.isEmpty() && named != null) {
            marked.add(named);
        }
        List<PrimaryKey> keys = new ArrayList<>();
        for (Field field : fields) {
            String name = columnName(field);
            if (marked.contains(field)) {
                PrimaryKey key = new PrimaryKey(field, name, marked.size() == 1);
                keys.add(key);
                columnMap.put(name, key);
            } else {
                columnMap.put(name, new TableColumn(field, name));
            }
        }
        id = new Id(keys);
    }

    private static String columnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column == null || column.column().isEmpty() ? field.getName() : column.column();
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
