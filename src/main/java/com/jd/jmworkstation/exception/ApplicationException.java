/*
 * Checked exception with an optional message, thrown by ComClassFactory when an instance cannot be
 * created.
 */
package com.jd.jmworkstation.exception;

public class ApplicationException extends Exception {
    public ApplicationException(String string) {
        super(string);
    }

    public ApplicationException() {
        super();
    }

}
