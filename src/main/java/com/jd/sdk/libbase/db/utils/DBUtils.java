package com.jd.sdk.libbase.db.utils;

import android.text.TextUtils;

/**
 * Helpers for the chat databases: the owner a database is kept for, and escaping of values that go
 * into a LIKE pattern written with ESCAPE '/'.
 */
public class DBUtils {

    /**
     * The owner of one account's database: the prefix (may be empty), the pin and the app id.
     */
    public static String databaseOwner(String prefix, String pin, String appId) {
        StringBuilder owner = new StringBuilder();
        if (!TextUtils.isEmpty(prefix)) {
            owner.append(prefix).append('_');
        }
        return owner.append(pin).append('_').append(appId).toString();
    }

    /**
     * Escapes a value for a quoted LIKE pattern with ESCAPE '/': quotes are doubled and '/', '%'
     * and '_' are taken literally.
     */
    public static String sqlEscape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("/", "//")
                .replace("'", "''")
                .replace("%", "/%")
                .replace("_", "/_");
    }
}
