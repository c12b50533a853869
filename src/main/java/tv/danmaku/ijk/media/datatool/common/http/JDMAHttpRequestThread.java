/*
 * Routes log-upload tasks onto one of two bounded thread pools, chosen by an int type, through a
 * single lazily created instance. Callers get the instance from getInstance and call execute with
 * BUSINESS_LOG or OTHER_LOG; any other type is dropped. When a pool is full or shut down, a task
 * that implements JDMAHttpRequestThreadRunnable is told through reject(), while a plain Runnable
 * is dropped without notice.
 */
package tv.danmaku.ijk.media.datatool.common.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.datatool.common.iml.JDMARecordThread;

public class JDMAHttpRequestThread {
    public static final int BUSINESS_LOG = 0;
    public static final int OTHER_LOG = 1;
    private static volatile JDMAHttpRequestThread instance;
    private ThreadPoolExecutor businessThreadPool;
    private ThreadPoolExecutor otherThreadPool;
    /**
     * Types at or above this count (2) have no pool, and execute checks against it before choosing
     * one.
     */
    private final int maxThreadPoolCount = 2;


    /**
     * With a core size of 0, ThreadPoolExecutor queues each task first and starts threads only as
     * needed. The business pool grows past one thread only once its 3-slot queue is full, so it
     * holds at most 3 running plus 3 waiting tasks and refuses the seventh. Idle threads end after
     * 60 seconds.
     */
    private JDMAHttpRequestThread() {
        // 初始化业务日志的线程池
        businessThreadPool = new ThreadPoolExecutor(
                0, 3,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(3),
                new ThreadPoolExecutor.DiscardPolicy() {
                    // Runs for every task the pool refuses, whether the pool is full or shut down.
                    // It does not call the DiscardPolicy parent, so a refused task is never run.
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        if (r instanceof JDMAHttpRequestThreadRunnable) {
                            ((JDMAHttpRequestThreadRunnable) r).reject();
                        }
                    }
                }
        );
        // 初始化其他日志的线程池
        otherThreadPool = new ThreadPoolExecutor(
                0, 2,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(5),
                new ThreadPoolExecutor.DiscardPolicy() {
                    // Uses the same reject path as the business pool; this pool admits 2 running
                    // plus 5 queued tasks before refusing.
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        if (r instanceof JDMAHttpRequestThreadRunnable) {
                            ((JDMAHttpRequestThreadRunnable) r).reject();
                        }
                    }
                }
        );
    }

    /**
     * Double-checked init locks on JDMARecordThread.class rather than this class. The field is
     * volatile, so other threads see only a fully built instance.
     */
    public static JDMAHttpRequestThread getInstance() {
        if (instance == null) {
            synchronized (JDMARecordThread.class) {
                if (instance == null) {
                    instance = new JDMAHttpRequestThread();
                }
            }
        }
        return instance;
    }

    public void execute(@ReportLogEnum int type, Runnable command) {
        // A negative type passes this check and reaches the final else branch, so it is ignored as
        // well.
        if (type >= maxThreadPoolCount) {
            return;
        }
        // Any exception from execute, such as one for a null command, is swallowed, so the caller
        // never learns that the task was not queued.
        try {
            ThreadPoolExecutor pool;
            if (type == BUSINESS_LOG) {
                pool = businessThreadPool;
            } else if (type == OTHER_LOG) {
                pool = otherThreadPool;
            } else {
                return;
            }
            pool.execute(command);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Lets queued tasks finish but refuses new ones, which then reach the reject handlers above.
     * If the first shutdown throws, the second pool is not shut down.
     */
    public void shutdown() {
        try {
            businessThreadPool.shutdown();
            otherThreadPool.shutdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportLogEnum {
    }

    /**
     * Task type for these pools that can be told it was dropped; reject() runs on the thread that
     * called execute.
     */
    public interface JDMAHttpRequestThreadRunnable extends Runnable {
        void reject();
    }
}
