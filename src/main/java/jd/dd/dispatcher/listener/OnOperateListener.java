/*
 * Callbacks carrying a runnable id when an operation starts and ends.
 */
package jd.dd.dispatcher.listener;

/**
 * operate callback
 */
public interface OnOperateListener {
        void onOperateExec(String runnableId);

        void onOperateFinish(String runnableId);
}
