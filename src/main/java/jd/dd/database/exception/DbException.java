package jd.dd.database.exception;

/**
 * A failure of the chat database, wrapping the cause.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
