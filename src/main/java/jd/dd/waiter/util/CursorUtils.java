/*
 * Reads single column values from an Android Cursor, by column name or by index, without letting
 * errors escape. Each getter checks that the cursor is non-null and open, and for names also that
 * the column name is non-empty, then reads the current row. A failed check or any exception is
 * logged and turns into -1 for numbers or an empty string for text.
 */
package jd.dd.waiter.util;

import android.database.Cursor;
import android.text.TextUtils;

public class CursorUtils {
	private static final String TAG = "CursorUtils";
	private static boolean check(Cursor cursor, String column) {
		if (cursor == null || TextUtils.isEmpty(column) || cursor.isClosed()) {
			LogUtils.e(TAG, "错误，getString 。cursor ="+cursor+"，column = "+column);
			return false;
		}
		return true;
	}

	public static int getInt(Cursor cursor, String column) {
		try {
			if (check(cursor, column)) {
				// Because -1 is also the failure value, a stored -1 cannot be told apart from a
				// failed read.
				return cursor.getInt(cursor.getColumnIndex(column));
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static long getLong(Cursor cursor, String column) {
		try {
			if (check(cursor, column)) {
				return cursor.getLong(cursor.getColumnIndex(column));
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static String getString(Cursor cursor, String column) {
		try {
			if (check(cursor, column)) {
				return cursor.getString(cursor.getColumnIndex(column));
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return "";
	}

	private static boolean check(Cursor cursor) {
		if (cursor == null || cursor.isClosed()) {
			LogUtils.e(TAG, "错误，getString 。cursor ="+cursor);
			return false;
		}
		return true;
	}

	/**
	 * The index overloads skip the column-name check and read the given index directly, so a wrong
	 * index only surfaces through the caught exception.
	 */
	public static int getInt(Cursor cursor, int columnIndex) {
		try {
			if (check(cursor)) {
				return cursor.getInt(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static long getLong(Cursor cursor, int columnIndex) {
		try {
			if (check(cursor)) {
				return cursor.getLong(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return -1;
	}

	public static String getString(Cursor cursor, int columnIndex) {
		try {
			if (check(cursor)) {
				return cursor.getString(columnIndex);
			}
		} catch (Exception e) {
			LogUtils.e(TAG, e.toString());
		}
		return "";
	}
}
