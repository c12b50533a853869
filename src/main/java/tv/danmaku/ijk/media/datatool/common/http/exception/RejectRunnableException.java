/*
 * BaseException subclass whose constructors only forward an optional message to the superclass.
 */
package tv.danmaku.ijk.media.datatool.common.http.exception;

public class RejectRunnableException extends BaseException {

    public RejectRunnableException() {
        super();
    }

    public RejectRunnableException(String msg) {
        super(msg);
    }
}
