/*
 * Gives a database operation exclusive use of an execution slot. beginTransaction queues a
 * PerformTasker with TaskDispatcher and blocks until an executor thread hands over control.
 * endTransaction hands control back, and a caller holds at most one open task, so begin and end
 * must alternate.
 */
package jd.dd.dispatcher;

import jd.dd.dispatcher.rule.OperateType;
import jd.dd.dispatcher.task.PerformTasker;
import jd.dd.dispatcher.task.TaskDispatcher;
import jd.dd.v3.utils.FallbackSwitch;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class DBCaller {

    private PerformTasker mCurrentTask;
    private CoroutineScope scope;

    private DBCaller() {
    }

    static DBCaller create(CoroutineScope scope) {
        DBCaller dbCaller = new DBCaller();
        dbCaller.scope = scope;
        return dbCaller;
    }

    /**
     * Returns once an executor thread has entered perform on the new task; a second call before
     * endTransaction throws instead of queueing.
     */
    public void beginTransaction(String databaseId, OperateType operateType) {
        if (!FallbackSwitch.downgradeSearchPerformanceOptimization() && scope != null) {
            CoroutineScopeKt.ensureActive(scope);
        }
        if (mCurrentTask != null) {
            throw new RuntimeException("It can't be nested loop");
        }
        mCurrentTask = new PerformTasker(databaseId, operateType);
        TaskDispatcher.addTask(mCurrentTask);
        mCurrentTask.waitToPerform();
    }

    public void endTransaction() {
        // Precondition: beginTransaction must have returned first, or mCurrentTask is null here.
        // finishTask wakes the executor thread blocked in perform.
        mCurrentTask.finishTask();
        mCurrentTask = null;
    }

}
