package com.jd.sdk.libbase.db.exception;

/**
 * A failure of the chat database: the SQL it ran, or the mapping of an entity to its table.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
