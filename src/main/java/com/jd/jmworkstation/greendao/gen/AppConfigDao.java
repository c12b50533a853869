/*
 * Maps AppConfigEntity objects to rows of the APP_CONFIG table through greenDAO. Each row names a
 * config and holds values in typed columns: string, int, long, boolean and float. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the cursor
 * offsets all have to agree. A new column must therefore be added at the same position in each of
 * those places.
 */
package com.jd.jmworkstation.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.jmworkstation.greendao.entity.AppConfigEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppConfigDao extends AbstractDao<AppConfigEntity, Long> {
    public static final String TABLENAME = "APP_CONFIG";

    /**
     * Each ordinal is a column position; id is the primary key mapped to _id.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ConfigName = new Property(1, String.class, "configName", false, "CONFIG_NAME");
        public static final Property ArgString = new Property(2, String.class, "argString", false, "ARG_STRING");
        public static final Property ArgInt = new Property(3, Integer.TYPE, "argInt", false, "ARG_INT");
        public static final Property ArgLong = new Property(4, Long.TYPE, "argLong", false, "ARG_LONG");
        public static final Property ArgBoolean = new Property(5, Boolean.TYPE, "argBoolean", false, "ARG_BOOLEAN");
        public static final Property ArgFloat = new Property(6, Float.TYPE, "argFloat", false, "ARG_FLOAT");
    }

    public AppConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONFIG_NAME is NOT NULL and UNIQUE, so inserting a second row with the same name fails
        // with a constraint error; the primitive arg columns are NOT NULL too.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"CONFIG_NAME\" TEXT NOT NULL UNIQUE ,\"ARG_STRING\" TEXT,\"ARG_INT\" INTEGER NOT NULL ,\"ARG_LONG\" INTEGER NOT NULL ,\"ARG_BOOLEAN\" INTEGER NOT NULL ,\"ARG_FLOAT\" REAL NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppConfigEntity entity) {
        // Clearing first makes a skipped bind (a null id or argString) write NULL rather than a
        // value left over from an earlier entity; a null id lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Bound without a null check, so the entity must have a config name, as the NOT NULL
        // column also requires.
        stmt.bindString(2, entity.getConfigName());
        String argString = entity.getArgString();
        if (argString != null) {
            stmt.bindString(3, argString);
        }
        stmt.bindLong(4, entity.getArgInt());
        stmt.bindLong(5, entity.getArgLong());
        // The boolean is stored as 1 or 0 and read back in readEntity as getShort != 0.
        stmt.bindLong(6, entity.getArgBoolean() ? 1L : 0L);
        // The float goes into the REAL column as a double and is read back with getFloat.
        stmt.bindDouble(7, entity.getArgFloat());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppConfigEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindString(2, entity.getConfigName());
        String argString = entity.getArgString();
        if (argString != null) {
            stmt.bindString(3, argString);
        }
        stmt.bindLong(4, entity.getArgInt());
        stmt.bindLong(5, entity.getArgLong());
        stmt.bindLong(6, entity.getArgBoolean() ? 1L : 0L);
        stmt.bindDouble(7, entity.getArgFloat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so _id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public AppConfigEntity readEntity(Cursor cursor, int offset) {
        // Reads in column order; only id and argString may be NULL, and the other columns depend
        // on the NOT NULL schema.
        AppConfigEntity entity = new AppConfigEntity(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.getInt(offset + 3), cursor.getLong(offset + 4), cursor.getShort(offset + 5) != 0, cursor.getFloat(offset + 6));
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(AppConfigEntity appConfigEntity, long rowId) {
        appConfigEntity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(AppConfigEntity appConfigEntity) {
        // A null entity gives a null key.
        if (appConfigEntity != null) {
            return appConfigEntity.getId();
        }
        return null;
    }
}
