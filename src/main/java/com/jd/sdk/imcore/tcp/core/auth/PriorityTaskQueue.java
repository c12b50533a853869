/*
 * Admits tasks to a shared executor while tracking the ones still running in a bounded queue of at
 * most 64 entries; the queue is only a record and is never polled for work. append rejects null
 * tasks, asks accept whether the task may join, checks for room, then makes itself the task's
 * listener, records it and hands it to the executor. When the task's run ends, onFinish clears
 * that listener and drops the task, so a later task with the same id can be accepted again.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.text.TextUtils;

import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;

public class PriorityTaskQueue implements RunnableTask.TaskListener {
    private final ExecutorService sTaskRunner = ThreadUtils2.getTaskExecutor();
    private ArrayBlockingQueue<RunnableTask> runningQueue;
    private static final int MAX_TASK_SIZE = 64;

    public PriorityTaskQueue() {
        runningQueue = new ArrayBlockingQueue<>(MAX_TASK_SIZE);
    }

    /**
     * Rejects an empty id, and scans running tasks, stopping at the first one that has a higher
     * priority or the same id. For example, with a priority-1 task running, a priority-0 task is
     * refused and a priority-2 task with another id is accepted.
     */
    protected boolean accept(RunnableTask task) {
        if (TextUtils.isEmpty(task.getId())) {
            LogUtils2.info("=DD=", "PriorityTaskQueue. Ignore, task empty id.");
            return false;
        }
        boolean accept = true;
        for (RunnableTask t : runningQueue) {
            if (t.getPriority() > task.getPriority()) {
                LogUtils2.warn("=DD=", "PriorityTaskQueue. Ignore low priority, Task : " + task);
                accept = false;
                break;
            } else if (TextUtils.equals(t.getId(), task.getId())) {
                LogUtils2.warn("=DD=", "PriorityTaskQueue. Had a same id, Task : " + task);
                accept = false;
                break;
            }
        }
        return accept;
    }

    public synchronized boolean append(RunnableTask task) {
        try {
            if (task == null) {
                LogUtils2.info("=DD=", "PriorityTaskQueue. Ignore ，Task is null.");
                return false;
            }
            if (runningQueue == null) {
                runningQueue = new ArrayBlockingQueue<>(MAX_TASK_SIZE);
            }
            LogUtils2.info("=DD=", "PriorityTaskQueue. Append begin, Task : " + task + ", Queue.size = " + runningQueue.size());
            if (!accept(task)) {
                LogUtils2.error("=DD=", "PriorityTaskQueue. Append forbidden, Task : " + task + ", Queue.size = " + runningQueue.size());
                return false;
            }
            // Checked before add because ArrayBlockingQueue.add throws IllegalStateException when
            // full; here a full queue just returns false.
            if (runningQueue.remainingCapacity() == 0) {// 无可容纳空间
                LogUtils2.error("=DD=", "PriorityTaskQueue. Append forbidden queue is full , Task : " + task + ", Queue.size = " + runningQueue.size());
                return false;
            }
            // Set before execute so the task's run reaches onFinish in its finally block.
            task.setListener(this);
            // Added before execute so that a task finishing at once is already in the queue when
            // onFinish removes it.
            runningQueue.add(task);
            sTaskRunner.execute(task);
            LogUtils2.info("=DD=", "PriorityTaskQueue. Append end, Task : " + task + ", Queue.size = " + runningQueue.size());
        } catch (Exception e) {
            LogUtils2.error("=DD=", "PriorityTaskQueue. Append error, Task : " + task + ", Queue.size = " + runningQueue.size() + ", e : " + e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void onFinish(RunnableTask task) {
        // A task that was never admitted has no listener, so normally only tasks admitted by
        // append arrive here.
        if (runningQueue == null|| task == null) {
            return;
        }
        task.setListener(null);
        runningQueue.remove(task);
        LogUtils2.info("=DD=", "PriorityTaskQueue. Finish remove task, Task : " + task + ", Queue.size = " + runningQueue.size());
    }
}
