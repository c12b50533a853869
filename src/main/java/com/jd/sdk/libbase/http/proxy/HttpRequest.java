package com.jd.sdk.libbase.http.proxy;

import androidx.annotation.NonNull;

import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import com.jd.sdk.libbase.http.callback.HttpStreamCallback;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import okhttp3.Interceptor;
import com.jd.sdk.libbase.http.request.HttpRequestParam;

/**
 * 统一HTTP接口
 */
public interface HttpRequest {


    /**
     * POST请求，同步获取字符串结果
     *
     * @param sdkRequest 请求信息
     * @return HTTP返回的字符串
     * @throws Exception 所有异常都抛出
     */
    String post(@NonNull HttpRequestParam sdkRequest) throws Exception;

    /**
     * GET请求，异步获取字符串结果
     *
     * @param sdkRequest 请求信息
     *
     */
    void requestGet(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback);

    /**
     * POST请求，异步获取字符串结果
     *
     * @param sdkRequest 请求信息
     *
     */
    void requestPost(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback);

    /**
     * POST请求，异步获取字符串结果
     *
     * @param sdkRequest 请求信息
     *
     */
    void requestPost(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback, @NonNull HttpPostProgressCallback progressCallback);

    /**
     * PUT请求，异步获取结果
     *
     * @param sdkRequest 请求信息
     *
     */
    void requestPut(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStringCallback callback, @NonNull HttpPostProgressCallback progressCallback);

    /**
     * GET请求，异步获取流
     *
     * @param sdkRequest 请求信息
     *
     */
    void requestGet(@NonNull HttpRequestParam sdkRequest, @NonNull HttpStreamCallback callback);

    /**
     * 取消HTTP请求
     *
     * @param tag 请求标识
     */
    void cancelRequest(@NonNull Object tag);

    /**
     * 判断指定请求是否被取消
     *
     * @return true表示请求已被取消
     */
    boolean isRequestCancel(@NonNull Object tag);

    /**
     * 添加自定义拦截器
     *
     * @param interceptor 拦截器实例
     */
    void addInterceptor(@NonNull Interceptor interceptor);

}
