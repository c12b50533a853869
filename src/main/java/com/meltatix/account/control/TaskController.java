package com.meltatix.account.control;

/**
 * Runs a page's tasks for one round of its data; once destroyed it runs no more, and the
 * callbacks of the round read destroyed to drop their late answers.
 */
public class TaskController {

    public volatile boolean destroyed;

    public void submit(ControllerTask task) {
        if (!destroyed && task != null) {
            task.run();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
