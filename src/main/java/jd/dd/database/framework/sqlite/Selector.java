package jd.dd.database.framework.sqlite;

import jd.dd.database.framework.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT over one entity's table: where clause, order, limit and offset.
 */
public class Selector {
    protected final Class<?> entityType;
    protected final String tableName;
    protected WhereBuilder whereBuilder;
    protected final List<String> orderBys = new ArrayList<>();
    protected int limit = 0;
    protected int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
        this.tableName = TableUtils.getTableName(entityType);
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        this.whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        whereBuilder().and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        whereBuilder().and(where);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        whereBuilder().or(columnName, op, value);
        return this;
    }

    public Selector expr(String expr) {
        whereBuilder().expr(expr);
        return this;
    }

    public Selector orderBy(String columnName) {
        orderBys.add(columnName);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBys.add(columnName + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public DbModelSelector select(String... columnExpressions) {
        return new DbModelSelector(this, columnExpressions);
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    private WhereBuilder whereBuilder() {
        if (whereBuilder == null) {
            whereBuilder = WhereBuilder.b();
        }
        return whereBuilder;
    }

    /** the values of the where clause's '?' marks, in order, as a query binds them */
    public String[] getBindArgs() {
        List<Object> args = whereBuilder == null ? new ArrayList<>() : whereBuilder.getBindArgs();
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = args.get(i) == null ? null : args.get(i).toString();
        }
        return strings;
    }

    String tail() {
        StringBuilder sb = new StringBuilder();
        if (whereBuilder != null && whereBuilder.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(whereBuilder.toString());
        }
        if (!orderBys.isEmpty()) {
            sb.append(" ORDER BY ").append(String.join(", ", orderBys));
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "SELECT * FROM " + tableName + tail();
    }
}
