/*
 * Hands execution rights back and forth between a caller thread and an executor thread on this
 * object's monitor. The caller blocks in waitToPerform until the executor enters perform, which
 * wakes the caller and then blocks until the caller calls finishTask. Each instance carries a
 * database id, which picks the dispatcher, and an operation type, which chooses read or write
 * routing.
 */
package jd.dd.dispatcher.task;

import java.util.UUID;

import jd.dd.dispatcher.monitor.DBTracker;
import jd.dd.dispatcher.rule.OperateType;

/**
 * 执行代理：执行线程与调用线程之间通过wait/notify交接执行权。
 */
public class PerformTasker implements Comparable<PerformTasker>{

    private static final String TAG  = PerformTasker.class.getSimpleName();

    private OperateType mOperateType;

    private String mDatabaseId;

    private volatile boolean isRunning = false;

    /**
     * Unique per instance: a random UUID followed by the creation time in milliseconds.
     */
    private String id = buildId();

    public PerformTasker(String databaseId,OperateType operateType) {
        mDatabaseId = databaseId;
        mOperateType = operateType;
    }

    private String buildId() {
        return UUID.randomUUID().toString() + System.currentTimeMillis();
    }

    public void finishTask() {
        synchronized (this){
            try{
                notifyAll();
            }catch (Exception e){
                DBTracker.printErr(TAG,e.getMessage());
            }
        }
    }

    public String getDatabaseId() {
        return mDatabaseId;
    }

    public String getId() {
        return id;
    }

    @Override
    public int compareTo(PerformTasker o) {
        // All tasks compare equal, so the priority queues apply no priority among them.
        return 0;
    }

    public boolean isWritable() {
        if(OperateType.QUERY ==  mOperateType){
            return false;
        }
        return true;
    }

    /**
     * 唤醒等待执行的调用方，并阻塞直到调用方结束任务
     */
    void perform() {
        synchronized (this){
            isRunning = true;
            try{
                notifyAll();
                // perform holds the monitor until wait releases it, so the caller's finishTask
                // cannot run its notifyAll before this thread is waiting.
                wait();
            }catch (Exception e){
                DBTracker.printErr(TAG,e.getMessage());
            }
        }
    }

    public void setDatabaseId(String databaseId) {
        mDatabaseId = databaseId;
    }

    public void setOperateType(OperateType operateType) {
        mOperateType = operateType;
    }

    public void waitToPerform() {
        synchronized (this) {
            // isRunning is set under this monitor, so a caller arriving after perform returns at
            // once instead of waiting for a notify that already happened.
            if (isRunning) {
                return;
            }
            try {
                wait();
            } catch (Exception e) {
                DBTracker.printErr(TAG, e.getMessage());
            }
        }
    }
}
