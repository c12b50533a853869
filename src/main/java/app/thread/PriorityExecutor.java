/*
 * Looper executor that also reports an integer kind for its thread.
 */
package app.thread;

public interface PriorityExecutor extends LooperExecutor {
    int getThreadKind();
}
