/*
 * Runs a DBOperator on a performer thread while the calling thread blocks, so the caller gets a
 * synchronous result. readyToPerform queues this task through TaskExecutor and then waits on this
 * object. execute runs the operator, stores its DBResult and notifies the waiting caller, who then
 * reads the result with getResult.
 */
package jd.dd.dispatcher.task;

import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.operate.DBOperator;
import jd.dd.dispatcher.operate.OperateType;
import jd.dd.dispatcher.operate.entity.DBResult;

/**
 * 异步执行器
 */
public class ContractorTasker extends PerformTasker {
    private static final String TAG = ContractorTasker.class.getSimpleName();
    private DBOperator mOperator;
    /**
     * Written by execute before it notifies; the caller reads it only after its wait returns.
     */
    private DBResult mResult;

    /**
     * 构造函数
     *
     * @param databaseId  数据归属ID
     * @param operateType 操作类型
     * @param operator    执行操作
     */
    public ContractorTasker(String databaseId, OperateType operateType, DBOperator operator) {
        mDatabaseId = databaseId;
        mOperateType = operateType;
        mOperator = operator;
    }

    @Override
    void execute() {
        DBTracker.onRun(mOperateType.name());
        try {
            mResult = mOperator.process();
        } finally {
            synchronized (this) {
                try {
                    notifyAll();
                } catch (Exception e) {
                    DBTracker.printErr(TAG, e.getMessage());
                }
            }
        }

        DBTracker.onEnd(mOperateType.name());
    }

    @Override
    public void readyToPerform() {
        DBTracker.onBegin(mOperateType.name());
        // The lock is taken before the task is queued, so execute cannot reach notifyAll until
        // this thread has entered wait and released the lock; without this the notification could
        // come first and the caller would block.
        synchronized (this) {
            TaskExecutor.runTask(this);

            DBTracker.onWait(mOperateType.name());
            try {
                wait();
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
    }

    /**
     * 获取结果
     *
     * @return result
     */
    public DBResult getResult() {
        return mResult;
    }
}
