/*
 * Room DAO for the buriedbiz table. It can insert in batch, replacing rows on key conflict, delete
 * all rows, read all rows and count them.
 */
package com.jm.performance.dao.inner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BuriedBizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg buriedBiz: BuriedBiz)

    @Query("DELETE FROM buriedbiz")
    fun deleteAll()

    @Query("SELECT * FROM buriedbiz")
    fun getAll(): MutableList<BuriedBiz>?

    @Query("SELECT count(*) FROM buriedbiz")
    fun getCount(): Int
}
