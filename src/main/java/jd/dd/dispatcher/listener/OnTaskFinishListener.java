/*
 * Declares a no-argument callback signalling that a task has finished.
 */
package jd.dd.dispatcher.listener;

public interface OnTaskFinishListener {
    void onTaskFinish();
}
