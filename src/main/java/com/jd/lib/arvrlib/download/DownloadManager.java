package com.jd.lib.arvrlib.download;

/**
 * The process's downloader of music tracks: a FileDownloader whose listeners hear of each
 * DownloadTask as start, progress (total, downloaded), success, failure or cancel.
 */
public class DownloadManager extends FileDownloader {
    private static DownloadManager instance;

    public interface DownloadCallback {
        void onStart(DownloadTask task);

        void onProgress(DownloadTask task, long total, long downloaded);

        void onSuccess(DownloadTask task);

        void onFailure(DownloadTask task, String message);

        void onCancel(DownloadTask task);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void addListener(Object key, final DownloadCallback callback) {
        addListener(key, new DownloadListener() {
            @Override
            public void onStarted(DownloadFileBean task) {
                if (task instanceof DownloadTask) callback.onStart((DownloadTask) task);
            }

            @Override
            public void onProgressChanged(DownloadFileBean task, long loadedSize, long totalSize) {
                if (task instanceof DownloadTask) callback.onProgress((DownloadTask) task, totalSize, loadedSize);
            }

            @Override
            public void onCompleted(DownloadFileBean task) {
                if (task instanceof DownloadTask) callback.onSuccess((DownloadTask) task);
            }

            @Override
            public void onFailed(DownloadFileBean task, String exception) {
                if (!(task instanceof DownloadTask)) return;
                if (CANCELLED_MESSAGE.equals(exception)) {
                    callback.onCancel((DownloadTask) task);
                } else {
                    callback.onFailure((DownloadTask) task, exception);
                }
            }

            @Override
            public void onFinished(DownloadFileBean task) {
            }
        });
    }

    /** Stops every track download and forgets the listeners; getInstance then starts afresh. */
    public synchronized void release() {
        stopAll();
        clearListeners();
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
