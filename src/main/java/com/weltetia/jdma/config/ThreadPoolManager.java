/*
 * Lazily creates one shared executor that runs submitted tasks on background threads, each named
 * ThreadPoolManager, and never lets a submission throw to the caller.
 */
package com.weltetia.jdma.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // The queue is effectively unbounded, and the pool adds threads beyond the 3 core ones
        // only when the queue is full, so in practice at most 3 run.
        executor = new ThreadPoolExecutor(
                3,//核心线程数
                5,//最大线程数
                60,//空闲线程存活时间60秒
                TimeUnit.SECONDS,//时间单位：秒
                new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE), //任务队列
                new ThreadFactory() {
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        thread.setName("ThreadPoolManager");
                        return thread;

                    }
                },
                new ThreadPoolExecutor.DiscardPolicy() {


                    // Rejected tasks, such as those submitted after shutdown, are silently
                    // dropped.
                    @Override
                    public void rejectedExecution(final Runnable r, ThreadPoolExecutor executor) {
                        //当队列装满了后,拒绝执行新的任务

                    }
                });
    }

    //单例模式的好处:在用到该类的时候，才创建该类的对象
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Tasks already queued still run, but the singleton is not reset, so later execute calls are
     * rejected and dropped.
     */
    public void shutdown() {
        try {
            executor.shutdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Throwable e) {

        }
    }

}
