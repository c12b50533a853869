/*
 * Turns Android cursor rows into serializable lists of column maps, compares them with the rows
 * cached for the same command, and sends a versioned response. sendCursor drives the path:
 * updateResponse looks up the cached response and passes its data to Utils.cursorToList together
 * with a flag map keyed "isUpdated". It then either returns the cached response unchanged or
 * builds, caches and returns a new one with a higher version. Each row is a list of maps holding
 * "type", "name" and "value" for one column. Comparison stops at the first difference, while the
 * remaining rows are still converted.
 */
package jd.dd.waiter.v2.server.loader.cursor;

import android.database.Cursor;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

public abstract class CursorDataLoader extends DataLoader {
    private static final String TAG = "CursorDataLoader";
    private static final boolean DEBUG = true;

    protected CursorDataLoader(final String pin) {
        super(pin);
    }

    /**
     * Returns either the cached response for cmd unchanged, or a new cached one built from the
     * cursor. With no cached response the previous data is null, the conversion always reports a
     * change, and the new version is 1.
     */
    private Response updateResponse(final Command cmd, Cursor cursor) {
        Response response = mResponseCache.get(cmd);
        ArrayList<Serializable> data = response != null ?
                (ArrayList<Serializable>)response.getActualResult() : null;
        // -1 marks that no response is cached yet; it is only read to pick the next version.
        int vPrev = response != null ? response.result.version : -1;
        ConcurrentHashMap<String, Boolean> outIsUpdated = new SafeHashMap<>();
        // The map is an out-parameter: Utils.cursorToList writes its verdict under "isUpdated",
        // which is read right after the call.
        outIsUpdated.put("isUpdated", false);
        data = Utils.cursorToList(cursor, data, outIsUpdated);
        // Returning the cached response keeps its version, so the same version is sent again when
        // the rows did not change.
        if (false == outIsUpdated.get("isUpdated")) {
            if(DEBUG) {
                LogUtils.d(TAG, "Data remains the same for pin (" + mPin + ").");
            }
            return response;
        }

        if (DEBUG) {
            if (data != null) {
                final int nRows = data.size();
            }
        }

        // Versions count up per command: no cache gives 1, and a cached version 4 gives 5.
        final int vNew = (-1 == vPrev) ? 1 : vPrev + 1;
        response = Response.create(cmd, vNew, data);
        mResponseCache.put(cmd, response);
        return response;
    }

    protected final void sendCursor(final Command cmd, Cursor cursor){
        // A null command is dropped before the cache is touched.
        if(null == cmd){
            return;
        }
        // Any exception while converting or sending is logged and not rethrown.
        try {
            final Response response = updateResponse(cmd, cursor);
            send(response);
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to send cursor: " + e);
        }
    }

    /**
     * Static helpers that convert cursor rows and, in the overloads taking previous data, detect
     * whether anything differs from it.
     */
    protected static class Utils {

        public static ArrayList<Serializable> cursorToList(Cursor cursor) {
            ArrayList<Serializable> result = null;
            if(null == cursor){
                return result;
            }
            // An empty cursor yields null, not an empty list, just as a null cursor does.
            if(cursor.moveToFirst()){
                result = new ArrayList<>();
                do {
                    result.add(cursorToSerializable(cursor));
                } while (cursor.moveToNext());
            }
            return result;
        }

