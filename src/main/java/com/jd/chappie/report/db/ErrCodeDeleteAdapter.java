/*
 * Deletes ErrCode rows by primary key: only the entity's id is bound, so its other fields are
 * ignored, and an entity whose id has no row deletes nothing.
 */
package com.jd.chappie.report.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import errcode.ErrorCodeEntity;

@SuppressWarnings("unchecked")
public final class ErrCodeDeleteAdapter extends EntityDeletionOrUpdateAdapter<ErrorCodeEntity> {
  public ErrCodeDeleteAdapter(DB database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `ErrCode` WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, ErrorCodeEntity value) {
    stmt.bindLong(1, value.id);
  }
}
