/*
 * Callback carrying a finished task id; DispatchThread implements it to resume dispatching.
 */
package jd.dd.dispatcher.listener;

public interface OnExecReadyListener {
    void onReady(String finishTaskId);
}
