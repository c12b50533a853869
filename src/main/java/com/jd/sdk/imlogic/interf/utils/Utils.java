/*
 * Turns the rows of an Android Cursor into Lists of column maps, each map holding the column's
 * Cursor type code, its name and its value, and turns a whole cursor into a list of such rows. The
 * incremental variants also take an earlier snapshot in the same shape and compare each new row
 * with it column by column, reporting through a shared flag whether any compared value differs.
 * Only integer and string columns carry real values; null, float, blob and unknown types are all
 * stored as an empty string.
 */
package com.jd.sdk.imlogic.interf.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.jd.sdk.imlogic.interf.loader.DataLoader;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * cursor转为serializable数据
 */
public class Utils {
    private final static String TAG = DataLoader.class.getSimpleName();

    //---------- 全数据 ----------//

    public static Serializable cursorToSerializable(Cursor cursor) {
        // Reads only the row the cursor is on and never moves it, so the caller must position the
        // cursor first.
        ArrayList<Serializable> columnList = new ArrayList<>();

        int columnCountInMark = cursor.getColumnCount();
        for (int columnIndexInMark = 0; columnIndexInMark < columnCountInMark; ++columnIndexInMark) {
            ConcurrentHashMap<String, Object> columnParam = new ConcurrentHashMap<>();

            int type = cursor.getType(columnIndexInMark);
            columnParam.put("type", type);

            String name = cursor.getColumnName(columnIndexInMark);
            columnParam.put("name", name);

            switch (type) {
                case Cursor.FIELD_TYPE_NULL:
                    // An empty string stands in for null because ConcurrentHashMap rejects null
                    // values.
                    columnParam.put("value", "");
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    columnParam.put("value", cursor.getInt(columnIndexInMark));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    columnParam.put("value", "");
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    columnParam.put("value", cursor.getString(columnIndexInMark));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    columnParam.put("value", "");
                    break;
                default:
                    columnParam.put("value", "");
                    break;
            }

            columnList.add(columnParam);
        }

        return columnList;
    }

    /**
     * Null covers both a null cursor and an empty one; otherwise the loop leaves the cursor past
     * the last row.
     */
    public static ArrayList<Serializable> cursorToListSerializable(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            return null;
        }

        ArrayList<Serializable> rowList = new ArrayList<>();

        do {
            rowList.add(cursorToSerializable(cursor));
        } while (cursor.moveToNext());

