package jd.dd.network.http.okhttp;

/**
 * Reports upload progress as bytes sent against the total.
 */
public interface HttpPostProgressCallback {
    /**
     * 上传进度发生变化
     *
     * @param currentLength
     * @param totalLength
     */
    void onProgress(long currentLength, long totalLength);
}
