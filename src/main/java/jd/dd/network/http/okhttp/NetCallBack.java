/*
 * Abstract result callback: success receives the typed result, and fail receives the exception.
 */
package jd.dd.network.http.okhttp;

/**
 * 网络请求结果回调
 */

public abstract class NetCallBack<T> {

    public NetCallBack() {
    }

    public abstract void success(T t);

    public abstract void fail(Exception e);
}
