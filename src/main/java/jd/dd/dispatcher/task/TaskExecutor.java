/*
 * Serializes database tasks per database id: each id gets one daemon MainPerformer thread that
 * drains a priority queue of PerformTaskers. Tasks that are not writable go to a shared thread
 * pool and may run in parallel. Writable tasks run on the performer thread itself, and only after
 * every in-flight pool task for that id has finished. mRunningTasks is both the set of in-flight
 * ids and the monitor that onFinish uses to wake a waiting writable task.
 */
package jd.dd.dispatcher.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.util.ExecutorThreadPool;

/**
 * 任务执行器
 *
 */
public class TaskExecutor {
    private static final String TAG = "TaskExecutor";
    /**
     * Holds one performer per database id; an entry whose thread has died is replaced on the next
     * lookup.
     */
    private static volatile Map<String, MainPerformer> mPerformThreadMap = new ConcurrentHashMap<String, MainPerformer>();

    /**
     * Synchronized so that two callers cannot both find no live performer for an id and start two
     * threads.
     */
    static synchronized void runTask(PerformTasker tasker) {
        addTask(tasker);
    }

    /**
     * 添加并执行任务
     *
     * @param tasker 任务
     */
    private static void addTask(PerformTasker tasker) {
        getPerformer(tasker.getDatabaseId()).addTask(tasker);
        DBTracker.print(TAG, "1.task:" + tasker.getId() + "——添加并执行新任务");
    }

    /**
     * 主线程
     *
     * @param databaseId 数据库id
     * @return 主线程
     */
    private static MainPerformer getPerformer(String databaseId) {
        MainPerformer performer = null;
        // ConcurrentHashMap rejects null keys, so a null databaseId throws NullPointerException
        // here.
        if (mPerformThreadMap.containsKey(databaseId)) {
            performer = mPerformThreadMap.get(databaseId);
        }
        if (performer != null && performer.isAlive()) {
            return performer;
        } else {
            // Daemon thread at minimum priority, named after the id; because it is a daemon it
            // does not keep the process alive.
            performer = new MainPerformer();
            performer.setName(databaseId);
            performer.setDaemon(true);
            performer.setPriority(Thread.MIN_PRIORITY);
            performer.start();
            mPerformThreadMap.put(databaseId, performer);
        }
        return performer;
    }

    /**
     * 执行主线程
     */
    private static class MainPerformer extends Thread implements OnAsyncTaskFinishListener {

        /**
         * take returns tasks in the order set by PerformTasker's natural ordering, not in the
         * order they were added.
         */
        private PriorityBlockingQueue<PerformTasker> mTaskQueue = new PriorityBlockingQueue<PerformTasker>();
        private volatile CopyOnWriteArrayList<String> mRunningTasks = new CopyOnWriteArrayList<String>();

        public MainPerformer() {
            super();
        }

        private boolean isAsyncTask(PerformTasker tasker) {
            return !tasker.isWritable();
        }

        private boolean isRunningTask() {
            return !mRunningTasks.isEmpty();
        }

        private void perform(PerformTasker tasker) {
            tasker.execute();
        }

        private void performAsync(PerformTasker tasker) {
            PerformRunnable runnable = new PerformRunnable(tasker, this);
            // The id is recorded before the pool starts the task, so onFinish can never try to
            // remove it before it has been added.
            mRunningTasks.add(tasker.getId());
            ExecutorThreadPool.execute(runnable);
        }

        /**
         * 添加任务
         *
         * @param tasker 任务
         */
        public void addTask(PerformTasker tasker) {
            mTaskQueue.add(tasker);
        }

        @Override
        public void onFinish(String taskId) {
            synchronized (mRunningTasks) {
                mRunningTasks.remove(taskId);
                DBTracker.print(TAG, "3.task:" + taskId + "——异步任务执行完成");
                // Only the last finishing task wakes the performer, so a waiting writable task
                // never runs while a pool task is still in flight.
                if (mRunningTasks.isEmpty()) {
                    mRunningTasks.notifyAll();
                    DBTracker.print(TAG, "4.task:" + taskId + "——异步任务全部完成，尝试唤醒主线程——" + MainPerformer.this.getName());
                }
            }
        }

        @Override
        public void run() {
            try {
                // Example: queued read A, read B, write C. A and B go to the pool and their ids
                // enter mRunningTasks. C finds the list non-empty and waits. When B finishes last,
                // the list empties, notifyAll wakes this thread, and C runs here after leaving the
                // lock.
                while (true) {
                    PerformTasker tasker = mTaskQueue.take();
                    synchronized (mRunningTasks) {
                        if (isAsyncTask(tasker)) {
                            DBTracker.print(TAG, "2.task:" + tasker.getId() + "——异步任务开始执行");
                            performAsync(tasker);
                            continue;
                        } else if (!isRunningTask()) {
                            DBTracker.print(TAG, "2.task:" + tasker.getId() + "——同步任务直接执行");
                            perform(tasker);
                            continue;
                        } else {
                            DBTracker.print(TAG, "2.task:" + tasker.getId() + "——同步任务等待执行");
                            // wait releases the lock so onFinish can run; no new pool task can
                            // start in the meantime, because only this thread dispatches them.
                            mRunningTasks.wait();
                        }
                    }
                    DBTracker.print(TAG, "5.task:" + tasker.getId() + "——同步任务开始执行");
                    perform(tasker);
                }

            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
    }

    /**
     * 执行监听
     *
     */
    public interface OnAsyncTaskFinishListener {

        /**
         * 执行完成
         *
         * @param taskId 任务id
         */
        void onFinish(String taskId);
    }

    /**
     * 执行任务
     *
     */
    private static class PerformRunnable implements Runnable {

        private PerformTasker mTasker;
        private OnAsyncTaskFinishListener mListener;

        /**
         * 构造函数
         *
         * @param tasker   异步执行任务
         * @param listener 监听
         */
        public PerformRunnable(PerformTasker tasker, OnAsyncTaskFinishListener listener) {
            mTasker = tasker;
            mListener = listener;
        }

        @Override
        public void run() {
            // onFinish runs after execute returns; it removes the id and may wake the performer.
            mTasker.execute();
            mListener.onFinish(mTasker.getId());
        }
    }
}
