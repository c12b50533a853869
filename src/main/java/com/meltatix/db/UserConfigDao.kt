/*
 * Room DAO for USER_CONFIG rows, looked up by user identity and config name.
 */
package com.meltatix.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg userConfigs: UserConfig)

    @Query("DELETE FROM USER_CONFIG")
    fun deleteAll()

    /**
     * Returns only one match. Duplicates can exist, because insert replaces rows by rowId and not
     * by this pair.
     */
    @Query("SELECT * FROM USER_CONFIG WHERE userIdentify=:identify AND configName=:configName LIMIT 1")
    fun findByUserAndName(identify: String, configName: String): UserConfig

    @Query("SELECT * FROM USER_CONFIG")
    fun getAll(): List<UserConfig>?

    @Query("SELECT count(*) FROM USER_CONFIG")
    fun getCount(): Int
}
