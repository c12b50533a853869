/*
 * Hands out executors for element-tree and render work, keeping at most one spare of each in an
 * atomic slot. initQueue fills both slots once. The get methods take the spare or create a new
 * HandlerThreadExecutor, and the recycle methods put an executor back or shut it down when the
 * slot is already full. With useLessThreads set, one render executor is shared by all callers and
 * is never taken out or recycled.
 */
package com.jd.silk.api

import app.thread.HandlerThreadExecutor
import app.thread.PriorityExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

object TNThreadQueueUtil {
    private var renderQueue: AtomicReference<PriorityExecutor?> = AtomicReference(null)

    private val elementQueue: AtomicReference<PriorityExecutor?> = AtomicReference(null)

    private val id = AtomicInteger(0)

    //保证全局一个初始化，也就是多次不影响
    private val initFlag = AtomicBoolean(false)

    var useLessThreads: Boolean = false

    fun getElementQueue(suffix: String): PriorityExecutor {
        // getAndSet(null) ensures two callers never receive the same spare executor.
        val value = elementQueue.getAndSet(null)
        return value ?: HandlerThreadExecutor("TNElementThread-$suffix")
    }

    fun getRenderQueue(): PriorityExecutor {
        if (useLessThreads) {
            // Shared mode reads the slot without clearing it.
            val value= renderQueue.get()
            if(value == null) {
                val created = HandlerThreadExecutor("TNRenderThread-Default-Backup")
                // If another thread filled the slot first, its executor wins and the one just
                // created is shut down.
                if (renderQueue.compareAndSet(null, created)) {
                    return created
                }
                // If the slot is empty again by now, the new executor is returned without being
                // stored.
                val winner = renderQueue.get() ?: return created
                created.shutdown()
                return winner
            }
            return value
        }
        val value = renderQueue.getAndSet(null)
        // Names are numbered from 0, rising per created render executor.
        return value ?: HandlerThreadExecutor("TNRenderThread-${id.getAndIncrement()}")
    }

    fun initQueue() {
        // Later calls do nothing, even if the slots have been emptied since.
        if (initFlag.compareAndSet(false, true)) {
            //初始化元素树队列
            elementQueue.compareAndSet(null, HandlerThreadExecutor("TNElementThread-Default"))
            renderQueue.compareAndSet(null, HandlerThreadExecutor("TNRenderThread-Default"))
        }
    }

    fun recycleElementQueue(queue: PriorityExecutor) {
        // Only one spare is kept; any extra executor is shut down.
        if (!elementQueue.compareAndSet(null, queue)) {
            queue.shutdown()
        }
    }

    fun recycleRenderQueue(queue: PriorityExecutor) {
        // In shared mode the executor is still in use elsewhere, so it is neither stored nor shut
        // down.
        if(useLessThreads) {
            return
        }
        if (!renderQueue.compareAndSet(null, queue)) {
            queue.shutdown()
        }
    }


}