        return rowList;
    }

    //---------- 增量数据 ----------//

    public static ArrayList<Serializable> cursorToListSerializable(Cursor cursor, List markValue) {
        // Without a snapshot this becomes a plain full read, which returns null only for a null or
        // empty cursor.
        if (markValue == null) {
            return cursorToListSerializable(cursor);
        }

        if (cursor == null) {
            return null;
        }
        if (!cursor.moveToFirst()) {
            return null;
        }

        int rowCountInMark = markValue.size();
        int rowIndexInMark = 0;

        ArrayList<Serializable> rowList = new ArrayList<>();

        // The flag lives in a map so that cursorToSerializable can set it and this loop can read
        // it back after each row.
        ConcurrentHashMap<String, Object> isUpdated = new ConcurrentHashMap<>();
        isUpdated.put("isUpdated", false);

        boolean isNewdata = false;
        // Once a row differs, isNewdata stays true and later rows get a null snapshot, which means
        // a plain read with no comparing. Example: with a 3-row snapshot and a cursor whose second
        // row changed, rows 1 and 2 are compared, row 3 is read plainly, and the list is returned.
        do {
            ArrayList<ConcurrentHashMap<String, Object>> nextRow = null;
            if (!isNewdata && rowIndexInMark < rowCountInMark) {
                // Each snapshot row must be an ArrayList of ConcurrentHashMaps; any other List
                // type throws ClassCastException here.
                nextRow = (ArrayList<ConcurrentHashMap<String, Object>>) markValue.get(rowIndexInMark);
                ++rowIndexInMark;
            } else {
                isUpdated.put("isUpdated", true);
            }

            Serializable row = cursorToSerializable(cursor, nextRow, isUpdated);
            rowList.add(row);

            isNewdata = (Boolean) isUpdated.get("isUpdated");
        } while (cursor.moveToNext());

        // Returns null when nothing changed since markValue, so null means both "no rows" and
        // "unchanged". Extra rows in the cursor beyond the snapshot, or fewer rows than the
        // snapshot, count as a change.
        if (!isNewdata && rowIndexInMark >= rowCountInMark) {
            return null;
        }

        return rowList;
    }
    /**
     * Reads the shared flag once at the start and writes it back at the end, so a change found in
     * any earlier row or column stays recorded.
     */
    static public Serializable cursorToSerializable(Cursor cursor, List markValue, Map isUpdated) {
        if (markValue == null) {
            return cursorToSerializable(cursor);
        }

        int columnCountInData = cursor.getColumnCount();

        int columnCountInMark = markValue.size();
        // A column count mismatch falls back to a plain read and sets the update flag.
        if (columnCountInMark != columnCountInData) {
            isUpdated.put("isUpdated", true);
            return cursorToSerializable(cursor);
        }

        // A flag that is already true skips every comparison below, while the values are still
        // read.
        boolean isNewdata = (Boolean) isUpdated.get("isUpdated");

        ArrayList<Serializable> columnList = new ArrayList<>();

        for (int columnIndexInMark = 0; columnIndexInMark < columnCountInData; ++columnIndexInMark) {
            ConcurrentHashMap<String, Object> columnParam = new ConcurrentHashMap<>();
            ConcurrentHashMap<String, Object> columnParamInMark = (ConcurrentHashMap<String, Object>) markValue.get(columnIndexInMark);

            int typeInData = cursor.getType(columnIndexInMark);
            if (!isNewdata) {
                // The equals helpers return true when the values differ, and after the first
                // difference the remaining columns are no longer compared or logged.
                isNewdata = equalsInt(columnParamInMark, "type", typeInData, "type of " + columnIndexInMark);
            }
            columnParam.put("type", typeInData);

            String nameInData = cursor.getColumnName(columnIndexInMark);
            if (!isNewdata) {
                isNewdata = equalsString(columnParamInMark, "name", nameInData, "name of " + columnIndexInMark);
            }
            columnParam.put("name", nameInData);

            switch (typeInData) {
                case Cursor.FIELD_TYPE_NULL:
                    columnParam.put("value", "");
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    int intValueInData = cursor.getInt(columnIndexInMark);
                    if (!isNewdata) {
                        isNewdata = equalsInt(columnParamInMark, "value", intValueInData, nameInData);
                    }
                    columnParam.put("value", intValueInData);
                    break;
                // Float, null and blob columns are never compared, so a change only in such a
                // column leaves the row counted as unchanged.
                case Cursor.FIELD_TYPE_FLOAT:
                    columnParam.put("value", "");
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    String stringValueInData = cursor.getString(columnIndexInMark);
                    if (!isNewdata) {
                        isNewdata = equalsString(columnParamInMark, "value", stringValueInData, nameInData);
                    }
                    columnParam.put("value", stringValueInData);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    columnParam.put("value", "");
                    break;
                default:
                    columnParam.put("value", "");
                    break;
            }

            columnList.add(columnParam);
        }

        isUpdated.put("isUpdated", isNewdata);

        return columnList;
    }
    /**
     * A stored value that is not an Integer, such as a String, lands in the catch and counts as
     * changed.
     */
    private static boolean equalsInt(Map topValue1, String key, int intValue2, String valueNameInLog) {
        int intValue1 = 0;
        try {
            intValue1 = (int) topValue1.get(key);
            if (intValue1 != intValue2) {
                LogUtils2.debug(TAG, "Changed " + valueNameInLog + ": " + intValue1 + " -> " + intValue2);
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException castException) {
            LogUtils2.error(TAG, "Changed " + valueNameInLog + ":  -> " + intValue2 + ", " + castException.toString());
            return true;
        }
    }
    /**
     * TextUtils.equals treats two nulls as equal, and a stored value that is not a String counts
     * as changed.
     */
    private static boolean equalsString(Map topValue1, String key, String stringValue2, String valueNameInLog) {
        String stringValue1 = "";
        try {
            stringValue1 = (String) topValue1.get(key);
            if (!TextUtils.equals(stringValue1, stringValue2)) {
                LogUtils2.debug(TAG, "Changed " + valueNameInLog + ": " + stringValue1 + " -> " + stringValue2);
                return true;
            } else {
                return false;
            }
        } catch (ClassCastException castException) {
            LogUtils2.error(TAG, "Changed " + valueNameInLog + ":  -> " + stringValue2 + ", " + castException.toString());
            return true;
        }
    }
}
