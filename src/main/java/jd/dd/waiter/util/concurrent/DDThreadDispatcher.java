/*
 * Runs background work through one shared instance, created lazily in a static holder, that owns
 * several executors: a general pool of 8 core threads, a network pool built on the first request
 * call, and three single-thread executors for separate database streams. Tasks given to execute
 * are wrapped so the worker thread can carry a caller-chosen name while the task runs. Both
 * execute and request catch submission failures, log them and fall back to starting a plain new
 * thread. Threads of both pools take a prefix and a number from one counter.
 */
package jd.dd.waiter.util.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jd.dd.waiter.util.LogUtils;

/**
 * 线程池执行任务管理类。
 *
 */
public final class DDThreadDispatcher {

    /**
     * Shared by every factory this class creates, so pool threads and network threads draw numbers
     * from one counter; the increment is synchronized.
     */
    private static long mThreadIndex = 0;

    /**
     * Synchronized on the class, so two factories creating threads at once never get the same
     * number; e.g. the first general thread is "DDThread-0", and if a network thread is made next
     * it is "DDNetworkThread-1".
     */
    private static synchronized long nextThreadIndex() {
        return mThreadIndex++;
    }

    private static final int CORE_RUNNING_TASKS = 8;

    private static final int MAX_RUNNING_TASKS = 16;

    /**
     * Core threads of this pool exit after 60 seconds idle because the constructor calls
     * allowCoreThreadTimeOut(true), so an idle app keeps no pool threads alive.
     */
    private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(CORE_RUNNING_TASKS, MAX_RUNNING_TASKS, 60L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), obtainThreadFactory("DDThread", false));

    /**
     * Volatile so that the double-checked creation in request publishes a fully built pool to
     * threads that skip the lock.
     */
    private volatile ThreadPoolExecutor netRequestPool;

    /**
     * The JVM initializes this holder class only on the first getInstance call, and class
     * initialization is thread-safe, so exactly one dispatcher is built without explicit locking.
     */
    private static class InstanceHolder {

        final static DDThreadDispatcher INSTANCE = new DDThreadDispatcher();
    }

    static DDThreadDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Both pools pass daemon false, so their threads are non-daemon.
     */
    private ThreadFactory obtainThreadFactory(final String prefix, final boolean daemon) {
        return new ThreadFactory() {

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, prefix + "-" + nextThreadIndex());
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }

    private static class LightTask implements Runnable {

        private final Runnable realTask;

        private final String name;

        public LightTask(Runnable realTask, String name) {
            this.realTask = realTask;
            this.name = name;
        }

        /**
         * Renames the pool thread only when a non-empty name is given, and restores the old name
         * in finally, so the reused thread does not keep the task's name even when the task
         * throws.
         */
        @Override
        public final void run() {
            String previousName = Thread.currentThread().getName();
            if (name != null && (!name.isEmpty())) {
                Thread.currentThread().setName(name);
            }
            try {
                realTask.run();
            } finally {
                Thread.currentThread().setName(previousName);
            }
        }
    }

    public void execute(Runnable runnable) {
        // An empty name leaves the pool thread's own name in place during the task.
        execute(runnable, "");
    }

    /**
     * Each of these three single-thread executors runs its tasks one at a time in the order
     * submitted, on a thread with a fixed name.
     */
    private final ExecutorService globalDataBaseExecutor;

    private final ExecutorService globalChatDBExecutor;

    private final ExecutorService globalContactDBExecutor;

    public ExecutorService getGlobalChatDBExecutor() {
        return globalChatDBExecutor;
    }

    public ExecutorService getGlobalContactDBExecutor() {
        return globalContactDBExecutor;
    }

    public ExecutorService getGlobalDataBaseExecutor() {
        return globalDataBaseExecutor;
    }

    /**
     * Returns null until request has been called at least once.
     */
    public ThreadPoolExecutor getNetRequestPool() {
        return netRequestPool;
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return this.executorService;
    }

    public void request(final Runnable runnable) {
        try {
            // Double-checked locking: the lock is taken only while the pool is still missing, and
            // the second check stops two racing callers from building two pools.
            if (netRequestPool == null) {
                synchronized (this) {
                    if (netRequestPool == null) {
                        netRequestPool = new ThreadPoolExecutor(CORE_RUNNING_TASKS, MAX_RUNNING_TASKS, 60L,
                                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                                obtainThreadFactory("DDNetworkThread", false));
                        netRequestPool.allowCoreThreadTimeOut(true);
                    }
                }
            }
            // submit wraps the task in a Future that is discarded here, so an exception thrown by
            // the runnable is held in that Future and not thrown on the worker thread.
            netRequestPool.submit(runnable);
        } catch (Exception e) {
            // Reached when building or submitting to the pool throws, e.g. a rejection; the task
            // then runs once on an unpooled thread.
            LogUtils.e("ERROR:NetRequestPool execute 失败！启动一个新线程执行。");
            try {
                new Thread(runnable).start();
            } catch (Exception e1) {
                LogUtils.e("ERROR:NetRequestPool execute new Thread() 执行失败！");
            }
        }
    }

    private DDThreadDispatcher() {
        this.executorService.allowCoreThreadTimeOut(true);
        globalDataBaseExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-lastMessage");
            }
        });

        globalChatDBExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-chatMessage");
            }
        });

        globalContactDBExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "DDDatabase-contactUser");
            }
        });
    }

    /**
     * 执行一个任务。
     *
     * @param runnable 任务
     * @param name     指定线程池中的线程名称
     */
    public void execute(Runnable runnable, String name) {
        try {
            // The fallback below starts the raw runnable, so in that path the thread is not
            // renamed.
            executorService.execute(new LightTask(runnable, name));
        } catch (Exception e) {
            LogUtils.e("ERROR:DDThreadDispatcher execute 失败！启动一个新线程执行。");
            try {
                new Thread(runnable).start();
            } catch (Exception e1) {
                LogUtils.e("ERROR:DDThreadDispatcher execute new Thread() 执行失败！");
            }
        }
    }
}
