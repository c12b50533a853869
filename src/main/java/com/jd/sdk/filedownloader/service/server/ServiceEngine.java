package com.jd.sdk.filedownloader.service.server;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.jd.download.core.DownloadTask;
import com.jd.download.core.DownloadTaskManager;

/**
 * What the download service runs on: its task manager, the binder that clients get, and the
 * start command, which fetches the file of EXTRA_URL into EXTRA_PATH.
 */
public abstract class ServiceEngine {

    public static final String TAG = "FileDownloadService";
    public static final String EXTRA_URL = "com.jd.sdk.filedownloader.extra.URL";
    public static final String EXTRA_PATH = "com.jd.sdk.filedownloader.extra.PATH";

    protected final DownloadTaskManager taskManager;

    protected ServiceEngine(DownloadTaskManager taskManager) {
        this.taskManager = taskManager;
    }

    public abstract IBinder getBinder();

    /** started: the service had a start command before (a redelivered start may have no intent). */
    public void handleStartCommand(Intent intent, boolean started) {
        if (!started) {
            Log.d(TAG, "download service up");
        }
        if (intent != null) {
            startDownload(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_PATH));
        }
    }

    /** The task's id, or 0 when the url or the path is missing. */
    public int startDownload(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return 0;
        }
        return new DownloadTask(url, taskManager).setPath(path, false).setForceReDownload(true).start();
    }

    public DownloadTaskManager getTaskManager() {
        return taskManager;
    }

    public void destroy() {
        taskManager.pauseAll();
    }
}
