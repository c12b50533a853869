/*
 * Runs write tasks for one database strictly one at a time. Each taken task blocks this thread in
 * perform until its caller ends the transaction, and then the task's id is reported to the
 * dispatcher as ready. An exception, such as an interrupted take, ends the loop and the thread.
 */
package jd.dd.dispatcher.task;

import android.annotation.SuppressLint;

import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.dispatcher.listener.OnExecReadyListener;
import jd.dd.dispatcher.monitor.DBTracker;

/**
 * 单线程独自执行某一个数据库上的任务序列，只由事务触发。
 */
public class SyncTaskExecutor extends Thread{

    private static final String TAG  = SyncTaskExecutor.class.getSimpleName();

    /**
     * 由Dispatcher线程塞入，从中取出本线程负责执行的任务
     */
    private PriorityBlockingQueue<PerformTasker> mTaskQueue;

    private OnExecReadyListener mOnExecReadyListener;

    public SyncTaskExecutor(PriorityBlockingQueue<PerformTasker> taskQueues, OnExecReadyListener listener) {
        mTaskQueue = taskQueues;
        mOnExecReadyListener = listener;
    }

    @SuppressLint("TimberExceptionLogging")
    @Override
    public void run() {
        try{
            while (true){
                PerformTasker task = mTaskQueue.take();
                task.perform();
                mOnExecReadyListener.onReady(task.getId());
            }
        }catch (Exception e){
            DBTracker.printErr(TAG,e.getMessage());
        }
    }

}
