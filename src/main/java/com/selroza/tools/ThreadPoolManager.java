package com.selroza.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The security SDK's background threads: one shared pool for its requests.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
