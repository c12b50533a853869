package jd.dd.contentproviders.base;

import java.util.LinkedHashMap;
import java.util.Map;

import jd.dd.contentproviders.columns.BaseColumns;

/**
 * The base of a provider table's columns: the column definitions that its createTable map holds
 * (each the text after the column's name in CREATE TABLE, with its leading space).
 */
public abstract class AbstractColumns {

    /**
     * The columns every provider table starts with: its row id.
     */
    public static Map<String, String> newTableColumns() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(BaseColumns._ID, " INTEGER PRIMARY KEY AUTOINCREMENT");
        return map;
    }

    public static String text() {
        return " TEXT";
    }

    /**
     * A text column compared without regard to case when noCase.
     */
    public static String text(boolean noCase) {
        return noCase ? " TEXT COLLATE NOCASE" : text();
    }

    public static String text(String defaultValue) {
        return " TEXT DEFAULT '" + defaultValue.replace("'", "''") + "'";
    }

    public static String integer() {
        return " INTEGER";
    }

    public static String integer(int defaultValue) {
        return " INTEGER DEFAULT " + defaultValue;
    }
}
