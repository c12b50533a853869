package com.jd.sdk.imcore.file.download.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jd.sdk.imcore.file.download.DownloadManager;
import com.jd.sdk.imcore.file.download.DownloadTaskInfo;
import com.jd.sdk.imcore.file.download.IDownloadListener;

/**
 * 下载任务. State values: 0 reset, 1 running, 2 complete, 3 paused, 4 cancelled. A task made with
 * uiThread set reports to its listener on the main thread.
 */
public abstract class DownloadTask implements Runnable {

    protected volatile int mState = 0;
    protected final DownloadManager mDownloadManager;
    protected final DownloadTaskInfo mTaskInfo;
    protected IDownloadListener mListener;
    protected int mCurrentProgress;
    private final boolean mUiThread;

    public DownloadTask(DownloadManager downloadManager, DownloadTaskInfo info, boolean uiThread) {
        mDownloadManager = downloadManager;
        mTaskInfo = info;
        mUiThread = uiThread;
    }

    public void setListener(IDownloadListener listener) {
        mListener = (mUiThread && listener != null) ? new MainThreadListener(listener) : listener;
    }

    public final DownloadTaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    public abstract void cancel();

    public abstract void pause();

    private static final class MainThreadListener implements IDownloadListener {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final IDownloadListener mListener;

        MainThreadListener(IDownloadListener listener) {
            mListener = listener;
        }

        @Override
        public void onFailure(Object tag, String type, int errorType, String errorMsg, Bundle bundle) {
            mHandler.post(() -> mListener.onFailure(tag, type, errorType, errorMsg, bundle));
        }

        @Override
        public void onException(Object tag, String type, Exception e, Bundle bundle) {
            mHandler.post(() -> mListener.onException(tag, type, e, bundle));
        }

        @Override
        public void onCancel(Object tag, String type, Bundle bundle) {
            mHandler.post(() -> mListener.onCancel(tag, type, bundle));
        }

        @Override
        public void onComplete(Object tag, String type, String path, Bundle bundle) {
            mHandler.post(() -> mListener.onComplete(tag, type, path, bundle));
        }

        @Override
        public void onProgress(Object tag, String type, long max, long progress, Bundle bundle) {
            mHandler.post(() -> mListener.onProgress(tag, type, max, progress, bundle));
        }
    }
}
