package jd.dd.contentproviders.base;

import android.database.DatabaseUtils;

/**
 * Selections for the provider's joined views, whose raw queries take no bound arguments.
 */
public class SqlArgsUtils {

    /**
     * The selection with each '?' outside a quoted literal replaced by its argument as an escaped
     * SQL string literal, in order; a selection without arguments is given back as it is.
     */
    public static String getFormattedSelection(String selection, String[] selectionArgs) {
        if (selection == null || selectionArgs == null || selectionArgs.length == 0) {
            return selection;
        }
        StringBuilder sb = new StringBuilder();
        int arg = 0;
        boolean quoted = false;
        for (int i = 0; i < selection.length(); i++) {
            char c = selection.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            }
            if (c == '?' && !quoted) {
                if (arg >= selectionArgs.length) {
                    throw new IllegalArgumentException("too few arguments for " + selection);
                }
                String value = selectionArgs[arg++];
                sb.append(value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
