package jd.dd.database.framework.table;

import jd.dd.database.framework.annotation.Table;

/**
 * Reads an entity's @Table: its table name (the class's simple name when it has none) and the
 * statements to run after the table is created.
 */
public class TableUtils {

    public static String getTableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        if (table == null || table.name().isEmpty()) {
            return entityType.getSimpleName();
        }
        return table.name();
    }

    public static String getExecAfterTableCreated(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table == null ? null : table.execAfterTableCreated();
    }
}
