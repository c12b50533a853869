/*
 * Thin BaseException subclass whose two constructors pass an optional detail message straight to
 * the superclass.
 */
package tv.danmaku.ijk.media.datatool.common.http.exception;

/**
 * 写超时
 */
public class WriteSocketTimeOutException extends BaseException {

    public WriteSocketTimeOutException() {
        super();
    }

    public WriteSocketTimeOutException(String detailMessage) {
        super(detailMessage);
    }
}
