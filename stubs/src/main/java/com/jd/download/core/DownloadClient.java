/*
 * Stand-in for the download library's client (com.jd.download.core, not in the tree and not
 * served): one client a process, which makes tasks and runs them in this process on its task
 * manager.
 */
package com.jd.download.core;

import android.content.Context;

import com.jd.download.core.util.ContextHolder;

public class DownloadClient {

    private static final DownloadClient INSTANCE = new DownloadClient();
    private final DownloadTaskManager taskManager = new DownloadTaskManager();

    public static DownloadClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (context != null) {
            ContextHolder.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public DownloadTask create(String url) {
        return new DownloadTask(url, taskManager);
    }
}
