package jd.dd.network.file.download.task;

import jd.dd.network.file.download.DownloadManager;
import jd.dd.network.file.download.DownloadTaskInfo;
import jd.dd.network.file.download.IDownloadListener;

/**
 * One download of the chat's DownloadManager, run on its type's queue. State values: 0 new, 1 running,
 * 3 paused, 4 cancelled.
 */
public abstract class DownloadTask implements Runnable {

    protected volatile int mState = 0;
    protected final DownloadManager mDownloadManager;
    protected final DownloadTaskInfo mTaskInfo;
    protected IDownloadListener mListener;
    protected int mCurrentProgress;

    public DownloadTask(DownloadManager downloadManager, DownloadTaskInfo info, boolean single) {
        mDownloadManager = downloadManager;
        mTaskInfo = info;
    }

    public void setListener(IDownloadListener listener) {
        mListener = listener;
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    public abstract void cancel();

    public abstract void pause();
}
