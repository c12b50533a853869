/*
 * Exception carrying the details of a failed network request: HTTP response code, an internal
 * result code, an error description and the request content length. Only the response code is set
 * by the constructor; the rest stay null or 0 until their setters run.
 */
package tv.danmaku.ijk.media.datatool.common.http.exception;

public class HttpBaseException extends BaseException {
    private String resultCode;
    private String message;
    private int responseCode;
    private long requestContentLength;

    public HttpBaseException(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        // Returns only this class's own field, so it is null until setMessage has been called on
        // this object.
        return message;
    }

    /**
     * @return 请求网络时请求内容长度
     */
    public long getRequestContentLength() {
        return requestContentLength;
    }

    /**
     * @return 请求网络时网络返回码
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * @param code 设置请求网络时网络相应得内部错误码
     */
    public void setCode(String code) {
        this.resultCode = code;
    }

    /**
     * @param message 设置请求网络时网络相应得错误码描述
     */
    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param len 设置请求网络时内容长度
     */
    public void setRequestContentLength(long len) {
        this.requestContentLength = len;
    }

    /**
     * @param statusCode 设置请求网络时网络返回码
     */
    public void setResponseCode(int statusCode) {
        this.responseCode = statusCode;
    }

}
