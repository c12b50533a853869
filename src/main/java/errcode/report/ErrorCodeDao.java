/*
 * Maps database rows to ErrorCodeEntity objects and keeps an insert adapter and a delete adapter.
 * Both adapters are built over the same DB instance that the constructor stores. fromCursor builds
 * one entity from whichever columns the cursor's current row exposes.
 */
package errcode.report;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jd.chappie.report.db.DB;
import com.jd.chappie.report.db.ErrCodeDeleteAdapter;
import com.jd.chappie.report.db.ErrCodeInsertAdapter;

public final class ErrorCodeDao implements ErrorCodeDatabase {
    /**
     * The field is typed as RoomDatabase while the constructor takes DB, so DB has to extend
     * RoomDatabase for the assignment to compile.
     */
    public final RoomDatabase database;
    public final ErrCodeInsertAdapter insertAdapter;
    public final ErrCodeDeleteAdapter deleteAdapter;

    public ErrorCodeDao(DB database) {
        this.database = database;
        insertAdapter = new ErrCodeInsertAdapter(database);
        deleteAdapter = new ErrCodeDeleteAdapter(database);
    }

    /**
     * Reads the cursor's current row without moving the cursor. Cursor.getColumnIndex returns -1
     * for an absent column, and that field then keeps its default. For example, a row that has
     * only id=7 and code=3 gives hostVersionName null and both version fields 0.
     */
    public static ErrorCodeEntity fromCursor(Cursor cursor) {
        final int idIndex = cursor.getColumnIndex("id");
        final int hostVersionNameIndex = cursor.getColumnIndex("hostVersionName");
        final int hostVersionCodeIndex = cursor.getColumnIndex("hostVersionCode");
        final int patchVersionIndex = cursor.getColumnIndex("patchVersion");
        final int codeIndex = cursor.getColumnIndex("code");
        ErrorCodeEntity persisted = new ErrorCodeEntity();
        if (idIndex != -1) {
            persisted.id = cursor.getInt(idIndex);
        }
        if (hostVersionNameIndex != -1) {
            persisted.hostVersionName = cursor.getString(hostVersionNameIndex);
        }
        if (hostVersionCodeIndex != -1) {
            persisted.hostVersionCode = cursor.getInt(hostVersionCodeIndex);
        }
        if (patchVersionIndex != -1) {
            persisted.patchVersion = cursor.getInt(patchVersionIndex);
        }
        if (codeIndex != -1) {
            persisted.code = cursor.getInt(codeIndex);
        }
        return persisted;
    }
}
