/*
 * Base for upload tasks run as Runnables: it holds the task info, the owning UploadManager, a
 * state code and a keyed set of listeners, and gives subclasses notify methods that pass each
 * event to every listener. Subclasses implement run() and onCancel(). cancel() sets the state
 * first, then calls onCancel, then tells listeners, so a subclass can check for CANCEL in its
 * callbacks and stay silent after the listeners have had onCancel.
 */
package jd.dd.network.file.upload.task;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.network.file.upload.IUploadListener;
import jd.dd.network.file.upload.UploadManager;
import jd.dd.network.file.upload.UploadTaskInfo;
import jd.dd.waiter.util.LogUtils;

/**
 * @ClassName: UploadTask
 * @Description: 上传任务 数据结构
 */
public abstract class UploadTask implements Runnable {

    /**
     * State codes kept in mState; in this code RESET is the starting value, pause() sets PAUSE and
     * cancel() sets CANCEL.
     */
    public interface STATE {
        int RESET = 0;
        int UPLOADING = 1;
        int COMPLETE = 2;
        int PAUSE = 3;
        int CANCEL = 4;

    }

    private static final String TAG = "UploadTask";
    protected UploadManager mUploadManager;
    protected UploadTaskInfo mTaskInfo;
    /**
     * Keyed by caller-chosen strings, so adding a listener under a key already present replaces
     * the earlier one.
     */
    protected ConcurrentHashMap<String, IUploadListener> mListeners = new ConcurrentHashMap<>();
    /**
     * volatile so that a cancel() on one thread is seen by run() and by network callbacks on other
     * threads.
     */
    protected volatile int mState = STATE.RESET;

    protected int mCurrentProgress;

    public UploadTask(UploadManager uploadManager, UploadTaskInfo taskInfo) {
        mUploadManager = uploadManager;
        mTaskInfo = taskInfo;
    }

    public final synchronized void addListener(String key, IUploadListener uploadListener) {
        mListeners.put(key, uploadListener);
    }

    /**
     * Merges another task's listeners only when both tags match, with TextUtils.equals treating
     * two null tags as equal; an incoming listener under a key already present replaces this
     * task's one.
     */
    public final synchronized void addListeners(UploadTask uploadTask) {
        if (uploadTask != null) {
            // 必须两个任务属于同一个
            if (TextUtils.equals(uploadTask.getTaskInfo().tag, mTaskInfo.tag)) {
                mListeners.putAll(uploadTask.getListeners());
            }
        }
    }

    /**
     * Order matters: setting CANCEL before onCancel means a failure callback caused by the abort
     * finds CANCEL and returns instead of reporting a failure.
     */
    public void cancel() {
        mState = STATE.CANCEL;
        onCancel();
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onCancel(mTaskInfo.tag, mTaskInfo.attachmentBundle);
            }
        }
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }

    /**
     * Returns the live map rather than a copy; addListeners reads another task's map through it.
     */
    final synchronized ConcurrentHashMap<String, IUploadListener> getListeners() {
        return mListeners;
    }

    public final UploadTaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    protected void notifyComplete(String path) {

        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onComplete(mTaskInfo.tag, path, mTaskInfo.attachmentBundle);
            }
        }
    }

    protected void notifyException() {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                // The same NullPointerException message is sent whatever made the task unusable.
                listener.onException(mTaskInfo.tag, new NullPointerException("fileName is null"), mTaskInfo.attachmentBundle);
            }
        }
    }

    /**
     * msg is logged once, then every listener gets it together with the retry flag and the third
     * value unchanged.
     */
    protected void notifyOnFailure(String msg, boolean retry, int delayInMills) {

        LogUtils.d(TAG, msg);
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onFailure(mTaskInfo.tag, msg, retry, delayInMills, mTaskInfo.attachmentBundle);
            }
        }
    }

    protected void notifyOnProgress(long current, long total) {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onProgress(mTaskInfo.tag, current, total);
            }
        }
    }

    protected void notifyOnStart() {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onStart(mTaskInfo.tag, mTaskInfo.attachmentBundle);
            }
        }

    }

    /**
     * Only records PAUSE; unlike cancel it calls neither onCancel nor any listener.
     */
    public void pause() {
        mState = STATE.PAUSE;
    }

    /**
     * 给子类提供取消上传任务的方法，可以直接取消网络请求
     */
    public abstract void onCancel();

}
