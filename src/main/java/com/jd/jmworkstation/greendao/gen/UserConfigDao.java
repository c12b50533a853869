/*
 * Maps UserConfigEntity objects to rows of the USER_CONFIG table through greenDAO. Each row ties a
 * config name and typed values (string, int, long, boolean, float) to a user identity string. The
 * Properties ordinals, the column order in CREATE TABLE, the bind indexes (ordinal plus one) and
 * the cursor offsets in readEntity must line up. Unlike the app config table, every text column
 * here may be NULL.
 */
package com.jd.jmworkstation.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.jmworkstation.greendao.entity.UserConfigEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserConfigDao extends AbstractDao<UserConfigEntity, Long> {
    public static final String TABLENAME = "USER_CONFIG";

    /**
     * Each ordinal is a column position; the three text columns come right after _id, and the
     * primitive values follow them.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserIdentify = new Property(1, String.class, "userIdentify", false, "USER_IDENTIFY");
        public static final Property ConfigName = new Property(2, String.class, "configName", false, "CONFIG_NAME");
        public static final Property ArgString = new Property(3, String.class, "argString", false, "ARG_STRING");
        public static final Property ArgInt = new Property(4, Integer.TYPE, "argInt", false, "ARG_INT");
        public static final Property ArgLong = new Property(5, Long.TYPE, "argLong", false, "ARG_LONG");
        public static final Property ArgBoolean = new Property(6, Boolean.TYPE, "argBoolean", false, "ARG_BOOLEAN");
        public static final Property ArgFloat = new Property(7, Float.TYPE, "argFloat", false, "ARG_FLOAT");
    }

    public UserConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USER_IDENTIFY and CONFIG_NAME have neither NOT NULL nor UNIQUE, so several rows may
        // share a user and config name; only the primitive arg columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_IDENTIFY\" TEXT,\"CONFIG_NAME\" TEXT,\"ARG_STRING\" TEXT,\"ARG_INT\" INTEGER NOT NULL ,\"ARG_LONG\" INTEGER NOT NULL ,\"ARG_BOOLEAN\" INTEGER NOT NULL ,\"ARG_FLOAT\" REAL NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserConfigEntity entity) {
        // Clearing first keeps a skipped bind from reusing the previous entity's value; a null id
        // lets AUTOINCREMENT assign the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // Each of the three strings is bound only when non-null, so a null field is stored as
        // NULL.
        String userIdentify = entity.getUserIdentify();
        if (userIdentify != null) {
            stmt.bindString(2, userIdentify);
        }
        String configName = entity.getConfigName();
        if (configName != null) {
            stmt.bindString(3, configName);
        }
        String argString = entity.getArgString();
        if (argString != null) {
            stmt.bindString(4, argString);
        }
        stmt.bindLong(5, entity.getArgInt());
        stmt.bindLong(6, entity.getArgLong());
        // The boolean is stored as 1 or 0 and decoded in readEntity as getShort != 0.
        stmt.bindLong(7, entity.getArgBoolean() ? 1L : 0L);
        // The float goes into the REAL column as a double and is read back with getFloat.
        stmt.bindDouble(8, entity.getArgFloat());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserConfigEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        String userIdentify = entity.getUserIdentify();
        if (userIdentify != null) {
            stmt.bindString(2, userIdentify);
        }
        String configName = entity.getConfigName();
        if (configName != null) {
            stmt.bindString(3, configName);
        }
        String argString = entity.getArgString();
        if (argString != null) {
            stmt.bindString(4, argString);
        }
        stmt.bindLong(5, entity.getArgInt());
        stmt.bindLong(6, entity.getArgLong());
        stmt.bindLong(7, entity.getArgBoolean() ? 1L : 0L);
        stmt.bindDouble(8, entity.getArgFloat());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so _id is at offset + 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public UserConfigEntity readEntity(Cursor cursor, int offset) {
        String str;
        // Each nullable column is checked with isNull before it is read, which matches the skipped
        // binds on the write side.
        Long valueOf = cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
        String string = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        String string2 = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        if (cursor.isNull(offset + 3)) {
            str = null;
        } else {
            str = cursor.getString(offset + 3);
        }
        // Arguments follow the column order: string is the user identity, string2 the config name
        // and str the arg string, followed by the four NOT NULL primitives.
        UserConfigEntity entity = new UserConfigEntity(valueOf, string, string2, str, cursor.getInt(offset + 4), cursor.getLong(offset + 5), cursor.getShort(offset + 6) != 0, cursor.getFloat(offset + 7));
        return entity;
    }

    @Override
    protected final Long updateKeyAfterInsert(UserConfigEntity userConfigEntity, long rowId) {
        // Copies the new row id into the entity so that later updates and deletes find the row.
        userConfigEntity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(UserConfigEntity userConfigEntity) {
        // A null entity gives a null key.
        if (userConfigEntity != null) {
            return userConfigEntity.getId();
        }
        return null;
    }
}
