/*
 * Base for queued tasks that carry an id and a priority: run calls the subclass's execute, logs
 * anything it throws, and in its finally block tells the registered listener that the task has
 * ended. An owner such as PriorityTaskQueue relies on that callback to drop the task.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import com.jd.sdk.libbase.log.LogUtils2;

public abstract class RunnableTask implements Runnable {

    protected static final int LOW = 0x1;
    protected static final int HIGH = 0x2;
    private String id;
    /**
     * Stays 0 unless a subclass calls setPriority.
     */
    private int priority;

    public String getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    protected abstract void execute();

    protected abstract void cancel();

    private TaskListener mTaskListener;

    @Override
    public void run() {
        // Catching Throwable keeps an error in execute from escaping the executor thread, and the
        // finally block still runs afterwards.
        try {
            execute();
        } catch (Throwable e) {
            LogUtils2.debug("=DD=", "RunnableTask.execute() cause error " + e.getMessage());
        } finally {
            // Runs on success and on failure alike, so the owner always hears that the task has
            // ended.
            if(mTaskListener != null){
                mTaskListener.onFinish(this);
            }
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListener(TaskListener listener){
        mTaskListener = listener;
    }

    protected void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "RunnableTask{" +
                "id='" + id + '\'' +
                ", task='" + getClass().getSimpleName() +"#" + hashCode() + '\'' +
                ", priority=" + priority +
                '}';
    }

    public interface TaskListener {
        void onFinish(RunnableTask task);
    }
}
