/*
 * Creates a Handler whose looper belongs to a newly started background thread, so posted messages
 * and runnables run off the caller's thread.
 */
package jd.fenlevo_sdk.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

/**
 * 后台线程处理，用于各种异步执行的任务
 */
public class BackgroundHandler extends Handler {

    private static Looper createLooper(String threadName, int priority) {
        // A null or empty name falls back to a timestamp-suffixed thread name.
        String ThreadName = TextUtils.isEmpty(threadName) ? "com.example.stat." + System.currentTimeMillis() : threadName;
        HandlerThread thread = new HandlerThread(ThreadName, priority);
        thread.start();
        return thread.getLooper();
    }

    public BackgroundHandler(String threadName) {
        this(threadName, Process.THREAD_PRIORITY_DEFAULT);
    }

    public BackgroundHandler(String threadName, int priority) {
        super(createLooper(threadName, priority));
    }

}
