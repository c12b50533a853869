/*
 * Room DAO for the keeplivebiz table. It can insert in batch, replacing rows on key conflict,
 * delete all rows, read all rows and count them.
 */
package com.jm.performance.dao.inner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface KeepLiveBizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg crashBiz: KeepLiveBiz)

    @Query("DELETE FROM keeplivebiz")
    fun deleteAll()

    @Query("SELECT * FROM keeplivebiz")
    fun getAll(): MutableList<KeepLiveBiz>?

    @Query("SELECT count(*) FROM keeplivebiz")
    fun getCount(): Int
}