        public static Serializable cursorToSerializable(final Cursor cursor) {
            // Each row becomes a list with one map per column, in column order, holding the column
            // type as an Integer, its name and its value.
            final ArrayList<Serializable> row = new ArrayList<>();
            final int colCount = cursor.getColumnCount();
            ConcurrentHashMap<String, Serializable> col;
            for(int i = 0; i < colCount; ++i){
                col = new SafeHashMap<>();

                int type = cursor.getType(i);
                col.put("type", type);

                String colName = cursor.getColumnName(i);
                col.put("name", colName);

                switch(type){
                    case Cursor.FIELD_TYPE_INTEGER:
                        col.put("value", cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        col.put("value", cursor.getString(i));
                        break;
                    // Float, blob and null columns are all stored as an empty string, so for them
                    // only a type or name change can be seen.
                    case Cursor.FIELD_TYPE_NULL:
                    case Cursor.FIELD_TYPE_FLOAT:
                    case Cursor.FIELD_TYPE_BLOB:
                    default:
                        col.put("value", "");
                        break;
                }
                row.add(col);
            }
            return row;
        }

        /**
         * Returns true when the stored value differs from v, and also when the stored value is not
         * an Integer, so a type mismatch counts as a change.
         */
        private static boolean equalsInt(
                final Map<String, Serializable> col,
                final String key,
                int v,
                String desc) {
            try {
                final Integer ov = (Integer) col.get(key);
                // ov is unboxed here, so the comparison is by numeric value, not by reference.
                if (ov != v) {
                    if (DEBUG) {
                        LogUtils.d(TAG, "Changed " + desc + ": " + ov + " -> " + v);
                    }
                    return true;
                }
            } catch (ClassCastException e) {
                if (DEBUG) {
                    LogUtils.e(TAG, "Changed " + desc + ": " + " -> " + v + ", " + e.toString());
                }
                return true;
            }
            return false;
        }

        /**
         * Same rule as equalsInt, for values stored as Long by the conversion of integer columns.
         */
        private static boolean equalsLong(
                final Map<String, Serializable> col,
                final String key,
                long v,
                String desc) {
            try {
                final Long ov = (Long)col.get(key);
                if (ov != v) {
                    if (DEBUG) {
                        LogUtils.d(TAG, "Changed " + desc + ": " + ov + " -> " + v);
                    }
                    return true;
                }
            } catch (ClassCastException e) {
                if (DEBUG) {
                    LogUtils.e(TAG, "Changed " + desc + ": " + " -> " + v + ", " + e.toString());
                }
                return true;
            }
            return false;
        }

        private static boolean equalsString(
                final Map<String, Serializable> col,
                final String key,
                String v,
                String desc) {
            try {
                String ov = (String)col.get(key);
                // TextUtils.equals treats two nulls as equal, so a null string read twice is no
                // change.
                if (! TextUtils.equals(ov, v)) {
                    if (DEBUG) {
                        LogUtils.d(TAG, "Changed " + desc + ": " + ov + " -> " + v);
                    }
                    return true;
                }
            } catch (ClassCastException e) {
                if (DEBUG) {
                    LogUtils.e(TAG, "Changed " + desc + ": " + " -> " + v + ", " + e.toString());
                }
                return true;
            }
            return false;
        }

        public static ArrayList<Serializable> cursorToList(
                final Cursor cursor, final List<Serializable> previousData, ConcurrentHashMap<String, Boolean> outIsUpdated) {
            // The flag starts true so every early return below reports a change; it is set false
            // only once a row-by-row comparison is about to run.
            outIsUpdated.put("isUpdated", true);
            if(null == previousData){
                return cursorToList(cursor);
            }

            ArrayList<Serializable> result = null;
            if(null == cursor){
                return result;
            }
            // Null and empty cursors return null even when earlier data existed, so the caller
            // caches a response with null data and the next call converts plainly.
            if(! cursor.moveToFirst()) {
                return result;
            }

            final int prevDataCount = previousData.size();
            int iRow = 0;
            result = new ArrayList<>();
            boolean isUpdated = false;
            outIsUpdated.put("isUpdated", isUpdated);
            List<Map<String, Serializable>> prevRow = null;
            // Rows are compared with the previous data only until the first change is found.
            do {
                // Once a change is found, previous rows stop being fetched and iRow stops
                // advancing; later rows are converted without comparison.
                if (! isUpdated && iRow < prevDataCount) {
                    // The cast relies on the previous data having been built by
                    // cursorToSerializable, whose rows are lists of column maps.
                    prevRow = (ArrayList<Map<String, Serializable>>)previousData.get(iRow);
                    ++ iRow;
                } else {
                    prevRow = null;
                }
                final Serializable row = cursorToSerializable(cursor, prevRow, outIsUpdated);
                // The flag is read back after each row because the row conversion may have set it.
                isUpdated = outIsUpdated.get("isUpdated");
                result.add(row);
            } while (cursor.moveToNext());

            // Rows added or removed at the end are caught here. With 3 previous rows and 4 current
            // rows whose first 3 match, the fourth row is converted without comparison and leaves
            // the flag false, so 4 != 3 sets it true.
            if (result.size() != prevDataCount) {
                isUpdated = true;
            }
            outIsUpdated.put("isUpdated", isUpdated);

            return result;
        }

        public static Serializable cursorToSerializable(
                final Cursor cursor,
                final List<Map<String, Serializable>> prevRowData,
                final Map<String, Boolean> outIsUpdated) {
            if (null == prevRowData) {
                return cursorToSerializable(cursor);
            }
            final int colCount = cursor.getColumnCount();
            final int prevRowDataColCount = prevRowData.size();
            // When the column count differs, the row is converted plainly and the flag is set to
            // true.
            if (prevRowDataColCount != colCount) {
                outIsUpdated.put("isUpdated", true);
                return cursorToSerializable(cursor);
            }
            // When called from cursorToList the flag is false here; if it is true, the row is only
            // converted.
            boolean isUpdated = outIsUpdated.get("isUpdated");
            ConcurrentHashMap<String, Serializable> col;
            final ArrayList<Serializable> newRowData = new ArrayList<>();
            for(int i = 0; i < colCount; ++i){
                col = new SafeHashMap<>();
                final Map<String, Serializable> prevColData = prevRowData.get(i);

                int type = cursor.getType(i);
                // Comparisons stop after the first difference, but each column is still fully
                // copied into the new row.
                if (!isUpdated) {
                    final String key = "type";
                    isUpdated = equalsInt(prevColData, key, type, key + " of " + i);
                }
                col.put("type", type);

                String colName = cursor.getColumnName(i);
                if (!isUpdated) {
                    final String key = "name";
                    isUpdated = equalsString(prevColData, key, colName, key + " of " + i);
                }
                col.put("name", colName);

                Serializable colValue = "";
                switch(type){
                    case Cursor.FIELD_TYPE_INTEGER: {
                        final Long v = cursor.getLong(i);
                        if (!isUpdated) {
                            // Values use the column name as the log label, whereas type and name
                            // use the column index.
                            final String key = "value";
                            isUpdated = equalsLong(prevColData, key, v, colName);
                        }
                        colValue = v;
                        break;
                    }

                    case Cursor.FIELD_TYPE_STRING: {
                        final String v = cursor.getString(i);
                        if (!isUpdated) {
                            final String key = "value";
                            isUpdated = equalsString(prevColData, key, v, colName);
                        }
                        colValue = v;
                        break;
                    }

                    // These types store an empty string with no comparison, so only their type or
                    // name can signal a change.
                    case Cursor.FIELD_TYPE_FLOAT:
                    case Cursor.FIELD_TYPE_BLOB:
                    case Cursor.FIELD_TYPE_NULL:
                    default:
                        colValue = "";
                }
                col.put("value", colValue);

                newRowData.add(col);
            }

            // Writing the flag back lets cursorToList stop comparing later rows once this row
            // differs.
            outIsUpdated.put("isUpdated", isUpdated);

            return newRowData;
        }
    }
}
