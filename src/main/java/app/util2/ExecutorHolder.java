/*
 * Keeps a shared executor. shutdownExecutor stops it with shutdownNow and nulls the field, so
 * repeated calls do nothing.
 */
package app.util2;

import java.util.concurrent.ExecutorService;

public class ExecutorHolder {
    public static ExecutorService executor;

    public static void shutdownExecutor() {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
