/*
 * Base for upload jobs run as a Runnable. It holds the task info, the UploadManager that
 * subclasses release the task through, a volatile state that cancel sets and subclasses read, and
 * a map of listeners keyed by message id. Subclasses implement run and onCancel and report each
 * stage through the notify methods, which pass the task tag to every listener. Listeners of
 * another task with the same tag can be merged in so several callers share one upload.
 */
package com.jd.sdk.imcore.file.upload.task;

import android.text.TextUtils;

import com.jd.sdk.imcore.file.upload.IUploadListener;
import com.jd.sdk.imcore.file.upload.UploadManager;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上传任务
 */
public abstract class  UploadTask implements Runnable{
    private static final String TAG = "UploadTask";

    /**
     * ConcurrentHashMap lets the notify loops iterate while listeners are added from another
     * thread. Its iterators are weakly consistent, so a listener added mid-notification may or may
     * not be called, and it rejects null keys and values.
     */
    protected ConcurrentHashMap<String, IUploadListener> mListeners = new ConcurrentHashMap<>();
    protected UploadTaskInfo mTaskInfo;
    /**
     * volatile so a cancel from another thread is seen by run and by the HTTP callbacks.
     */
    protected volatile int mState = STATE.RESET;
    protected UploadManager mUploadManager;
    protected int mCurrentProgress;

    public interface STATE {
        int RESET = 0;
        int UPLOADING = 1;
        int COMPLETE = 2;
        int PAUSE = 3;
        int CANCEL = 4;
    }

    public UploadTask(UploadManager uploadManager , UploadTaskInfo taskInfo) {
        this.mUploadManager = uploadManager;
        this.mTaskInfo = taskInfo;
    }

    /**
     * A second listener under the same message id replaces the first; a null id or listener makes
     * put throw NullPointerException.
     */
    public final synchronized void addListener(String messageId, IUploadListener listener) {
        mListeners.put(messageId, listener);
    }

    /**
     * Returns the live map, not a copy, which addListeners copies entries from.
     */
    final synchronized ConcurrentHashMap<String,IUploadListener> getListeners() {
        return mListeners;
    }

    /**
     * Merges only when the tags match; TextUtils.equals treats two null tags as equal, so tagless
     * tasks merge too.
     */
    public  final synchronized void addListeners(UploadTask uploadTask) {
        if (uploadTask != null && TextUtils.equals(uploadTask.getTaskInfo().tag,mTaskInfo.tag)) {
            mListeners.putAll(uploadTask.getListeners());
        }
    }

    public void pause() {
        mState = STATE.PAUSE;
    }

    /**
     * The state is set before onCancel so that failure and response callbacks arriving after the
     * request is cancelled see CANCEL and stay silent. Listeners get onCancel from here, not from
     * the subclass.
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

    public abstract void onCancel();

    public final UploadTaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    protected void notifyOnStart() {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onStart(mTaskInfo.tag, mTaskInfo.attachmentBundle);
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

    protected void notifyOnFailure(String error, boolean retry, int resultCode) {
        LogUtils2.debug(TAG,error);
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onFailure(mTaskInfo.tag, error, retry, resultCode, mTaskInfo.attachmentBundle);
            }
        }
    }

    protected void notifyComplete(String imgPath) {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onComplete(mTaskInfo.tag, imgPath, mTaskInfo.attachmentBundle);
            }
        }
    }
    /**
     * Used when the file map is missing or every path is absent; each listener receives a new
     * NullPointerException carrying a fixed message, passed as a value rather than thrown.
     */
    protected void notifyException() {
        for (Map.Entry<String, IUploadListener> entry : mListeners.entrySet()) {
            IUploadListener listener = entry.getValue();
            if (listener != null) {
                listener.onException(mTaskInfo.tag, new NullPointerException("fileName is null"), mTaskInfo.attachmentBundle);
            }
        }
    }

}
