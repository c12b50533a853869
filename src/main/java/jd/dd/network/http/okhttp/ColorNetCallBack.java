/*
 * Typed result callback: success receives a T, and fail receives a numeric code and a message.
 */
package jd.dd.network.http.okhttp;

public abstract class ColorNetCallBack<T> {
    public abstract void success(T result);

    public abstract void fail(int code, String msg);
}
