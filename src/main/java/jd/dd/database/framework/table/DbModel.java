package jd.dd.database.framework.table;

import java.util.HashMap;

/**
 * One row of a query that maps to no entity (such as a count), column name to value.
 */
public class DbModel {
    private final HashMap<String, String> mValues = new HashMap<>();

    public void add(String columnName, String value) {
        mValues.put(columnName, value);
    }

    public long getLong(String columnName) {
        String value = mValues.get(columnName);
        return value == null ? 0 : Long.parseLong(value);
    }
}
