package com.jd.silk.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The engine's background work: runnables run on a small shared pool of daemon threads. */
object AsyncTaskUtils {
    private val executor: ExecutorService = Executors.newFixedThreadPool(2) { r ->
        Thread(r, "TNAsyncTask").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
