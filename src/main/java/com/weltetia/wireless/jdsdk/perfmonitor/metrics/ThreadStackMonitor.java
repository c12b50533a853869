/*
 * Periodically gives a ThreadSetListener the set of live Java threads, taken on the shared
 * PeriodicTask handler thread.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.content.Context;

import java.util.Set;

public class ThreadStackMonitor extends PeriodicTask {
    private ThreadSetListener listener;

    public ThreadStackMonitor(Context context, long initialDelayMs, long intervalMs, ThreadSetListener listener) {
        super(context, initialDelayMs, intervalMs);
        this.listener = listener;
    }

    /**
     * Only the Thread keys are passed and the stack arrays are discarded; with no listener, no
     * snapshot is taken.
     */
    void sample() {
        ThreadSetListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onThreadSet(Thread.getAllStackTraces().keySet());
        }

    }

    public interface ThreadSetListener {
        void onThreadSet(Set<Thread> threads);
    }
}
