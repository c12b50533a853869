/*
 * Process-wide gate for RunnableTasks. It runs accepted tasks one at a time on a single background
 * thread and keeps them in the queue until they report finishing. A task is rejected if its id is
 * empty, if a pending task has the same id, or if any pending task has a higher priority. Each
 * accepted task gets this queue as its listener, so onFinish can remove it.
 */
package jd.dd.service;

import android.text.TextUtils;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.jd.sdk.imcore.tcp.core.auth.RunnableTask;

import jd.dd.waiter.util.LogUtils;

/**
 * 带优先级的队列
 */

public class PriorityTaskQueue implements RunnableTask.TaskListener {
    private static final int MAX_TASK_SIZE = 64;
    /**
     * Holds every task from append until onFinish, waiting or running. Capacity is 64; add throws
     * when the queue is full, and append catches that and returns false.
     */
    private Queue<RunnableTask> runningQueue = new ArrayBlockingQueue<RunnableTask>(MAX_TASK_SIZE);
    private static volatile PriorityTaskQueue mInstance;
    private ExecutorService sTaskRunner = Executors.newSingleThreadExecutor();

    private PriorityTaskQueue() {

    }

    public static PriorityTaskQueue getInstance() {
        if (mInstance == null) {
            synchronized (PriorityTaskQueue.class) {
                if (mInstance == null) {
                    mInstance = new PriorityTaskQueue();
                }
            }
        }
        return mInstance;
    }

    protected boolean accept(RunnableTask task) {
        if (TextUtils.isEmpty(task.getId())) {
            LogUtils.log("=DD=", "PriorityTaskQueue ignore ，task empty id.");
            return false;
        }
        // Example: with a priority-2 task pending, a new priority-1 task is rejected. A new task
        // with priority 2 or 3 is accepted unless its id matches a pending one.
        for (RunnableTask t : runningQueue) {
            if (t.getPriority() > task.getPriority()) {
                LogUtils.log("=DD=", "PriorityTaskQueue ignore low priority task :" + task.toString());
                return false;
            } else if (TextUtils.equals(t.getId(), task.getId())) {
                LogUtils.log("=DD=", "PriorityTaskQueue had a same id task, :" + task.toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronized so that the accept check and the add happen as one step for concurrent callers.
     */
    public synchronized boolean append(RunnableTask task) {
        if (task == null) {
            LogUtils.log("=DD=", "PriorityTaskQueue ignore ，task is null.");
            return false;
        }
        if (runningQueue == null) {
            runningQueue = new ArrayBlockingQueue<RunnableTask>(MAX_TASK_SIZE);
        }
        LogUtils.log("=DD=", "PriorityTaskQueue. append begin," + runningQueue.size() + " :" + task.toString());
        if (accept(task)) {
            task.setListener(this);
            try {
                runningQueue.add(task);
                // The single-thread executor runs tasks in submission order, so a new task waits
                // until earlier ones finish.
                sTaskRunner.execute(task);
            } catch (Exception e) {
                LogUtils.e("=DD=", e.getMessage());
                return false;
            }
            LogUtils.log("=DD=", "PriorityTaskQueue. append result," + task.toString());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onFinish(RunnableTask task) {
        if (runningQueue == null || task == null) {
            return;
        }
        // The listener is cleared before removal, so a finished task no longer refers to this
        // queue.
        task.setListener(null);
        runningQueue.remove(task);
        LogUtils.log("=DD=", "PriorityTaskQueue. remove ," + runningQueue.size() + " :" + task.toString());
    }


}
