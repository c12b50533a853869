/*
 * Stand-in for the download library's task listener (com.jd.download.core, the maker's file
 * download library, not in the tree and not served): the steps of one task, by its id.
 */
package com.jd.download.core.listener;

public interface DownloadListener {

    void preStart(int id, long soFarBytes, long totalBytes);

    void start(int id);

    void connected(int id, boolean isResume, long contentLength, long soFarBytes, String path);

    void progress(int id, long soFarBytes, long totalBytes);

    void retry(int id, Throwable e, int retryingTimes, long soFarBytes);

    void pause(int id, long soFarBytes, long totalBytes);

    void cancel(int id);

    void complete(int id, String path, boolean exists);

    void error(int id, Throwable e);

    void errorForNoWifi(int id);
}
