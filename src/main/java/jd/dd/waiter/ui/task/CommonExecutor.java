package jd.dd.waiter.ui.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The chat's one background thread for small database jobs (the host's unread count).
 */
public class CommonExecutor {
    private static final CommonExecutor INSTANCE = new CommonExecutor();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "dd-common");
        thread.setDaemon(true);
        return thread;
    });

    public static CommonExecutor instance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }
}
