package com.weltetia.manto.task;

/**
 * A task of the mini-program process whose end the main process waits for: state and result are
 * read there once the task is handed back (MantoMainProcessClient.finishTask).
 */
public abstract class RemoteTaskController {
    public int state;
    public int result;

    /** Runs in the main process when the task is handed back. */
    public abstract void runInMainProcess();

    public interface RemoteTaskListener {
        void onFinish();

        void onFinishWithController(RemoteTaskController controller);
    }
}
