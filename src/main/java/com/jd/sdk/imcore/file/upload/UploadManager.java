/*
 * Acts as the process-wide entry point for uploads: it builds an upload task for each request and
 * passes it to a dispatcher that has image and file queues besides its common one. The task class
 * comes from the config center's upload config when that config supplies one; otherwise a stream
 * upload task is used. Every public method is synchronized and forwards to the dispatcher, and
 * checked exceptions from the dispatcher are printed, not thrown.
 */
package com.jd.sdk.imcore.file.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.config.UploadTaskConfig;
import com.jd.sdk.imcore.file.upload.task.JnosStreamUploadTask;
import com.jd.sdk.imcore.file.upload.task.UploadTask;
import com.jd.sdk.libbase.log.LogUtils2;

public class UploadManager {
    private static final String TAG = UploadManager.class.getSimpleName();

    private final UploadDispatcher mUploadDispatcher;

    /**
     * Volatile, so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile UploadManager sInstance = null;

    public final static String TYPE_IMAGE = "image";
    public final static String TYPE_FILE = "file";

    private UploadManager() {
        mUploadDispatcher = new UploadDispatcher();
        try {
            // Neither constant is empty, so the throw path in addQueue is not reached here.
            mUploadDispatcher.addQueue(TYPE_IMAGE);
            mUploadDispatcher.addQueue(TYPE_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (UploadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                }
            }
        }

        return sInstance;
    }

    public synchronized void addTask(@NonNull String type, @NonNull UploadTaskInfo info, @NonNull String tag, IUploadListener listener) {
        LogUtils2.debug(TAG, "addTask() called with: type = [" + type + "], info = [" + info + "], listener = [" + listener + "]");
        // An empty type is only logged: no task is built and the listener is never called.
        if (TextUtils.isEmpty(type)) {
            LogUtils2.debug(TAG, "addTask: type is null");
            return;
        }

        UploadTask uploadTask = null;
        ConfigCenter configCenter = IMCoreApp.getInstance().getConfigCenter();
        if (configCenter != null) {
            UploadTaskConfig uploadTaskConfig = configCenter.uploadConfig();
            if (uploadTaskConfig != null) {
                // The config may supply its own task for this info; a null result falls back to
                // the default below.
                uploadTask = uploadTaskConfig.getUploadTask(this, info);
            }
        }

        if (uploadTask == null) {
            uploadTask = new JnosStreamUploadTask(this, info);
        }
        // The type is written into the info after the task is built and before the dispatcher
        // queues it.
        info.type = type;
        // The listener is registered under the given tag, while the dispatcher dedupes on the tag
        // field of the info.
        uploadTask.addListener(tag, listener);
        try {
            mUploadDispatcher.addTask(type, uploadTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void cancel(String type, String tag) {
        LogUtils2.debug(TAG, "cancel() called with: type = [" + type + "], tag = [" + tag + "]");
        try {
            mUploadDispatcher.cancel(type, tag);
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

    public synchronized UploadTask getTask(String type, String tag) {
        return mUploadDispatcher.getTask(type, tag);
    }

    public synchronized void pause(String type, String tag) {
        LogUtils2.debug(TAG, "pause() called with: type = [" + type + "], tag = [" + tag + "]");
        try {
            mUploadDispatcher.pause(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the tag from the dispatcher's map, so a later addTask with that tag submits a new
     * task.
     */
    public synchronized void taskComplete(String type, String tag) {
        LogUtils2.debug(TAG, "taskComplete() called with: type = [" + type + "], tag = [" + tag + "]");
        try {
            mUploadDispatcher.taskComplete(type, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
