/*
 * Runs posted Runnables in order on a dedicated HandlerThread, which the constructor starts and
 * raises to urgent-audio priority. Tasks go through a SafeHandler, so an Exception from one task
 * does not end the thread. shutdown() makes later post calls return false, drops all queued tasks
 * and quits the looper.
 */
package app.thread;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.facebook.proguard.annotations.DoNotStrip;

@DoNotStrip
public class HandlerThreadExecutor implements PriorityExecutor {
    private final SafeHandler handler;
    private final Looper looper;
    private final String name;
	private HandlerThread thread;
    private volatile boolean quit;

    public HandlerThreadExecutor(String name) {
        this.name = name;
        thread = new HandlerThread(name);
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so start() must come
        // first.
        looper = thread.getLooper();
        handler = new SafeHandler(name, looper);
        Process.setThreadPriority(thread.getThreadId(), Process.THREAD_PRIORITY_URGENT_AUDIO);
    }

    @Override
    @DoNotStrip
    public void shutdown() {
        quit = true;
        // A null token removes every pending callback and message, so queued tasks are dropped
        // rather than run.
        handler.removeCallbacksAndMessages(null);
        looper.quitSafely();
    }

    @Override
    @DoNotStrip
    public boolean post(Runnable runnable) {
        if (quit) return false;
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
    public int getThreadKind() {
        return 1;
    }
}
