package jd.dd.waiter.util

import android.database.Cursor

/** A column's text by its name; null when the cursor has no such column or the value is NULL. */
fun Cursor.getString(column: String): String? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getString(index)
}

/** A column's number by its name; null when the cursor has no such column or the value is NULL. */
fun Cursor.getLong(column: String): Long? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}
