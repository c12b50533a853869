package com.jd.sdk.libbase.http.callback;

/**
 * description:字符串请求回调
 *
 */
public interface HttpStringCallback {
    /**
     * 字符串请求成功
     *
     * @param content 返回请求结果
     */
    void onSuccess(String content);

    /**
     * OkHttp请求失败
     *
     * @param e 失败错误
     */
    void onFail(Exception e);
}
