/*
 * Checked exception for database-dispatch errors; its four constructors pass the message and cause
 * to Exception unchanged.
 */
package jd.dd.dispatcher.monitor.error;

public class DBException extends Exception {

    public DBException() {
        super();
    }

    public DBException(String detailMessage) {
        super(detailMessage);
    }

    public DBException(Throwable throwable) {
        super(throwable);
    }

    public DBException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
