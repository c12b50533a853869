/*
 * Base for an OkHttp wrapper: subclasses supply the client, interceptors, server URL and debug
 * flag, and the shared methods here cancel or check requests by tag. Both tag methods walk the
 * client's dispatcher, queued calls first and then running ones, comparing each request tag with
 * equals.
 */
package com.jd.sdk.libbase.http;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * OkHttp数据请求
 *
 */
public abstract class AbstractOkHttp {


    /**
     * 添加拦截器
     *
     * @param interceptor 拦截器
     */
    public abstract void addInterceptor(Interceptor interceptor);

    /**
     * 创建OkHttpClient
     */
    public abstract OkHttpClient buildClient();

    /**
     * 获取全局服务地址
     */
    public abstract String getGlobalServerUrl();

    /**
     * 取消网络请求
     *
     * @param tag 取消需要取消的请求
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        if (buildClient() == null) {
            return;
        }
        // Every queued or running call whose tag equals the given one is cancelled, so several
        // calls sharing a tag all stop.
        for (Call call : buildClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : buildClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 是否为调试模式
     *
     * @return 是否为调试模式
     */
    public abstract boolean isDebugEvn();

    /**
     * 是否取消数据请求
     *
     * @param tag 请求tag
     * @return 是否取消请求
     */
    public boolean isCancel(Object tag) {
        if (tag == null) {
            return true;
        }
        if (buildClient() == null) {
            return true;
        }
        // Starts true, so a tag that matches no call counts as cancelled; when several calls
        // match, the last one checked (running after queued) decides the result.
        boolean isCancel = true;
        for (Call call : buildClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                isCancel = call.isCanceled();
            }
        }
        for (Call call : buildClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                isCancel = call.isCanceled();
            }
        }
        return isCancel;
    }
}
