package com.selroza.dns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs the HTTP DNS lookups, speed tests and uploads at once, each on a thread of its
 * own (a lookup waits for its speed tests, so the pool does not bound them).
 */
public class RealTimeThreadPool {

    private static final RealTimeThreadPool INSTANCE = new RealTimeThreadPool();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    private RealTimeThreadPool() {
    }

    public static RealTimeThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
