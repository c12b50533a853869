/*
 * Lets a caller hold a performer's turn for as long as it needs. readyToPerform queues this task
 * and waits. execute, on whichever thread runs it, wakes the caller and then blocks on this object
 * until the caller calls finishTask. The required order is readyToPerform, then the caller's own
 * work, then finishTask; without finishTask the thread running execute stays blocked.
 */
package jd.dd.dispatcher.task;

import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.operate.OperateType;

/**
 * 写权限执行器
 *
 */
public class RotationTasker extends PerformTasker {

    private static final String TAG = RotationTasker.class.getSimpleName();

    /**
     * 构造函数
     *
     * @param databaseId  数据归属ID
     * @param operateType 操作类型
     */
    public RotationTasker(String databaseId, OperateType operateType) {
        mDatabaseId = databaseId;
        mOperateType = operateType;
    }

    @Override
    void execute() {
        // 唤醒等待中的调用方，然后等待 finishTask 释放
        synchronized (this) {
            try {
                notifyAll();
                DBTracker.onWait(mOperateType.name());
                // Keeps the executing thread parked here, and so occupied, until finishTask
                // notifies.
                wait();
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
    }

    public void finishTask() {
        synchronized (this) {
            try {
                notifyAll();
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
        DBTracker.onEnd(mOperateType.name());
    }

    @Override
    public void readyToPerform() {
        DBTracker.onBegin(mOperateType.name());
        synchronized (this) {
            TaskExecutor.runTask(this);
            // Because the lock has been held since before queuing, execute cannot notify until
            // this wait has released it.
            DBTracker.onWait(mOperateType.name());
            try {
                wait();
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
        // Marks the start of the caller's own work, which lasts until finishTask.
        DBTracker.onRun(mOperateType.name());
    }
}
