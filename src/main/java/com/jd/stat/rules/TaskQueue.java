package com.jd.stat.rules;

import androidx.annotation.Nullable;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.network.TaskExecutor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <title>单线程串行队列</title>
 *
 * <pre>
 *     String str = "";
 *     Executors executors = Executors.newScheduledThreadPool(2);
 *     executors.execute(() -> {
 *         str +="a";
 *     });
 *     executors.execute(() -> {
 *         str +="b";
 *     });
 *     executors.execute(() -> {
 *         str +="c";
 *     });
 *     executors.execute(() -> {
 *         str +="d";
 *     });
 *     中间会产生乱序的情况，如：abdc、bacd、cbad，因为2个线程可能同时执行。
 *     此类是来解决这个问题的，只要一个子线程在执行，其他子线程就不会同时启动，而是排队拿任务去执行。
 *
 *     另，提交的任务要把它设计为无状态或者线程安全，要不然同样会产生多线程下的一系列问题
 *
 *     示例代码：
 *     TaskQueue taskQueue = new TaskQueue();
 *     taskQueue.post(() -> {// 任务
 *         TestModel m = insertSync(true);
 *         logger.info("execute task 1" + m.toString());
 *     });
 *     taskQueue.post(() -> {// 任务
 *         TestModel m = insertSync(true);
 *         logger.info("execute task 2" + m.toString());
 *     });
 *
 *     taskQueue.post(() -> {// 任务
 *         TestModel m = insertSync(true);
 *         logger.info("execute task 3" + m.toString());
 *     });
 * </pre>
 *
 */

public class TaskQueue {
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Runs queued tasks one at a time on a single executor thread; a throwing task is logged and
     * the loop moves on.
     */
    private void drainTasks() {
        for (;;) {
            Runnable runnable = tasks.poll();
            if (runnable == null) {
                break;
            }
            try {
                runnable.run();
            } catch (Throwable throwable) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TMan", throwable);
            }
        }

        // 检查队列中是否有新增的runnable，有则需要重新启动线程池继续执行
        // 因为可能出现下面的情况，后续生产了tasks，但running仍然为true，导致这些新增tasks未立马被执行
        // 1. 消费者消费完了所有任务
        // 2. 生产者生产了任务
        // 3. 消费者把running改为false, 此时这些新生产的任务就无法被执行。
        //    因为running为false, 后续生产者生产新任务时，就不会通知消费者去消费了！！！
        running.set(false);
        if (!tasks.isEmpty()) {
            // 如果此时别的线程修改了值为true，compareAndSet直接返回false，不会同时出现2个线程启动
            if (running.compareAndSet(false, true)) {
                TaskExecutor.getInstance().execute(this::drainTasks);
            }
        }
    }

    public void post(@Nullable Runnable runnable) {
        if (runnable == null) {
            // A null task becomes a no-op so the queue never holds null, which poll() uses to
            // signal empty.
            runnable = TaskQueue::noop;
        }
        tasks.offer(runnable);

        // Only the caller that moves the flag from false to true starts a drainer; the rest just
        // enqueue.
        if (running.compareAndSet(false, true)) {
            TaskExecutor.getInstance().execute(this::drainTasks);
        }
    }

    private static void noop() {

    }
}
