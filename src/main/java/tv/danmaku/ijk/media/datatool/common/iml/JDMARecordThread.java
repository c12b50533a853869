/*
 * Shared bounded thread pool for recording tasks, obtained through getInstance. Up to 5 threads
 * run with up to 20 tasks waiting. Any task beyond that, or any task submitted after shutdown, is
 * discarded without notice.
 */
package tv.danmaku.ijk.media.datatool.common.iml;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JDMARecordThread {
    private static volatile JDMARecordThread jdmaThreadPool;
    private ThreadPoolExecutor executors;

    private JDMARecordThread() {
        // A core size of 0 means tasks queue first. Threads beyond the first start only once the
        // 20-slot queue is full, and idle threads end after 60 seconds.
        executors = new ThreadPoolExecutor(
                0, 5,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(20),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }

    /**
     * Lazy singleton with double-checked locking. The field is volatile.
     */
    public static JDMARecordThread getInstance() {
        if (jdmaThreadPool == null) {
            synchronized (JDMARecordThread.class) {
                if (jdmaThreadPool == null) {
                    jdmaThreadPool = new JDMARecordThread();
                }
            }
        }
        return jdmaThreadPool;
    }

    /**
     * Never throws: a null command or any other failure is swallowed.
     */
    public void execute(Runnable command) {
        try {
            executors.execute(command);
        } catch (Throwable ignore) {
        }
    }

    public void shutdown() {
        try {
            executors.shutdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
