/*
 * Inserts ErrorCodeEntity rows into ErrCode, binding the five fields in column order; a null
 * hostVersionName becomes SQL NULL and the numeric fields are bound as longs.
 */
package com.jd.chappie.report.db;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import errcode.ErrorCodeEntity;

@SuppressWarnings("unchecked")
public final class ErrCodeInsertAdapter extends EntityInsertionAdapter<ErrorCodeEntity> {
  public ErrCodeInsertAdapter(DB database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // nullif turns an id of 0 into NULL so SQLite assigns the next id; a nonzero id such as 5 is
    // kept, and if a row with id 5 already exists the insert aborts.
    return "INSERT OR ABORT INTO `ErrCode`(`id`,`hostVersionName`,`hostVersionCode`,`patchVersion`,`code`) VALUES (nullif(?, 0),?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ErrorCodeEntity value) {
    stmt.bindLong(1, value.id);
    if (value.hostVersionName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.hostVersionName);
    }
    stmt.bindLong(3, value.hostVersionCode);
    stmt.bindLong(4, value.patchVersion);
    stmt.bindLong(5, value.code);
  }
}
