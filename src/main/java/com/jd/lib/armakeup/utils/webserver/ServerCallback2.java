/*
 * Receives the outcome of a network request, either as a result string or as an error string.
 */
package com.jd.lib.armakeup.utils.webserver;

/**
 * 网络请求 回调结果
 *
 */
public interface ServerCallback2 {
    void onCompleted(String result);

    void onFailed(String error);
}
