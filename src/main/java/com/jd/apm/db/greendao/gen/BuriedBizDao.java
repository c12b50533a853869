/*
 * Maps BuriedBiz objects to rows of the BURIED_BIZ SQLite table through greenDAO's AbstractDao,
 * keyed by a Long id. The static createTable and dropTable build DDL and pass it to db.a. The
 * overridden instance methods are what the base class calls: bindValues copies entity fields into
 * statement parameters, readKey and readEntity rebuild them from a cursor, and
 * updateKeyAfterInsert stores the generated row id. All of them share one column order, fixed by
 * the Properties ordinals, so a column added or moved must change in every method together.
 */
package com.jd.apm.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jd.apm.entity.BuriedBiz;
import com.jd.push.Database;
import com.jd.push.DatabaseStatement;
import com.jd.push.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BURIED_BIZ".
*/
public class BuriedBizDao extends AbstractDao<BuriedBiz, Long> {

    public static final String TABLENAME = "BURIED_BIZ";

    /**
     * Properties of entity BuriedBiz.
    */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key, on column _id. Each ordinal is the
         * column's position in createTable and its cursor offset in readEntity, and is one less
         * than its bind index (pin: ordinal 8, bind 9).
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property buriedPoint = new Property(1, String.class, "buriedPoint", false, "BURIED_POINT");
        public final static Property opdate = new Property(2, String.class, "opdate", false, "OPDATE");
        public final static Property extend1 = new Property(3, String.class, "extend1", false, "EXTEND1");
        public final static Property extend2 = new Property(4, String.class, "extend2", false, "EXTEND2");
        public final static Property extend3 = new Property(5, String.class, "extend3", false, "EXTEND3");
        public final static Property extend4 = new Property(6, String.class, "extend4", false, "EXTEND4");
        public final static Property extend5 = new Property(7, String.class, "extend5", false, "EXTEND5");
        public final static Property pin = new Property(8, String.class, "pin", false, "PIN");
    }


    public BuriedBizDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL reads CREATE TABLE IF NOT EXISTS "BURIED_BIZ" (...), which SQLite
        // skips when the table is already there; with false an existing table makes the statement
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it whenever an insert leaves
        // it NULL; the other eight columns are nullable TEXT.
        db.a("CREATE TABLE " + constraint + "\"BURIED_BIZ\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BURIED_POINT\" TEXT," + // 1: buriedPoint
                "\"OPDATE\" TEXT," + // 2: opdate
                "\"EXTEND1\" TEXT," + // 3: extend1
                "\"EXTEND2\" TEXT," + // 4: extend2
                "\"EXTEND3\" TEXT," + // 5: extend3
                "\"EXTEND4\" TEXT," + // 6: extend4
                "\"EXTEND5\" TEXT," + // 7: extend5
                "\"PIN\" TEXT);"); // 8: pin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BURIED_BIZ\"";
        db.a(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuriedBiz entity) {
        // stmt.d() runs before any field, then each non-null field goes to stmt.a at the same
        // 1-based index the SQLiteStatement overload uses.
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
 
        String extend1 = entity.getExtend1();
        if (extend1 != null) {
            stmt.a(4, extend1);
        }
 
        String extend2 = entity.getExtend2();
        if (extend2 != null) {
            stmt.a(5, extend2);
        }
 
        String extend3 = entity.getExtend3();
        if (extend3 != null) {
            stmt.a(6, extend3);
        }
 
        String extend4 = entity.getExtend4();
        if (extend4 != null) {
            stmt.a(7, extend4);
        }
 
        String extend5 = entity.getExtend5();
        if (extend5 != null) {
            stmt.a(8, extend5);
        }
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.a(9, pin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuriedBiz entity) {
        // clearBindings sets every parameter to NULL, so a null field skipped below is written as
        // NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets the autoincrement key be generated on
        // insert.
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
 
        String extend1 = entity.getExtend1();
        if (extend1 != null) {
            stmt.bindString(4, extend1);
        }
 
        String extend2 = entity.getExtend2();
        if (extend2 != null) {
            stmt.bindString(5, extend2);
        }
 
        String extend3 = entity.getExtend3();
        if (extend3 != null) {
            stmt.bindString(6, extend3);
        }
 
        String extend4 = entity.getExtend4();
        if (extend4 != null) {
            stmt.bindString(7, extend4);
        }
 
        String extend5 = entity.getExtend5();
        if (extend5 != null) {
            stmt.bindString(8, extend5);
        }
 
        String pin = entity.getPin();
        if (pin != null) {
            stmt.bindString(9, pin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so offset 0 reads _id
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BuriedBiz readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; the isNull checks turn SQL NULL into Java null rather
        // than a number or string.
        BuriedBiz entity = new BuriedBiz( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // buriedPoint
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // opdate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // extend1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extend2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extend3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extend4
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // extend5
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // pin
        );
        return entity;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(BuriedBiz entity, long rowId) {
        // Copies SQLite's assigned row id into the entity, so getKey returns it afterwards; a
        // first insert into a never-used table yields rowId 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BuriedBiz entity) {
        // A null entity, or one whose id is null, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
