/*
 * Mutable settings for one download, read by DownloadTask2 and DownloadHttpClient: URL, target
 * path, timeouts in milliseconds, retry count and resume offset.
 */
package com.jd.lib.armakeup.utils.downloader;

/**
 * 下载请求
 */
public class DownloadRequest2 {
    /**
     * 断点续传
     */
    private boolean resumable;
    /**
     * When resumable, sent as Range bytes=startPos-. DownloadTask2 also writes the body starting
     * at this offset in the .part file and adds it to the reported total.
     */
    private long startPos;
    /**
     * 下载链接
     */
    private String url = null;
    /**
     * 文件存储路径
     */
    private String savePath = null;
    /**
     * 链接超时
     */
    private int connectTimeout = 10000;
    /**
     * 读数据超时
     */
    private int readTimeout = 15000;
    /**
     * 重试次数
     */
    private int maxRetries;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * DownloadTask2 caps this at 2, so a download makes at most three requests.
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getSavePath() {
        return savePath;
    }

    public long getStartPos() {
        return startPos;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean isResume) {
        this.resumable = isResume;
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void setStartPos(long pos) {
        this.startPos = pos;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMaxRetries(int max) {
        this.maxRetries = max;
    }
}
