package com.meltatix.account.control;

/** One piece of work handed to a TaskController; it runs its action once. */
public class ControllerTask {

    private Runnable action;

    public ControllerTask setAction(Runnable action) {
        this.action = action;
        return this;
    }

    void run() {
        if (action != null) {
            action.run();
        }
    }
}
