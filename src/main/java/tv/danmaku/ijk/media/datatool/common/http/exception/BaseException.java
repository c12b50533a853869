package tv.danmaku.ijk.media.datatool.common.http.exception;

/**
 * A failed report request: the reporters pass it to HttpCallBack.fail, with or without the cause's
 * message; HttpBaseException adds the HTTP status and keeps its own message.
 */
public class BaseException extends Exception {
    private String message;

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
