/*
 * Adds a row last-update time column and an enable flag to Android's base column names.
 */
package jd.dd.contentproviders.columns;

public interface BaseColumns extends android.provider.BaseColumns {
    public static final String _ROW_LAST_UPDATED_TIME = "row_last_update_time";
    public static final String _ENABLE = "_enable";
}
