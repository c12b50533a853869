/*
 * Runs read tasks for one database concurrently. The thread takes each PerformTasker from its
 * queue, records its id as running and hands it to the pool. When the last running task ends, it
 * reports to the OnExecReadyListener the id of the most recently taken task once that one has
 * finished. This tells the dispatcher that the batch of reads is done.
 */
package jd.dd.dispatcher.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.dispatcher.listener.OnAsyncTaskFinishListener;
import jd.dd.dispatcher.listener.OnExecReadyListener;
import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.util.ExecutorThreadPool;

public class AsyncTaskExecutor extends Thread implements OnAsyncTaskFinishListener{

    private static final String TAG  = AsyncTaskExecutor.class.getSimpleName();

    /**
     * 由Dispatcher线程塞入，从中取出本线程负责执行的任务
     */
    private PriorityBlockingQueue<PerformTasker> mTaskQueue;

    /**
     * Id of the task most recently taken from the queue; written by this thread and read by pool
     * threads in onFinish.
     */
    private volatile String mLastAddTaskId;

    private volatile String mFinishedLastTaskId;

    /**
     * 当前正在执行的任务的id
     */
    private volatile CopyOnWriteArrayList<String> mRunningTasks;

    private OnExecReadyListener mOnExecReadyListener;

    public AsyncTaskExecutor(PriorityBlockingQueue<PerformTasker> taskQueues,
                             OnExecReadyListener listener) {
        mTaskQueue = taskQueues;
        mOnExecReadyListener = listener;
        mRunningTasks = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onFinish(String taskId) {
        // Example: A then B are taken, so the last id is B. If A ends first, B is still running
        // and nothing is reported, and when B ends B is reported. If B ends first, B is remembered
        // and reported once A ends.
        if (TextUtils.equals(taskId, mLastAddTaskId)) {
            mFinishedLastTaskId = taskId;
        }
        mRunningTasks.remove(taskId);
        if (mRunningTasks.isEmpty()) {
            mOnExecReadyListener.onReady(mFinishedLastTaskId);
        }
    }

    @SuppressLint("TimberExceptionLogging")
    @Override
    public void run() {
        try {
            while (true) {
                // take blocks while the queue is empty. An interruption or any other exception
                // ends the loop and this thread.
                PerformTasker runTask = mTaskQueue.take();
                mLastAddTaskId = runTask.getId();
                // Added before the pool can start the task, so onFinish never removes an id before
                // it was recorded.
                mRunningTasks.add(runTask.getId());

                // 新建一个runnable，当runnable执行完的时候，需要更新
                // 当前运行的任务id的列表
                ExecutorThreadPool.execute(new PerformRunnable(runTask, this));
            }
        }catch (Exception e){
            DBTracker.printErr(TAG,e.getMessage());
        }
    }

    private static class PerformRunnable implements Runnable {

        private PerformTasker mTasker;

        private OnAsyncTaskFinishListener mListener;

        public PerformRunnable(PerformTasker task,
                               OnAsyncTaskFinishListener listener) {
            mTasker = task;
            mListener = listener;
        }

        @Override
        public void run() {
            mTasker.perform();
            mListener.onFinish(mTasker.getId());
        }
    }

}
