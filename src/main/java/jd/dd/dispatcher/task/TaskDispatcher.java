/*
 * Routes PerformTaskers by database id to one dispatch thread per database, each owning an async
 * executor for reads and a sync executor for writes. A dispatch thread takes tasks from its cache
 * queue in turn. When a task's read or write kind differs from the last dispatched task not yet
 * acknowledged, it waits for the executors to report that task done before dispatching. Reads can
 * overlap one another and writes run serially, while a switch between the two kinds waits for the
 * earlier kind.
 */
package jd.dd.dispatcher.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.dispatcher.listener.OnExecReadyListener;
import jd.dd.dispatcher.monitor.DBTracker;

/**
 * 中间控制层，接收各个数据库的请求进来进行分发，然后给事务收集准备
 */
public class TaskDispatcher {

    private static final String TAG = "TaskDispatcher";
    /**
     * K-databaseId String
     * V-DispatchThread 所有的数据库的任务调度线程
     */
    private static volatile Map<String/*databaseId*/, DispatchThread> mDispatchThreadMap = new ConcurrentHashMap<>();

    /**
     * Synchronized so that two callers for the same database cannot each create a dispatch thread.
     */
    public static synchronized void addTask(final PerformTasker task) {
        DispatchThread dispatchThread = getDispatchThread(task.getDatabaseId());
        dispatchThread.addTask(task);
        DBTracker.print(TAG,"一、添加新任务task:"+task.getId());
    }

    private static DispatchThread getDispatchThread(String databaseId) {
        DispatchThread dbThread = null;
        if (mDispatchThreadMap.containsKey(databaseId)) {
            dbThread = mDispatchThreadMap.get(databaseId);
        }
        // A missing or dead thread is replaced by a new one named after the database id, and the
        // map entry is overwritten.
        if (dbThread == null || !dbThread.isAlive()) {
            dbThread = new DispatchThread();
            dbThread.setName(databaseId);
            dbThread.setDaemon(true);
            /**
             * 1-Thread.MIN_PRIORITY;
             * 5-Thread.NORM_PRIORITY;
             * 10-Thread.MAX_PRIORITY.
             */
            dbThread.setPriority(1);
            dbThread.start();
            mDispatchThreadMap.put(databaseId, dbThread);
        }
        return dbThread;
    }

    /**
     * 对某个数据库分发任务的线程
     */
    private static class DispatchThread extends Thread implements OnExecReadyListener {

        private static final String TAG = DispatchThread.class.getSimpleName();

        /**
         * 执行线程：0-异步（只读任务），1-同步（写任务）
         */
        private Thread[] mTaskExecutors;

        /**
         * 分配执行线程锁
         */
        private Object mLock = new Object();

        /**
         * 缓存队列
         */
        private PriorityBlockingQueue<PerformTasker> mCacheQueue;
        /**
         * 同步队列
         */
        private PriorityBlockingQueue<PerformTasker> mSyncTaskQueue;
        /**
         * 异步队列
         */
        private PriorityBlockingQueue<PerformTasker> mAsyncTaskQueue;

        /**
         * 最近分配、尚未收到完成通知的任务
         */
        private volatile PerformTasker proTask;

        public DispatchThread() {
            mCacheQueue = new PriorityBlockingQueue<>();
            mSyncTaskQueue = new PriorityBlockingQueue<>();
            mAsyncTaskQueue = new PriorityBlockingQueue<>();
            // 启动异步、同步两个执行线程
            createTaskExecutor();
        }

        private synchronized void createTaskExecutor() {
            if (mTaskExecutors == null) {
                mTaskExecutors = new Thread[2];
            }
            for (int i = 0; i < 2; i++) {
                // Starts an executor only when its slot is empty or its thread has died. Repeated
                // calls from addTask therefore restart a dead executor without duplicating a live
                // one.
                if (mTaskExecutors[i] == null || !mTaskExecutors[i].isAlive()) {
                    if (i == 0) {
                        mTaskExecutors[i] = new AsyncTaskExecutor(mAsyncTaskQueue, this);
                    } else {
                        mTaskExecutors[i] = new SyncTaskExecutor(mSyncTaskQueue, this);
                    }
                    mTaskExecutors[i].setDaemon(true);
                    mTaskExecutors[i].setPriority(1);
                    mTaskExecutors[i].start();
                }

            }
        }

        /**
         * 只读任务走异步队列
         */
        private boolean isAsyncTask(PerformTasker task) {
            return !task.isWritable();
        }

        private boolean isChangeModel(PerformTasker task) {
            // With no unacknowledged task there is nothing to wait for; otherwise a switch between
            // read and write counts as a model change.
            if (proTask == null) {
                return false;
            }
            return proTask.isWritable() != task.isWritable();
        }

        public void addTask(PerformTasker task) {
            // Only queues the task; ordering and routing happen in this thread's run loop.
            mCacheQueue.add(task);
            createTaskExecutor();
        }

        /**
         * 执行线程告知任务已结束；若是最近分配的任务，则唤醒等待切换模式的分配。
         */
        @Override
        public void onReady(String finishTaskId) {
            synchronized (mLock) {
                if (proTask == null) {
                    return;
                }
                // Reports for earlier tasks are ignored, because only the latest dispatched task's
                // completion means its kind has drained. AsyncTaskExecutor can report an older id,
                // and SyncTaskExecutor reports every task.
                if (!TextUtils.equals(finishTaskId, proTask.getId())) {
                    return;
                }
                proTask = null;
                mLock.notifyAll();
                DBTracker.print(TAG, "三、接收通知，完成前一任务task:" + finishTaskId);
            }
        }

        @SuppressLint("TimberExceptionLogging")
        @Override
        public void run() {
            try {
                while (true) {
                    PerformTasker task = mCacheQueue.take();
                    synchronized (mLock) {
                        // Example: reads R1 and R2 pass straight through and may run together. A
                        // following write W finds proTask R2 readable, so this thread waits until
                        // onReady(R2), and then W goes to the sync queue. wait releases mLock so
                        // onReady can enter.
                        if (isChangeModel(task)) {
                            mLock.wait();
                        }
                        // Recorded before the task reaches an executor queue, so its completion
                        // report can match it.
                        proTask = task;
                    }
                    DBTracker.print(TAG, "二、分配任务task:" + task.getId());
                    if (isAsyncTask(task)) {
                        mAsyncTaskQueue.add(task);
                    } else {
                        mSyncTaskQueue.add(task);
                    }
                }
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }

    }
}
