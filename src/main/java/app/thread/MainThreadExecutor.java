/*
 * Looper executor that also reports whether it targets the main thread.
 */
package app.thread;

public interface MainThreadExecutor extends LooperExecutor {
    boolean isMainThread();
}
