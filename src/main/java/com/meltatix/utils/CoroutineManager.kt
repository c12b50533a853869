/*
 * Runs suspend tasks with zero to three arguments, or a plain action, on the main dispatcher and
 * hands each result to an optional callback. Every launch goes into one scope backed by one
 * SupervisorJob, so a failing child does not cancel its siblings through the job. With autoClose
 * set, which is the default, the finally block cancels that shared job when the task ends. Any
 * task still running in the scope is cancelled with it, and later launches start cancelled, so
 * their bodies never run. Pass autoClose = false for every call but the last when one instance
 * serves several tasks.
 */
package com.meltatix.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 通用协程管理器，可执行带参数或不带参数的任务，并返回结果
 */
class CoroutineManager {

    /**
     * Parent of every coroutine launched here; cancelling it is permanent, so this manager cannot
     * run further tasks afterwards.
     */
    private val job = SupervisorJob()
    /**
     * Public so callers can launch into the same lifecycle; Dispatchers.Main means task bodies and
     * callbacks start on the main thread unless the task switches context.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Reached only from the finally blocks when autoClose is true.
     */
    private fun cancelJob() {
        job.cancel()
    }

    /**
     * 执行无参数的挂起任务
     */
    fun <T> execute(
        suspendTask: suspend () -> T,
        callback: ResultCallback<T>? = null,
        autoClose: Boolean = true
    ) {
        scope.launch {
            try {
                // A failure of the task is printed and the callback then receives null; a failure
                // inside onResult is only printed.
                val result = try {
                    suspendTask()
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled task produces no callback; the outer catch then
                    // prints it, and the finally block still runs.
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                callback?.onResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success, failure or cancellation alike, so with autoClose true the
                // first task to end closes the scope for all others.
                if (autoClose) cancelJob()
            }
        }
    }

    /**
     * 执行带一个参数的挂起任务
     */
    fun <P, T> executeWithParam(
        param: P,
        suspendTask: suspend (P) -> T,
        callback: ResultCallback<T>? = null,
        autoClose: Boolean = true
    ) {
        scope.launch {
            try {
                val result = try {
                    suspendTask(param)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                // The callback cannot tell a task that failed from one that returned null, since
                // both arrive as null.
                callback?.onResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (autoClose) cancelJob()
            }
        }
    }

    /**
     * 执行带两个参数的挂起任务
     */
    fun <P1, P2, T> executeWithParams2(
        param1: P1,
        param2: P2,
        suspendTask: suspend (P1, P2) -> T,
        callback: ResultCallback<T>? = null,
        autoClose: Boolean = true
    ) {
        scope.launch {
            try {
                val result = try {
                    suspendTask(param1, param2)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                callback?.onResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (autoClose) cancelJob()
            }
        }
    }

    /**
     * 执行带三个参数的挂起任务
     */
    fun <P1, P2, P3, T> executeWithParams3(
        param1: P1,
        param2: P2,
        param3: P3,
        suspendTask: suspend (P1, P2, P3) -> T,
        callback: ResultCallback<T>? = null,
        autoClose: Boolean = true
    ) {
        scope.launch {
            try {
                val result = try {
                    suspendTask(param1, param2, param3)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                callback?.onResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (autoClose) cancelJob()
            }
        }
    }

    /**
     * 执行无返回值的挂起任务
     * 可选的 Runnable，在任务执行完成后调用
     */
    fun executeAction(
        suspendAction: suspend () -> Unit,
        completion: Runnable? = null,
        autoClose: Boolean = true
    ) {
        scope.launch {
            try {
                suspendAction()
                // Runs only if suspendAction finished without throwing; an exception skips the
                // completion and is printed by the catch below.
                completion?.run() // 任务完成后调用回调
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (autoClose) cancelJob()
            }
        }
    }

    /**
     * 结果回调接口
     */
    fun interface ResultCallback<T> {
        /**
         * Receives null when the task threw, as well as when it returned null.
         */
        fun onResult(result: T?)
    }

    /**
     * Same as executeAction with autoClose fixed to true, so it cancels the shared job once the
     * action ends.
     */
    fun runAction(
        suspendAction: suspend () -> Unit,
        completion: Runnable? = null
    ) = executeAction(suspendAction, completion, true)

}
