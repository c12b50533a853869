/*
 * Holds two process-wide executors: a fixed pool of twice the available processors for general
 * work and a single-thread scheduler for delayed tasks. Neither is shut down here.
 */
package com.jd.taronative.basic.sourcemanager.manager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPools {

  private val fixedPool =
    Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2)
  private val scheduledExecutorService = ScheduledThreadPoolExecutor(1)

  fun getScheduledExecutorService(): ScheduledExecutorService {
    return scheduledExecutorService
  }

  fun getExecutor(): ExecutorService {
    return fixedPool
  }

  /**
   * delay is in milliseconds, and all scheduled tasks share the one scheduler thread.
   */
  fun schedule(command: Runnable, delay: Long): ScheduledFuture<*> {
    return scheduledExecutorService.schedule(command, delay, TimeUnit.MILLISECONDS)
  }

}
