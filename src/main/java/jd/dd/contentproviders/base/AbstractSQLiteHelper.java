package jd.dd.contentproviders.base;

import android.content.Context;

import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The base of the chat core's per-account database helper on Android's SQLite (the key was WCDB's
 * cipher, whose native library the host can't load; the file stays plain): creates
 * tables from their column maps, and on upgrade hands the names of the tables there are to
 * onUpgradeEx, which brings them up to date (missing tables created, missing columns added).
 */
public abstract class AbstractSQLiteHelper extends SQLiteOpenHelper {
    protected static final String TAG = "DDSQLiteHelper";

    public AbstractSQLiteHelper(Context context, String name, byte[] key, int version,
                                DatabaseErrorHandler errorHandler) {
        super(context, name, null, version, errorHandler);
    }

    protected abstract void onCreateEx(SQLiteDatabase db);

    protected abstract void onUpgradeEx(SQLiteDatabase db, List<String> tableNames);

    @Override
    public void onCreate(SQLiteDatabase db) {
        onCreateEx(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<String> tableNames = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        try {
            while (cursor.moveToNext()) {
                tableNames.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        onUpgradeEx(db, tableNames);
    }

    protected static String text() {
        return AbstractColumns.text();
    }

    protected static String integer() {
        return AbstractColumns.integer();
    }

    protected static String integer(int defaultValue) {
        return AbstractColumns.integer(defaultValue);
    }

    /**
     * CREATE TABLE IF NOT EXISTS with the map's columns (name to definition).
     */
    protected void createTable(SQLiteDatabase db, String tableName, Map<String, String> columns) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        boolean first = true;
        for (Map.Entry<String, String> column : columns.entrySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(column.getKey()).append(column.getValue());
        }
        db.execSQL(sb.append(')').toString());
    }

    /**
     * Creates the table when it is not among tableNames, else adds the columns it lacks (a key
     * column can not be added, and is left).
     */
    protected void compareTable(SQLiteDatabase db, List<String> tableNames, String tableName,
                                Map<String, String> columns) {
        if (tableNames == null || !tableNames.contains(tableName)) {
            createTable(db, tableName, columns);
            return;
        }
        Set<String> existing = columnsOf(db, tableName);
        for (Map.Entry<String, String> column : columns.entrySet()) {
            if (!existing.contains(column.getKey()) && !column.getValue().contains("PRIMARY KEY")) {
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + column.getKey() + column.getValue());
            }
        }
    }

    protected void addColumn(SQLiteDatabase db, String tableName, String columnName, String type) {
        addColumn(db, tableName, columnName, type, null);
    }

    /**
     * Adds the column to a table that is there and lacks it, with the default (rows there get it)
     * when one is given; else does nothing.
     */
    protected void addColumn(SQLiteDatabase db, String tableName, String columnName, String type,
                             String defaultValue) {
        Set<String> existing = columnsOf(db, tableName);
        if (existing.isEmpty() || existing.contains(columnName)) {
            return;
        }
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + type;
        if (defaultValue != null) {
            sql += " DEFAULT '" + defaultValue.replace("'", "''") + "'";
        }
        db.execSQL(sql);
    }

    private static Set<String> columnsOf(SQLiteDatabase db, String tableName) {
        Set<String> names = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
