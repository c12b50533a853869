package com.branorio.sdk.thread;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a {@link TimeLimited} work on a worker thread and tells it, once, whether the work or the
 * time limit ended first. {@link #run()} returns at once.
 */
public final class TimeLimitedTask implements Runnable {

    public static final int END_BY_ACTION = 0;
    public static final int END_BY_TIME_LIMIT = 1;

    private static final ExecutorService ACTIONS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TimeLimitedTask");
        t.setDaemon(true);
        return t;
    });
    private static final ScheduledExecutorService LIMITS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "TimeLimitedTask-limit");
        t.setDaemon(true);
        return t;
    });

    private final long limitMillis;
    @NonNull
    private final TimeLimited limited;
    private final AtomicBoolean ended = new AtomicBoolean();

    private TimeLimitedTask(long limitMillis, @NonNull TimeLimited limited) {
        this.limitMillis = limitMillis;
        this.limited = limited;
    }

    @NonNull
    public static TimeLimitedTask create(long limitMillis, @NonNull TimeLimited limited) {
        return new TimeLimitedTask(limitMillis, limited);
    }

    @Override
    public void run() {
        final ScheduledFuture<?> limit = LIMITS.schedule(() -> end(END_BY_TIME_LIMIT), limitMillis, TimeUnit.MILLISECONDS);
        ACTIONS.execute(() -> {
            try {
                limited.limitedAction();
            } finally {
                limit.cancel(false);
                end(END_BY_ACTION);
            }
        });
    }

    private void end(int whichTookToEnd) {
        if (ended.compareAndSet(false, true)) {
            limited.finalAction(whichTookToEnd);
        }
    }
}
