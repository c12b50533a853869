/*
 * Maps LoginBiz objects to rows of the LOGIN_BIZ SQLite table through greenDAO's AbstractDao, with
 * a Long id key. createTable and dropTable build DDL strings and hand them to db.a. The overridden
 * methods bind entity fields into statements, rebuild entities and keys from a cursor, and write
 * the generated id back after an insert. Their column positions all follow the Properties
 * ordinals, so these methods must change together whenever a column is added or reordered.
 */
package com.jd.apm.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.apm.entity.LoginBiz;
import com.jd.push.Database;
import com.jd.push.DatabaseStatement;
import com.jd.push.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "LOGIN_BIZ".
*/
public class LoginBizDao extends AbstractDao<LoginBiz, Long> {

    public static final String TABLENAME = "LOGIN_BIZ";

    /**
     * Properties of entity LoginBiz.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the sole primary key, on _id. An ordinal is both the column's place in
         * createTable and its cursor offset in readEntity; the bind index is the ordinal plus one
         * (param: ordinal 7, bind 8).
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property buriedPoint = new Property(1, String.class, "buriedPoint", false, "BURIED_POINT");
        public final static Property opdate = new Property(2, String.class, "opdate", false, "OPDATE");
        public final static Property loginType = new Property(3, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property loginOften = new Property(5, String.class, "loginOften", false, "LOGIN_OFTEN");
        public final static Property reason = new Property(6, String.class, "reason", false, "REASON");
        public final static Property param = new Property(7, String.class, "param", false, "PARAM");
    }


    public LoginBizDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true prepends IF NOT EXISTS, so a second call on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An insert that leaves _id NULL gets a generated key from AUTOINCREMENT; the seven
        // remaining columns are nullable TEXT.
        db.a("CREATE TABLE " + constraint + "\"LOGIN_BIZ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BURIED_POINT\" TEXT," + // 1: buriedPoint
                "\"OPDATE\" TEXT," + // 2: opdate
                "\"LOGIN_TYPE\" TEXT," + // 3: loginType
                "\"STATUS\" TEXT," + // 4: status
                "\"LOGIN_OFTEN\" TEXT," + // 5: loginOften
                "\"REASON\" TEXT," + // 6: reason
                "\"PARAM\" TEXT);"); // 7: param
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true the SQL is DROP TABLE IF EXISTS "LOGIN_BIZ", which does not fail when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BIZ\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBiz entity) {
        // stmt.d() is called first, then each non-null field is passed to stmt.a at its 1-based
        // position, matching the other overload.
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String buriedPoint = entity.getBuriedPoint();
        if (buriedPoint != null) {
            stmt.a(2, buriedPoint);
        }
 
        String opdate = entity.getOpdate();
        if (opdate != null) {
            stmt.a(3, opdate);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.a(4, loginType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.a(5, status);
        }
 
        String loginOften = entity.getLoginOften();
        if (loginOften != null) {
            stmt.a(6, loginOften);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.a(7, reason);
        }
 
        String param = entity.getParam();
        if (param != null) {
            stmt.a(8, param);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBiz entity) {
        // Every parameter becomes NULL here, so a field skipped because it is null is stored as
        // NULL rather than keeping an earlier entity's value.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id keeps it NULL, so SQLite generates the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String buriedPoint = entity.getBuriedPoint();
        if (buriedPoint != null) {
            stmt.bindString(2, buriedPoint);
        }
 
        String opdate = entity.getOpdate();
        if (opdate != null) {
            stmt.bindString(3, opdate);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(4, loginType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String loginOften = entity.getLoginOften();
        if (loginOften != null) {
            stmt.bindString(6, loginOften);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(7, reason);
        }
 
        String param = entity.getParam();
        if (param != null) {
            stmt.bindString(8, param);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the cursor position where this entity's columns start.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginBiz readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null; positions run 0 to 7 in the createTable
        // order.
        LoginBiz entity = new LoginBiz( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buriedPoint
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opdate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // loginOften
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reason
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // param
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginBiz entity, long rowId) {
        // The entity takes the row id SQLite assigned, so later getKey calls return it; the same
        // value is returned to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginBiz entity) {
        // Returns null both for a null entity and for one whose id is null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
