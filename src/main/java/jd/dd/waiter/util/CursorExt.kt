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

/** A column's text by its name; "" for an absent column or NULL (the chat list's joined rows read so). */
@JvmName("readString")
fun getString(cursor: Cursor, column: String): String = cursor.getString(column) ?: ""

/** A column's number by its name; 0 for an absent column or NULL. */
@JvmName("readLong")
fun getLong(cursor: Cursor, column: String): Long = cursor.getLong(column) ?: 0L

/** A column's number by its name; 0 for an absent column or NULL. */
@JvmName("readInt")
fun getInt(cursor: Cursor, column: String): Int = (cursor.getLong(column) ?: 0L).toInt()

/** A flag column (1 is true) by its name; false for an absent column or NULL. */
@JvmName("readBool")
fun getBool(cursor: Cursor, column: String): Boolean = getInt(cursor, column) == 1
