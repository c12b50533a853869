package com.jd.sdk.libbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one account's chat database on Android's SQLite and hands its create, upgrade and
 * downgrade to a delegate; also writes the column definitions that upgrades add. Android's SQLite
 * has no cipher, so the key an encrypted database is given is kept but not applied.
 */
public class IMDBHelper extends SQLiteOpenHelper {

    public interface DataBaseLifeDelegate {
        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

        void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final byte[] mPassword;
    private DataBaseLifeDelegate mDelegate;

    public IMDBHelper(Context context, String name, byte[] password, int version) {
        super(context, name, null, version);
        mPassword = password;
    }

    public void setDataBaseLifeDelegate(DataBaseLifeDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (mDelegate != null) {
            mDelegate.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mDelegate != null) {
            mDelegate.onUpgrade(db, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (mDelegate != null) {
            mDelegate.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Adds a column to a table; fails (SQLException) when the column is there already.
     */
    public void addColumn(SQLiteDatabase db, String tableName, String columnName, String definition) {
        db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + definition);
    }

    public String text() {
        return "TEXT";
    }

    public String text(String defaultValue) {
        return "TEXT DEFAULT '" + defaultValue.replace("'", "''") + "'";
    }

    public String Long(long defaultValue) {
        return "INTEGER DEFAULT " + defaultValue;
    }

    public String integer(int defaultValue) {
        return "INTEGER DEFAULT " + defaultValue;
    }
}
