/*
 * Runs uploads in named queues, each a single-thread executor paired with a map from task tag to
 * its pending or running task. A common queue exists from construction, and addQueue adds more.
 * addTask either submits a new task or, when the tag is already in that type's map, passes the new
 * task to the existing one instead of running it twice. cancel, pause and taskComplete drop the
 * tag from the map, so a later addTask with it submits afresh. Every public method but the
 * constructor is synchronized on the instance.
 */
package jd.dd.network.file.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jd.dd.network.file.upload.task.UploadTask;
import jd.dd.waiter.util.LogUtils;

public class UploadDispatcher {
    private final static String TAG = "UploadDispatcher";

    /**
     * 普通上传队列
     */
    private final static String TYPE_COMMON = "common";

    /**
     * Type to executor; each has one core and one maximum thread over an unbounded queue, so one
     * type's tasks run one by one in submission order while different types run in parallel.
     */
    private ArrayMap<String, ExecutorService> mExecutors = new ArrayMap<>();

    /**
     * 正在处理的
     */
    private ArrayMap<String, ArrayMap<Object, UploadTask>> mTaskLists = new ArrayMap<>();

    /**
     * Adding a type that already exists leaves its executor and tasks untouched.
     */
    public synchronized void addQueue(@NonNull String type) throws Exception {
        LogUtils.d(TAG, "addQueue() called with: type = [" + type + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }
        if (!mExecutors.containsKey(type)) {
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1,
                    0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new UpLoadThreadFactory("uploaddispatcher"));
            mExecutors.put(type, threadPoolExecutor);

            ArrayMap<Object, UploadTask> tasks = new ArrayMap<>();
            mTaskLists.put(type, tasks);
        }
    }

    public synchronized void addTask(@NonNull String type, @Nullable UploadTask task) throws Exception {
        LogUtils.d(TAG, "addTask() called with: type = [" + type + "], task = [" + task + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }
        // A type never registered is ignored without error; the task is neither run nor tracked.
        if (mExecutors.containsKey(type)) {
            ArrayMap<Object, UploadTask> taskLists = mTaskLists.get(type);
            UploadTask exitsTask = taskLists.get(task.getTaskInfo().tag);
            // Same tag already queued or running: the existing task takes the new task through
            // addListeners, and the new task is never submitted.
            if (exitsTask != null) {
                exitsTask.addListeners(task);
            } else {
                ExecutorService executorService = mExecutors.get(type);
                executorService.submit(task);
                taskLists.put(task.getTaskInfo().tag, task);
            }
        }
    }

    /**
     * 停止某类任务中，某个tag的任务
     */
    public synchronized void cancel(@NonNull String type, @NonNull Object tag) throws Exception {
        LogUtils.d(TAG, "remove() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }

        // Removing the tag lets a later addTask with it start a new task instead of joining the
        // cancelled one.
        ArrayMap<Object, UploadTask> taskLists = mTaskLists.get(type);
        UploadTask task = taskLists.get(tag);
        if (task != null) {
            task.cancel();
            taskLists.remove(tag);
        }
    }

    public synchronized void cancelAll() {
        for (String type : mTaskLists.keySet()) {
            ArrayMap<Object, UploadTask> tasks = mTaskLists.get(type);
            // Iterates over a copy of the keys because entries are removed inside the loop;
            // executors and type entries stay, so every queue remains usable.
            for (Object tag : new ArrayList<>(tasks.keySet())) {
                UploadTask task = tasks.get(tag);
                if (task != null) {
                    task.cancel();
                    tasks.remove(tag);
                }
            }
        }
    }

    public synchronized ArrayMap<String, ArrayMap<Object, UploadTask>> getAllTasks() {
        // This is the dispatcher's own map, so later changes show through it.
        return mTaskLists;
    }

    public synchronized UploadTask getTask(@NonNull String type, Object tag) {
        // Null for an unknown type or a tag with no entry.
        if (mExecutors.containsKey(type)) {
            return mTaskLists.get(type).get(tag);
        }
        return null;
    }

    public synchronized void pause(@NonNull String type, @NonNull Object tag) throws Exception {
        LogUtils.d(TAG, "pause() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }

        ArrayMap<Object, UploadTask> taskLists = mTaskLists.get(type);
        UploadTask task = taskLists.get(tag);
        if (task != null) {
            task.pause();
            // A paused task leaves the map too, so the same tag can be added again as a new task.
            taskLists.remove(tag);
        }
    }

    public synchronized void taskComplete(String type, Object tag) throws Exception {
        LogUtils.d(TAG, "taskComplete() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }

        ArrayMap<Object, UploadTask> taskLists = mTaskLists.get(type);
        // An unknown type is ignored here.
        if (taskLists != null) {
            taskLists.remove(tag);
        }
    }

    public UploadDispatcher() {
        // 添加一个普通上传队列
        mExecutors.put(TYPE_COMMON, new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new UpLoadThreadFactory("uploaddispatcher")));

        ArrayMap<Object, UploadTask> tasks = new ArrayMap<>();
        mTaskLists.put(TYPE_COMMON, tasks);
    }

    /**
     * Makes non-daemon, normal-priority threads named pool-N-thread-<name>M, where N counts
     * factories built and M counts this factory's threads; the first factory's first thread is
     * pool-1-thread-uploaddispatcher1.
     */
    public static class UpLoadThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public UpLoadThreadFactory(String name) {
            if (TextUtils.isEmpty(name)) {
                // Null or empty names become empty so the prefix never contains null.
                name = "";
            }

            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" +
                    poolNumber.getAndIncrement() +
                    "-thread-" + name;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset here.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }

    }
}
