/*
 * Storage contract for statistics tables: delete, insert, bulk insert and query operations, plus
 * version setting and close; several methods return a String whose format implementations define.
 */
package com.jd.stat;

import android.content.ContentValues;

import java.util.List;

public interface StatDatabase {
    void close();

    void delete(String table);

    void setVersion(int version);

    String bulkInsert(String jsonStr, List<ContentValues> values);

    String insert(String table, String nullKey, ContentValues values, String nullNum, String[] info);

    String query(String jsonStr, boolean distinct, String table, String[] columns, String selection, Object[] selectionArgs, String groupBy, String having, String orderBy, String limit);


}
