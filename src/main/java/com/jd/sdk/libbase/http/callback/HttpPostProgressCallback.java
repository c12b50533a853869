package com.jd.sdk.libbase.http.callback;

/**
 * description:文件的POST上传进度回调
 *
 */
public interface HttpPostProgressCallback {
    /**
     * 进度回调
     *
     * @param current 当前进度，byte为单位
     * @param total   总进度，byte为单位
     */
    void onProgress(long current, long total);
}
