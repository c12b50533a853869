package com.jd.sdk.libbase.http.callback;

import java.io.InputStream;

/**
 * onSuccess hands over the stream, and the receiver must close it.
 */
public interface HttpStreamCallback {
    /**
     * 文件下载成功
     *
     * @param stream     文件输入流,需关闭
     * @param totalBytes 文件总长度（byte）
     */
    void onSuccess(InputStream stream, long totalBytes);

    /**
     * 文件下载失败
     *
     * @param e 下载异常信息
     */
    void onFail(Exception e);
}
