/*
 * Room DAO for the sysexceptionbiz table. It can insert in batch, replacing rows on key conflict,
 * delete all rows, read all rows and count them.
 */
package com.jm.performance.dao.inner

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SysExceptionBizDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg sysExceptionBiz: SysExceptionBiz)

    @Query("DELETE FROM sysexceptionbiz")
    fun deleteAll()

    @Query("SELECT * FROM sysexceptionbiz")
    fun getAll(): MutableList<SysExceptionBiz>?

    @Query("SELECT count(*) FROM sysexceptionbiz")
    fun getCount(): Int
}
