package jd.dd.waiter.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat SDK's threads: named daemon threads, and the shared dispatcher for background work.
 */
public class DDThreadFactory {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ThreadFactory FACTORY = r -> {
        Thread t = new Thread(r, "dd-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    };

    public static Thread newThreadInstance(Runnable r) {
        return FACTORY.newThread(r);
    }

    public static ExecutorService newSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(FACTORY);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int size) {
        return Executors.newScheduledThreadPool(size, FACTORY);
    }

    /** The SDK's shared dispatcher: its pool, its database executors and its network requests. */
    public static DDThreadDispatcher obtainThreadDispatcher() {
        return DDThreadDispatcher.getInstance();
    }
}
