package com.weltetia.sdk.baseinfo.db;

import androidx.room.Dao;

/**
 * Access to the privacy table of BaseInfoDB.
 */
@Dao
public interface PrivacyInfoDao {
}
