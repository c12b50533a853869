/*
 * Process-wide upload entry point: a lazily built singleton owning one UploadDispatcher, to which
 * it adds image and file queues beside the common one. addTask wraps the info in a
 * StreamUploadTask with the caller's listener and queues it under the given type; the other
 * methods forward type and key to the dispatcher, printing and swallowing any exception it throws.
 */
package jd.dd.network.file.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import jd.dd.network.file.upload.task.StreamUploadTask;
import jd.dd.network.file.upload.task.UploadTask;
import jd.dd.waiter.util.LogUtils;

/**
 * 这里关联的UploadDispatcher管理各种不同的队列(普通队列/图片队列/文件队列等)及其正在执行的任务,
 * 所以这里并不需要自己单独管理各个队列
 */
public class UploadManager {
    private static final String TAG = "UploadManager";

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_FILE = "file";

    private final UploadDispatcher mUploadDispatcher = new UploadDispatcher();

    /**
     * volatile so the double-checked locking below hands other threads a fully built instance.
     */
    private static volatile UploadManager sInstance = null;

    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (UploadManager.class) {
                // Checked again under the lock so two threads that both saw null create only one
                // instance.
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }
        return sInstance;
    }

    private UploadManager() {
        try {
            // addQueue throws only for an empty type, so these constants register normally.
            mUploadDispatcher.addQueue(TYPE_IMAGE);
            mUploadDispatcher.addQueue(TYPE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void addTask(@NonNull String type, @NonNull UploadTaskInfo info, @NonNull String url, IUploadListener uploadListener) {
        LogUtils.d("upload_debug", "addTask() called with: type = [" + type + "], info = [" + info + "], listener = [" + uploadListener + "]");
        if (TextUtils.isEmpty(type)) {
            LogUtils.d(TAG, "addTask: type is null");
            return;
        }

        UploadTask task = new StreamUploadTask(UploadManager.this, info);
        // Records the queue type on the info object after the task has been built around it.
        info.type = type;
        task.addListener(url, uploadListener);
        try {
            // A type with no registered queue is dropped by the dispatcher without any callback.
            mUploadDispatcher.addTask(type, task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void cancel(String type, String url) {
        LogUtils.d(TAG, "cancel() called with: type = [" + type + "], tag = [" + url + "]");
        try {
            // The url is passed as the tag the dispatcher keys tasks by.
            mUploadDispatcher.cancel(type, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void cancelAll() {
        try {
            mUploadDispatcher.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized ArrayMap<String, ArrayMap<Object, UploadTask>> getAllTasks() {
        return mUploadDispatcher.getAllTasks();
    }

    public synchronized UploadTask getTask(String type, String url) {
        return mUploadDispatcher.getTask(type, url);
    }

    public synchronized void pause(String type, String url) {
        LogUtils.d(TAG, "pause() called with: type = [" + type + "], tag = [" + url + "]");
        try {
            mUploadDispatcher.pause(type, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void taskComplete(String type, String tag) {
        LogUtils.d(TAG, "taskComplete() called with: type = [" + type + "], tag = [" + tag + "]");
        try {
            // Removes the tag so a new addTask for it is no longer merged into the finished task.
            mUploadDispatcher.taskComplete(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
