/*
 * Thread pool that wraps tasks in leak-proxy wrappers before running them and absorbs
 * OutOfMemoryError where threads may be started. Its threads come from NamedThreadFactory with
 * numbered names, normal priority and non-daemon status.
 */
package jdpay.sdk.support;

import com.branorio.sdk.thread.JDThread;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SafeThreadPoolExecutor extends ThreadPoolExecutor {

    public SafeThreadPoolExecutor() {
        // Zero core threads, no thread limit and a SynchronousQueue hand each task straight to an
        // idle or new thread; idle threads exit after 60 seconds, and DiscardPolicy drops any
        // rejected task without an exception.
        super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    @Override
    public void execute(Runnable command) {
        // An OutOfMemoryError while handing off the task or starting a thread is printed instead
        // of reaching the caller.
        try {
            super.execute(LeakSafeRunnable.wrap(command));
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    @Override
    public int prestartAllCoreThreads() {
        try {
            // With a core size of zero this starts no threads unless setCorePoolSize raised it.
            return super.prestartAllCoreThreads();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean prestartCoreThread() {
        try {
            return super.prestartCoreThread();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean remove(Runnable task) {
        // The task is wrapped the same way as in execute before removal is attempted.
        return super.remove(LeakSafeRunnable.wrap(task));
    }

    @Override
    public void setCorePoolSize(int corePoolSize) {
        try {
            super.setCorePoolSize(corePoolSize);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }

    @Override
    public Future<?> submit(Runnable task) {
        // AbstractExecutorService.submit wraps the task in a FutureTask and passes it to execute,
        // so the FutureTask is wrapped again there.
        return super.submit(LeakSafeRunnable.wrap(task));
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return super.submit(LeakSafeRunnable.wrap(task), result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return super.submit(LeakSafeCallable.wrap(task));
    }

    /**
     * 创建 JDThread 的线程工厂
     */
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Static, so each factory, and thus each pool, takes the next pool number; threadNumber
         * counts within one factory, so the third thread of the second pool ends in
         * pool-2-thread-3.
         */
        public static final AtomicInteger poolCount = new AtomicInteger(1);

        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "jdpay-pool-" +
                    poolCount.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread t = new JDThread(group, new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            }, namePrefix + threadNumber.getAndIncrement(), 0L) {
                @Override
                public void onOutOfMemory(OutOfMemoryError error) {
                    // nothing to do.
                }
            };

            // Threads inherit daemon status and priority from the creating thread, so both are
            // reset.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }

    }

}
