/*
 * Runs upload tasks on one single-thread executor per type and keeps, for each type, a map from
 * task tag to the queued or running task. A type must be registered with addQueue before its tasks
 * are accepted; a common queue exists from construction. addTask submits a task only once per tag,
 * cancel and pause stop a task and drop its entry, and taskComplete drops the entry when a task
 * ends. Every public method is synchronized on the dispatcher, so the maps change under one lock.
 */
package com.jd.sdk.imcore.file.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.jd.sdk.imcore.file.upload.task.UploadTask;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UploadDispatcher {
    private static final String TAG = "UploadDispatcher";

    private static final String TYPE_COMMON = "common";

    /**
     * Keyed by type, then by the tag in each task's info. An entry lives from submit until cancel,
     * pause or taskComplete removes it.
     */
    private ArrayMap<String, ArrayMap<Object, UploadTask>> mTaskLists;
    private ArrayMap<String, ExecutorService> mExecutors;

    public UploadDispatcher() {
        mExecutors = new ArrayMap<>();
        mTaskLists = new ArrayMap<>();

        // One core thread, one max thread and an unbounded queue, so tasks of one type run one at
        // a time in submit order while different types run side by side.
        mExecutors.put(TYPE_COMMON, new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new UpLoadThreadFactory("uploaddispatcher")));

        mTaskLists.put(TYPE_COMMON, new ArrayMap<>());
    }

    public synchronized void addQueue(@NonNull String type) throws Exception {
        LogUtils2.debug(TAG, "addQueue() called with: type = [" + type + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }

        // Registering a type twice keeps the existing executor and task map.
        if (!mExecutors.containsKey(type)) {
            ExecutorService executorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new UpLoadThreadFactory("uploaddispatcher"));
            mExecutors.put(type, executorService);

            ArrayMap<Object, UploadTask> taskArrayMap = new ArrayMap<>();
            mTaskLists.put(type, taskArrayMap);
        }
    }

    public synchronized void addTask(@NonNull String type, @Nullable UploadTask task) throws Exception {
        LogUtils2.debug(TAG, "addTask() called with: type = [" + type + "], task = [" + task + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type should not be empty");
        }

        // A type with no registered queue is ignored silently, so its task never runs.
        if (mExecutors.containsKey(type)) {
            ArrayMap<Object, UploadTask> arrayMap = mTaskLists.get(type);
            UploadTask existtask = arrayMap.get(task.getTaskInfo().tag);
            // A second task with the same tag is not submitted. It is passed to the queued task's
            // addListeners instead.
            if (existtask != null) {
                existtask.addListeners(task);
                return;
            } else {
                mExecutors.get(type).submit(task);
                arrayMap.put(task.getTaskInfo().tag, task);
            }
        }
    }

    public synchronized void cancel(@NonNull String type, @NonNull Object tag) throws Exception {
        LogUtils2.debug(TAG, "remove() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }

        ArrayMap<Object, UploadTask> tasks = mTaskLists.get(type);
        UploadTask task = tasks.get(tag);
        if (task != null) {
            task.cancel();
            tasks.remove(tag);
        }
    }

    public synchronized void cancelAll() {
        for (String key : mTaskLists.keySet()) {
            ArrayMap<Object, UploadTask> tasks = mTaskLists.get(key);
            // Iterates over a copy of the keys, so entries can be removed from the map inside the
            // loop.
            for (Object tag : new ArrayList<>(tasks.keySet())) {
                UploadTask task = tasks.get(tag);
                if (task != null) {
                    task.cancel();
                    tasks.remove(tag);
                }
            }
        }
    }

    /**
     * Returns the live map itself, not a copy.
     */
    public synchronized ArrayMap<String, ArrayMap<Object, UploadTask>> getAllTasks() {
        return mTaskLists;
    }

    public synchronized UploadTask getTask(@NonNull String type, Object tag) {
        if (mExecutors.containsKey(type)) {
            return mTaskLists.get(type).get(tag);
        }
        return null;
    }

    public synchronized void pause(@NonNull String type, @NonNull Object tag) throws Exception {
        LogUtils2.debug(TAG, "pause() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }
        ArrayMap<Object, UploadTask> tasks = mTaskLists.get(type);
        UploadTask task = tasks.get(tag);
        if (task != null) {
            task.pause();
            // The entry is removed, so adding the same tag later submits a new task instead of
            // joining this one.
            tasks.remove(tag);
        }
    }

    public synchronized void taskComplete(String type, Object tag) throws Exception {
        LogUtils2.debug(TAG, "taskComplete() called with: type = [" + type + "], tag = [" + tag + "]");
        if (TextUtils.isEmpty(type)) {
            throw new Exception("type or tag should not be empty");
        }
        ArrayMap<Object, UploadTask> tasks = mTaskLists.get(type);
        // A type with no task map is ignored.
        if (tasks != null)
            tasks.remove(tag);
    }


    public static class UpLoadThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each new factory takes the next pool number.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public UpLoadThreadFactory(String module) {
            module = TextUtils.isEmpty(module) ? "" : module;
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // The first factory built names its threads pool-1-thread-uploaddispatcher1,
            // pool-1-thread-uploaddispatcher2 and so on.
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-" + module;
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 asks for no particular size. The thread is then made non-daemon
            // with normal priority, whatever the creating thread had.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
