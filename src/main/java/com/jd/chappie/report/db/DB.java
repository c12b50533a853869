/*
 * Abstract Room database; its generated subclass DB_Impl supplies the errCodeDao accessor.
 */
package com.jd.chappie.report.db;

import androidx.room.RoomDatabase;

import errcode.ErrorCodeDatabase;

public abstract class DB extends RoomDatabase {
    public abstract ErrorCodeDatabase errCodeDao();
}
