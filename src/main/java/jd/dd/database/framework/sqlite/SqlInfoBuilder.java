package jd.dd.database.framework.sqlite;

import jd.dd.database.exception.DbException;
import jd.dd.database.framework.table.PrimaryKey;
import jd.dd.database.framework.table.Table;
import jd.dd.database.framework.table.TableColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the statements that write entities: create, insert, replace, update, delete, clear.
 * Entity values and a WhereBuilder's values are bound as arguments.
 */
public class SqlInfoBuilder {

    public static String buildCreateTableSqlInfo(String dbName, Class<?> entityType) {
        Table table = Table.get(dbName, entityType);
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.tableName).append(" (");
        boolean first = true;
        for (TableColumn column : table.columnMap.values()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(column.getColumnDefinition());
            if (column instanceof PrimaryKey && table.id.isSingleKey()) {
                sb.append(" PRIMARY KEY");
                if (((PrimaryKey) column).isAutoIncrement()) {
                    sb.append(" AUTOINCREMENT");
                }
            }
        }
        if (!table.id.isSingleKey() && !table.id.getPrimaryKeyList().isEmpty()) {
            List<String> keys = new ArrayList<>();
            for (PrimaryKey key : table.id.getPrimaryKeyList()) {
                keys.add('"' + key.columnName + '"');
            }
            sb.append(", PRIMARY KEY (").append(String.join(", ", keys)).append(')');
        }
        return sb.append(')').toString();
    }

    public static SqlInfo buildClearTableSqlInfo(String dbName, Class<?> entityType) {
        return new SqlInfo("DELETE FROM " + Table.get(dbName, entityType).tableName);
    }

    public static SqlInfo buildInsertSqlInfo(String dbName, Object entity) {
        return buildInsert("INSERT INTO ", dbName, entity);
    }

    public static SqlInfo buildReplaceSqlInfo(String dbName, Object entity) {
        return buildInsert("REPLACE INTO ", dbName, entity);
    }

    /**
     * Writes the given columns (all but the key when none are given) of the row that the entity's
     * key names.
     */
    public static SqlInfo buildUpdateSqlInfo(String dbName, Object entity, String... updateColumnNames) throws DbException {
        Table table = Table.get(dbName, entity.getClass());
        if (!table.id.isSingleKey()) {
            throw new DbException(new IllegalStateException("no key to update " + table.tableName + " by"));
        }
        PrimaryKey key = table.id.getPrimaryKeyList().get(0);
        Object keyValue = key.getColumnValue(entity);
        if (keyValue == null) {
            throw new DbException(new IllegalStateException("the key of this " + table.tableName + " row is not set"));
        }
        SqlInfo info = buildSet(table, entity, updateColumnNames, " WHERE \"" + key.columnName + "\" = ?");
        info.addBindArg(keyValue);
        return info;
    }

    public static SqlInfo buildUpdateSqlInfo(String dbName, Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        Table table = Table.get(dbName, entity.getClass());
        String where = whereBuilder != null && whereBuilder.getWhereItemSize() > 0 ? " WHERE " + whereBuilder : "";
        SqlInfo info = buildSet(table, entity, updateColumnNames, where);
        if (!where.isEmpty()) {
            for (Object arg : whereBuilder.getBindArgs()) {
                info.addBindArg(arg);
            }
        }
        return info;
    }

    public static SqlInfo buildDeleteSqlInfo(String dbName, Object entity) throws DbException {
        Table table = Table.get(dbName, entity.getClass());
        if (!table.id.isSingleKey()) {
            throw new DbException(new IllegalStateException("no key to delete " + table.tableName + " by"));
        }
        PrimaryKey key = table.id.getPrimaryKeyList().get(0);
        Object keyValue = key.getColumnValue(entity);
        if (keyValue == null) {
            throw new DbException(new IllegalStateException("the key of this " + table.tableName + " row is not set"));
        }
        SqlInfo info = new SqlInfo("DELETE FROM " + table.tableName + " WHERE \"" + key.columnName + "\" = ?");
        info.addBindArg(keyValue);
        return info;
    }

    public static SqlInfo buildDeleteSqlInfo(String dbName, Class<?> entityType, WhereBuilder whereBuilder) {
        Table table = Table.get(dbName, entityType);
        String where = whereBuilder != null && whereBuilder.getWhereItemSize() > 0 ? " WHERE " + whereBuilder : "";
        SqlInfo info = new SqlInfo("DELETE FROM " + table.tableName + where);
        if (!where.isEmpty()) {
            for (Object arg : whereBuilder.getBindArgs()) {
                info.addBindArg(arg);
            }
        }
        return info;
    }

    private static SqlInfo buildInsert(String verb, String dbName, Object entity) {
        Table table = Table.get(dbName, entity.getClass());
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (TableColumn column : table.columnMap.values()) {
            Object value = column.getColumnValue(entity);
            if (column instanceof PrimaryKey && value == null) {
                continue;
            }
            names.add('"' + column.columnName + '"');
            values.add(value);
        }
        StringBuilder sb = new StringBuilder(verb).append(table.tableName).append(" (")
                .append(String.join(",", names)).append(") VALUES (");
        for (int i = 0; i < names.size(); i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        SqlInfo info = new SqlInfo(sb.append(')').toString());
        for (Object value : values) {
            info.addBindArg(value);
        }
        return info;
    }

    private static SqlInfo buildSet(Table table, Object entity, String[] updateColumnNames, String where) {
        Set<String> only = updateColumnNames == null || updateColumnNames.length == 0
                ? null : new HashSet<>(Arrays.asList(updateColumnNames));
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (TableColumn column : table.columnMap.values()) {
            if (column instanceof PrimaryKey || (only != null && !only.contains(column.columnName))) {
                continue;
            }
            sets.add('"' + column.columnName + "\" = ?");
            values.add(column.getColumnValue(entity));
        }
        SqlInfo info = new SqlInfo("UPDATE " + table.tableName + " SET " + String.join(", ", sets) + where);
        for (Object value : values) {
            info.addBindArg(value);
        }
        return info;
    }
}
