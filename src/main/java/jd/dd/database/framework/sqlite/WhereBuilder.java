package jd.dd.database.framework.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A WHERE clause built from (column, operator, value) terms joined by AND / OR. Values are bound
 * as arguments ('?' marks, in order: {@link #getBindArgs()}); "= null" becomes IS NULL, "IN" takes
 * a collection or array, and "|=" holds when the column has all the value's bits set.
 * toString gives the clause with its marks: pass getBindArgs with it.
 */
public class WhereBuilder {
    private final List<String> mWhereItems = new ArrayList<>();
    private final List<Object> mBindArgs = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.appendCondition(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        appendCondition(mWhereItems.isEmpty() ? null : "AND", columnName, op, value);
        return this;
    }

    /**
     * As and(columnName, op, value); with noCase the column is compared without regard to case.
     */
    public WhereBuilder and(String columnName, String op, Object value, boolean noCase) {
        return and(noCase ? columnName + " COLLATE NOCASE" : columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        appendCondition(mWhereItems.isEmpty() ? null : "OR", columnName, op, value);
        return this;
    }

    /**
     * Adds the other builder's conditions as one group: "AND (other)".
     */
    public WhereBuilder and(WhereBuilder other) {
        if (other != null && other.getWhereItemSize() > 0) {
            mWhereItems.add((mWhereItems.isEmpty() ? " (" : " AND (") + other + ")");
            mBindArgs.addAll(other.getBindArgs());
        }
        return this;
    }

    public WhereBuilder expr(String expr) {
        mWhereItems.add(" " + expr);
        return this;
    }

    public List<Object> getBindArgs() {
        return mBindArgs;
    }

    public int getWhereItemSize() {
        return mWhereItems.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String item : mWhereItems) {
            sb.append(item);
        }
        return sb.toString().trim();
    }

    private void appendCondition(String conj, String columnName, String op, Object value) {
        StringBuilder sb = new StringBuilder();
        if (!mWhereItems.isEmpty()) {
            sb.append(' ');
        }
        if (conj != null) {
            sb.append(conj).append(' ');
        }
        String operator = op.trim().toUpperCase();
        if (value == null) {
            if ("=".equals(operator)) {
                sb.append(columnName).append(" IS NULL");
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                sb.append(columnName).append(" IS NOT NULL");
            } else {
                sb.append(columnName).append(' ').append(operator).append(" NULL");
            }
        } else if ("|=".equals(operator)) {
            sb.append('(').append(columnName).append(" & CAST(? AS INTEGER)) = CAST(? AS INTEGER)");
            mBindArgs.add(arg(value));
            mBindArgs.add(arg(value));
        } else if ("IN".equals(operator) || "NOT IN".equals(operator)) {
            sb.append(columnName).append(' ').append(operator).append(" (");
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else if (value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            } else {
                items.add(value);
            }
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append('?');
                mBindArgs.add(arg(items.get(i)));
            }
            sb.append(')');
        } else {
            sb.append(columnName).append(' ').append(operator).append(" ?");
            mBindArgs.add(arg(value));
        }
        mWhereItems.add(sb.toString());
    }

    private static Object arg(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value;
    }
}
