/*
 * Stand-in for the mini-program SDK's client of the main process (its IPC channel is not in the
 * tree): the app runs in one process here, so a finished task runs its main-process part at once.
 */
package com.weltetia.manto.ipc;

import com.weltetia.manto.task.RemoteTaskController;

public class MantoMainProcessClient {

    public static void finishTask(RemoteTaskController controller) {
        if (controller != null) {
            controller.runInMainProcess();
        }
    }
}
