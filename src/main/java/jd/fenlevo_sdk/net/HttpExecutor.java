package jd.fenlevo_sdk.net;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the sign-in SDK's HTTP requests off the main thread, one pool for all.
 */
public class HttpExecutor {
    private static final HttpExecutor INSTANCE = new HttpExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static HttpExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable request) {
        pool.execute(request);
    }
}
