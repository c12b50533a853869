/*
 * Logs startup milestones of a screen. onCreate resets both clocks, and each later step logs the
 * time since the previous step and since onCreate, then moves the previous mark.
 */
package app.workbench

import logging.Logger2

object LaunchTimer {
    private const val TAG = "workfragment-FIRST"
    private var startTime: Long = 0
    private var lastTime: Long = 0

    fun onCreate() {
        startTime = System.currentTimeMillis()
        lastTime = startTime
        Logger2.logDebug(
            TAG,
            "onCreate    +0ms      total=0ms"
        )
    }

    fun onResponse(source: String) {
        logStep("onResponse[$source]")
    }

    fun onCacheRead(hitCache: Boolean) {
        logStep("cacheRead[hit=$hitCache]")
    }

    fun onNetwork(success: Boolean) {
        logStep("network[ok=$success]")
    }

    fun onMainEntered(from: String) {
        logStep("mainEntered[$from]")
    }

    fun onRequest() {
        logStep("onRequest")
    }

    fun onRender() {
        logStep("onRender")
    }

    /**
     * With onCreate at 1000 ms and a step at 1250 ms the line reads +250ms total=250ms. Before
     * onCreate both numbers are 0 until a step sets lastTime; after that only total stays 0.
     */
    private fun logStep(stepName: String) {
        val now = System.currentTimeMillis()
        var sincePrev =
            (if (lastTime == 0L) 0L else (now - lastTime)); // 距离上一个节点
        var sinceStart =
            (if (startTime == 0L) 0L else (now - startTime)); // 距离 onCreate
        lastTime = now;

        // The name is padded to 22 characters and the delta to 10 so the columns line up.
        Logger2.logDebug(
            TAG,
            stepName.padEnd(22, ' ') + ("+${sincePrev}ms").padEnd(10, ' ') + "total=${sinceStart}ms"
        );
    }
}
