/*
 * Periodically samples process memory and the live thread count, then hands each sample to
 * registered listeners on the main thread. Registering a listener while no tick is scheduled
 * starts a background handler thread, created once and reused, that loops a message with what 1.
 * Each time that message arrives, a collection is posted to the main looper and the message is
 * re-sent after intervalMs. The listener list and the scheduled flag are shared by register,
 * unregister and that loop. Removing the last listener drops the pending tick, so the loop stays
 * idle until the next register.
 */
package com.jm.performance.oom

import android.os.Debug
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import kotlin.math.roundToInt

/**
 * device runtime monitor
 */
object RuntimeInfoMonitor {

    // listeners
    val listeners = ArrayList<RuntimeInfoListener>()

    // current total interval ms
    var intervalMs = 3 * 1000.toLong()

    private var workHandler: Handler? = null
    private var mainHandler: Handler? = null
    /**
     * True while a tick is queued or repeating; it keeps a second register from starting a
     * parallel loop.
     */
    private var scheduled = false

    @JvmStatic
    fun register(ob: RuntimeInfoListener) {
        listeners.apply {
            if (!this.contains(ob))
                this.add(ob)
            if (this.isEmpty())
                return
        }
        if (workHandler == null) {
            val thread = HandlerThread("runtimeTaskThread").apply { start() }
            workHandler = Handler(thread.looper, Handler.Callback {
                return@Callback handleMessage(it)
            })
        }

        if (!scheduled) {
            val message = Message.obtain()
            message.what = 1
            workHandler?.sendMessage(message)
            scheduled = true
        }
    }

    private fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                scheduleCheck()
            }

        }
        return false
    }

    private fun scheduleCheck() {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler?.post {
            collectAndNotify()
        }
        workHandler?.also {
            // Dropping any pending tick before re-sending keeps a single tick queued, and a
            // changed intervalMs takes effect from the next delay.
            it.removeMessages(1)
            val message = Message.obtain()
            message.what = 1
            it.sendMessageDelayed(message, this.intervalMs)
        }
    }

    private fun collectAndNotify() {
        val myRuntimeInfo = getRuntimeInfo()
        notifyListeners(myRuntimeInfo)
    }

    @JvmStatic
    fun getRuntimeInfo(): MyRuntimeInfo {
        // get pss
        val memInfo = Debug.MemoryInfo().apply {
            Debug.getMemoryInfo(this)
        }
        // totalPss is reported in kilobytes, so dividing by 1024.0 and rounding gives megabytes:
        // 153700 kB becomes 150.1, which rounds to 150.
        val round = (memInfo.totalPss / 1024.0).roundToInt()
        // Heap figures come in bytes and are cut to whole megabytes by integer division, so
        // 268435455 bytes gives 255, not 256.
        val rt = Runtime.getRuntime()
        // get maxMemory
        val maxMemory = (rt.maxMemory() / (1024 * 1024)).toInt()
        // get thread count
        val allStackTraces = Thread.getAllStackTraces()

        // get used memory of jvm
        val javaMem = ((rt.totalMemory() - rt.freeMemory()) / (1024 * 1024)).toInt()
        // The thread count is the number of live threads in the map returned by getAllStackTraces.
        return MyRuntimeInfo(round, maxMemory, allStackTraces.size, javaMem)
    }

    @JvmStatic
    fun unregister(ob: RuntimeInfoListener) {
        listeners.remove(ob)
        if (listeners.isNullOrEmpty()) {
            workHandler?.removeMessages(1)
            scheduled = false
        }
    }

    fun notifyListeners(info: MyRuntimeInfo) {
        listeners.forEach {
            it.onRuntimeInfo(info)
        }
    }

}
