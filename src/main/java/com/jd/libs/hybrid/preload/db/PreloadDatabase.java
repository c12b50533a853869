/*
 * Room database of PreloadInfoEntity rows stored in hybrid-preload.db, with converters for map,
 * JSON and string-list columns; getInstance lazily builds one shared instance that hands out the
 * DAO.
 */
package com.jd.libs.hybrid.preload.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.jd.libs.hybrid.preload.db.converter.RoomJdJsonObjConverts;
import com.jd.libs.hybrid.preload.db.converter.RoomListStrConverts;
import com.jd.libs.hybrid.preload.db.converter.RoomMapConverts;
import com.jd.libs.hybrid.preload.db.dao.PreloadInfoDao;
import com.jd.libs.hybrid.preload.entity.PreloadInfoEntity;

@Database(entities = {PreloadInfoEntity.class},version = 6)
@TypeConverters({RoomMapConverts.class, RoomJdJsonObjConverts.class, RoomListStrConverts.class})
public abstract class PreloadDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "hybrid-preload.db";
    private static volatile PreloadDatabase instance;

    public static PreloadDatabase getInstance(Context context) {
        // Double-checked locking: the volatile field lets callers skip the lock once built, and
        // the second check stops two threads each building a database.
        if (instance == null) {
            synchronized (PreloadDatabase.class) {
                if (instance == null) {
                    // The application context keeps the shared instance from holding on to a
                    // shorter-lived context.
                    instance = buildDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static PreloadDatabase buildDatabase(Context context) {
        //数据库脏数据处理
        RoomDatabase.Builder<PreloadDatabase> builder = Room.databaseBuilder(context, PreloadDatabase.class, DATABASE_NAME);
        // If the stored schema does not match version 6 and no migration exists, Room drops and
        // recreates the tables, so cached entries are lost.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    public abstract PreloadInfoDao getDao();
}
