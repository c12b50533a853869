package jd.dd.waiter;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the chat runtime's main-thread helper: runs a task on the main thread, now or after
 * a delay.
 */
public final class ResourceUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ResourceUtils() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
