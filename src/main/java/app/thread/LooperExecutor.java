/*
 * Contract for executors that run posted tasks on an Android Looper.
 */
package app.thread;

import android.os.Looper;

public interface LooperExecutor {

    void shutdown();

    boolean post(Runnable runnable);

    Looper getLooper();
}
