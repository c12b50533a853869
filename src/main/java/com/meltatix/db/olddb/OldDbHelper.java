package com.meltatix.db.olddb;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltatix.application.ApplicationHolder;

/**
 * The app's old SQLite database, whose DAOs (ResettableDao) register in DaoRegistry. The file is
 * opened on the first getReadableDatabase/getWritableDatabase; close resets the DAOs and closes it.
 */
public class OldDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "jm_old.db";
    private static final int DB_VERSION = 1;
    private static volatile OldDbHelper instance;

    private OldDbHelper() {
        super(ApplicationHolder.currentApplication(), DB_NAME, null, DB_VERSION);
    }

    public static OldDbHelper getInstance() {
        if (instance == null) {
            synchronized (OldDbHelper.class) {
                if (instance == null) {
                    instance = new OldDbHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The DAOs create their own tables.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        DaoRegistry.getInstance().resetAll();
        super.close();
    }
}
