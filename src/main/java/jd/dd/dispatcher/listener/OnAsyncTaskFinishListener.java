/*
 * Callback taking a task id; AsyncTaskExecutor receives it per finished task.
 */
package jd.dd.dispatcher.listener;

public interface OnAsyncTaskFinishListener {
    void onFinish(String runnableId);
}
