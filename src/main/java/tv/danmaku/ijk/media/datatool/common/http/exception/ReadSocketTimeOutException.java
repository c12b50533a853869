/*
 * Thin BaseException subclass whose two constructors pass an optional detail message straight to
 * the superclass.
 */
package tv.danmaku.ijk.media.datatool.common.http.exception;

/**
 * 读超时
 */
public class ReadSocketTimeOutException extends BaseException {


    public ReadSocketTimeOutException() {
        super();
    }

    public ReadSocketTimeOutException(String detailMessage) {
        super(detailMessage);
    }
}
