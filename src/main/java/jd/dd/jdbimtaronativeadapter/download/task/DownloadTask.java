package jd.dd.jdbimtaronativeadapter.download.task;

import jd.dd.jdbimtaronativeadapter.download.DownloadManager;
import jd.dd.jdbimtaronativeadapter.download.DownloadTaskInfo;
import jd.dd.jdbimtaronativeadapter.download.IDownloadListener;

/**
 * One download of the adapter's DownloadManager, run on its type's queue. State values: 0 new, 1 running,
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

    public abstract void cancel();

    public abstract void pause();
}
