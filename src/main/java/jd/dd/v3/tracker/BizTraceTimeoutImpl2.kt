/*
 * Expires routes on one background scheduler thread. Each pending task is kept in a map under an
 * increasing id, and the same id is written to the route's timeoutId. stop cancels and forgets the
 * task for that id. release cancels every task and shuts the executor down, after which the
 * executor rejects new schedules.
 */
package jd.dd.v3.tracker

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import jd.dd.waiter.util.LogUtils

class BizTraceTimeoutImpl2 : BizTraceTimeout {
    private val timeoutIndex = AtomicInteger(0);
    private val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    private val timeoutTasks = ConcurrentHashMap<Int, ScheduledFuture<*>>();

    override fun start(route: BizTraceRoute, time: Long) {
        if (time > 0) {
            val i = timeoutIndex.addAndGet(1);// 自增且从1开始
            route.timeoutId = i;// 存储定时任务id，该值大于0
            // The task runs on the scheduler thread, so BizTracker's poll is called off the main
            // thread here.
            val scheduled = scheduledExecutorService.schedule({
                val point = BizTracker.getInstance().poll(route);
                val storeSize = BizTracker.getInstance().getStoreSize();
                LogUtils.v(BizTracker.TAG, "超时移除监控埋点:${point?.route?.buildKey()},size:$storeSize");
            }, time, TimeUnit.MILLISECONDS)
            // 保存任务用于取消定时任务
            timeoutTasks[i] = scheduled;
        }
    }

    override fun stop(route: BizTraceRoute) {
        val i = route.timeoutId;
        // 取消任务并移除
        timeoutTasks[i]?.cancel(false);
        timeoutTasks.remove(i);
    }

    override fun release() {
        // 取消所有定时任务
        timeoutTasks.values.forEach {
            it.cancel(false);
        }
        timeoutTasks.clear();
        // 线程池关闭
        scheduledExecutorService.shutdownNow();
    }
}
