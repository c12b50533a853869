/*
 * Lifecycle callbacks for one download, called by DownloadTask2 on the thread running start().
 */
package com.jd.lib.armakeup.utils.downloader;

/**
 * 下载文件侦听器
 */
public interface DownloadListener2 {
    public void onStart();

    public void onProgress(long total, long current);

    public void onComplete();

    public void onError(VAErrorException e);

    public void onPause();
}
