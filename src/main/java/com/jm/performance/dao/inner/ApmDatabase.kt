/*
 * Room database with one table per entity listed in the annotation, at schema version 1 without
 * exported schema, giving one DAO per entity. getInstance builds a single shared instance on first
 * use, using double-checked locking on the companion so concurrent first callers build it only
 * once.
 */
package com.jm.performance.dao.inner

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [BuriedBiz::class, LoginBiz::class, KeepLiveBiz::class, SysExceptionBiz::class, LoginLinkBiz::class], version = 1, exportSchema = false)
abstract class ApmDatabase : RoomDatabase() {
    abstract val buriedBizDao: BuriedBizDao
    abstract val keepLiveBizDao: KeepLiveBizDao
    abstract val loginLinkBizDao: LoginLinkBizDao
    abstract val loginBizDao: LoginBizDao
    abstract val sysExceptionBizDao: SysExceptionBizDao

    companion object {
        private const val DB_NAME = "vmp_room2.db"

        @Volatile
        private var INSTANCE: ApmDatabase? = null
        fun getInstance(context: Context): ApmDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // Using applicationContext keeps the singleton from holding an Activity,
                        // and allowMainThreadQueries lets DAO calls run on the UI thread.
                        INSTANCE = Room.databaseBuilder(context.applicationContext, ApmDatabase::class.java, DB_NAME)
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
            return INSTANCE ?: throw  UninitializedPropertyAccessException("lateinit property DEFAULT has not been initialized")
        }

    }
}
