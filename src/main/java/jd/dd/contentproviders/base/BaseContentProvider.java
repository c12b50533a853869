package jd.dd.contentproviders.base;

import android.net.Uri;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

/**
 * The base of the chat core's provider: queries of one table through a query builder, whose
 * cursors watch the uri they were asked for, and projections of joined views.
 */
public abstract class BaseContentProvider extends ContentProviderDecorator {

    protected Cursor queryDb(SQLiteQueryBuilder qb, SQLiteDatabase database, Uri uri, String[] projection,
                             String selection, String[] selectionArgs, String sortOrder) {
        // Android's SQLite binds a query's arguments as text and refuses a null one, which callers pass
        // (a conversation without venderId): such a selection takes its arguments inline, a null as NULL
        if (selectionArgs != null && java.util.Arrays.asList(selectionArgs).contains(null)) {
            selection = SqlArgsUtils.getFormattedSelection(selection, selectionArgs);
            selectionArgs = null;
        }
        Cursor cursor = qb.query(database, projection, selection, selectionArgs, null, null, sortOrder);
        if (cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * A projection for a view that joins the table named by prefix (such as "T1.") with another:
     * the row id, which both tables have, is taken from the first, under its own name; a null
     * projection takes every column of both.
     */
    protected String[] updateTableProjections(String prefix, String[] projection) {
        if (projection == null) {
            return null;
        }
        String[] result = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String column = projection[i];
            result[i] = android.provider.BaseColumns._ID.equals(column)
                    ? prefix + column + " AS " + column : column;
        }
        return result;
    }
}
