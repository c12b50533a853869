/*
 * Plain checked exception that takes an optional message and has a fixed serialVersionUID.
 */
package com.jd.jmworkstation.exception;

public class SqliteException extends Exception {

    private static final long serialVersionUID = 1L;

    public SqliteException(String string) {
        super(string);
    }

    public SqliteException() {
        super();
    }
}
