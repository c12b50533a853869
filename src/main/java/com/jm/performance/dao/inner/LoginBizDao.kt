/*
 * Room DAO for the loginbiz table. It can insert in batch, replacing rows on key conflict, delete
 * all rows, read all rows and count them.
 */
package com.jm.performance.dao.inner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoginBizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg registerBizs: LoginBiz)

    @Query("DELETE FROM loginbiz")
    fun deleteAll()

    @Query("SELECT * FROM loginbiz")
    fun getAll(): MutableList<LoginBiz>?

    @Query("SELECT count(*) FROM loginbiz")
    fun getCount(): Int
}
