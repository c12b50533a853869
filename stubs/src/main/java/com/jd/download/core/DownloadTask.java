/*
 * Stand-in for the download library's task (com.jd.download.core, not in the tree and not
 * served): one file to fetch over HTTP into a path, with its listener; start() hands it to the
 * client's task manager.
 */
package com.jd.download.core;

import com.jd.download.core.listener.DownloadListener;

public class DownloadTask {

    private static int nextId = 1;

    final int id;
    final String url;
    String path;
    boolean pathAsDirectory;
    int callbackProgressTimes;
    int callbackProgressMinInterval;
    boolean forceReDownload;
    DownloadListener listener;
    private final DownloadTaskManager manager;

    public DownloadTask(String url, DownloadTaskManager manager) {
        synchronized (DownloadTask.class) {
            this.id = nextId++;
        }
        this.url = url;
        this.manager = manager;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    /** the file to write (or, pathAsDirectory, the folder to write the url's file name into) */
    public DownloadTask setPath(String path, boolean pathAsDirectory) {
        this.path = path;
        this.pathAsDirectory = pathAsDirectory;
        return this;
    }

    public DownloadTask setCallbackProgressTimes(int times) {
        this.callbackProgressTimes = times;
        return this;
    }

    public DownloadTask setCallbackProgressMinInterval(int ms) {
        this.callbackProgressMinInterval = ms;
        return this;
    }

    /** fetch again even when the file is already there */
    public DownloadTask setForceReDownload(boolean force) {
        this.forceReDownload = force;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Queues the task; its id. */
    public int start() {
        manager.start(this);
        return id;
    }
}
