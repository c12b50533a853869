/*
 * Room database holding the USER_CONFIG and READ_ARTICLE tables, exposed as one lazily built
 * instance for the whole process.
 */
package com.meltatix.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.meltatix.application.ApplicationHolder

@Database(entities = [UserConfig::class, ReadArticle::class], version = 2, exportSchema = false)
abstract class ConfigDatabase : RoomDatabase() {
    abstract fun getUserConfigDao(): UserConfigDao
    abstract fun getReadArticleDao(): ReadArticleDao

    companion object {
        private const val databaseName = "JMGDB1"

        private var instance: ConfigDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ConfigDatabase {
            // Synchronized, so concurrent first calls build only one database. Main-thread queries
            // are allowed, so these DAOs may block the UI thread.
            instance = instance
                ?: Room.databaseBuilder(
                    ApplicationHolder.currentApplication(),
                    ConfigDatabase::class.java, databaseName
                ).allowMainThreadQueries().build()
            return instance!!
        }

    }

}
