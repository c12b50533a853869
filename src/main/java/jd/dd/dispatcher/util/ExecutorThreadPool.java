/*
 * Runs a task on the shared dispatcher that DDThreadFactory returns, keeping no state of its own.
 */
package jd.dd.dispatcher.util;

import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class ExecutorThreadPool {
    public static void execute(Runnable runnable) {
        DDThreadFactory.obtainThreadDispatcher().execute(runnable);
    }
}
