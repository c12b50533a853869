package com.weltetia.wireless.libs.jdperformancesdk.fixedpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The performance SDK's background worker: runs its tasks one after another, off the caller's thread. */
public class CookieReporter {

    private static final CookieReporter INSTANCE = new CookieReporter();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CookieReporter getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
