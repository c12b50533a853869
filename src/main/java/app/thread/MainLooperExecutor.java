/*
 * Posts Runnables to the application's main looper through a SafeHandler, so exceptions from tasks
 * are caught and logged. shutdown() only sets a flag that makes later post calls return false.
 * Tasks already queued still run, and the main looper is never quit.
 */
package app.thread;

import android.os.Looper;

import com.facebook.proguard.annotations.DoNotStrip;

@DoNotStrip
public class MainLooperExecutor implements MainThreadExecutor {
    private final SafeHandler handler;
    private final Looper looper = Looper.getMainLooper();
    private final String name;
    private volatile boolean shutdown;

    public MainLooperExecutor(String name) {
        this.name = name;
        handler = new SafeHandler(name, looper);
    }

    @Override
    public void shutdown() {
        this.shutdown = true;
    }

    @Override
    @DoNotStrip
    public boolean post(Runnable runnable) {
        if (shutdown) return false;
        handler.post(runnable);
        return true;
    }

    public String getName() {
        return name;
    }

    @Override
    public Looper getLooper() {
        return looper;
    }

    @Override
    public boolean isMainThread() {
        return true;
    }
}
