package jd.dd.network.file.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.jd.sdk.imcore.file.upload.UploadDispatcher;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jd.dd.network.file.download.task.DownloadTask;

/**
 * The chat's download queues: one single-thread queue per type (addPath makes it) and the type's tasks by
 * tag until they end. A tag already queued is not queued again.
 */
public class DownloadDispatcher {
    private static final String TAG = "DownloadDispatcher";

    private final ArrayMap<String, ArrayMap<Object, DownloadTask>> mTaskLists = new ArrayMap<>();
    private final ArrayMap<String, ExecutorService> mExecutors = new ArrayMap<>();

    public synchronized void addQueue(@NonNull String type) throws Exception {
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }
        if (!mExecutors.containsKey(type)) {
            mExecutors.put(type, new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<>(), new UploadDispatcher.UpLoadThreadFactory("dddownload")));
            mTaskLists.put(type, new ArrayMap<>());
        }
    }

    public synchronized void addTask(@NonNull String type, Object tag, @NonNull DownloadTask task) throws Exception {
        ExecutorService executor = mExecutors.get(type);
        if (executor == null) {
            throw new Exception("do not addPath " + type);
        }
        ArrayMap<Object, DownloadTask> tasks = mTaskLists.get(type);
        if (tasks.containsKey(tag)) {
            LogUtils2.debug(TAG, "addTask: " + tag + " is already queued");
            return;
        }
        tasks.put(tag, task);
        executor.submit(task);
    }

    public synchronized void cancel(@NonNull String type, Object tag) throws Exception {
        DownloadTask task = remove(type, tag);
        if (task != null) {
            task.cancel();
        }
    }

    public synchronized DownloadTask getTask(@NonNull String type, Object tag) {
        ArrayMap<Object, DownloadTask> tasks = mTaskLists.get(type);
        return tasks == null ? null : tasks.get(tag);
    }

    public synchronized void pause(@NonNull String type, Object tag) throws Exception {
        DownloadTask task = remove(type, tag);
        if (task != null) {
            task.pause();
        }
    }

    public synchronized void taskComplete(String type, Object tag) throws Exception {
        remove(type, tag);
    }

    private DownloadTask remove(String type, Object tag) throws Exception {
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }
        ArrayMap<Object, DownloadTask> tasks = mTaskLists.get(type);
        return tasks == null ? null : tasks.remove(tag);
    }
}
