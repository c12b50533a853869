/*
 * Room database holding one PrivacyInfo table at schema version 1, reached through privacyInfoDao.
 */
package com.weltetia.sdk.baseinfo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = { PrivacyInfo.class }, version = 1, exportSchema = false)
public abstract class BaseInfoDB extends RoomDatabase {

    public abstract PrivacyInfoDao privacyInfoDao();

}
