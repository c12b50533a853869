package jd.dd.contentproviders.base;

import java.util.HashMap;

/**
 * A query's projection map: each column the table hands out, under its own name.
 */
public class ColumnsMap extends HashMap<String, String> {

    public ColumnsMap _put(String column) {
        put(column, column);
        return this;
    }
}
