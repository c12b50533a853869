/*
 * Room DAO for the loginLinkBiz table. It can insert in batch, replacing rows on key conflict,
 * delete all rows, read all rows and count them.
 */
package com.jm.performance.dao.inner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoginLinkBizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg linkBizs: LoginLinkBiz)

    @Query("DELETE FROM loginLinkBiz")
    fun deleteAll()

    @Query("SELECT * FROM loginLinkBiz")
    fun getAll(): MutableList<LoginLinkBiz>?

    @Query("SELECT count(*) FROM loginLinkBiz")
    fun getCount(): Int
}
