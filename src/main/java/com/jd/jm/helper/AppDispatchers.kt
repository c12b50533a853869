package com.jd.jm.helper

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import logging.Logger2

/**
 * Logs the stack trace first, then passes the exception to handler.
 */
fun createHandler(handler: (Throwable) -> Unit): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logInfo(Log.getStackTraceString(exception))
            handler(exception)
        }
    }

/**
 * This handler only logs, so failures in coroutines using it do not reach the thread's uncaught
 * exception handler.
 */
val defaultHandler: CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.logInfo(Log.getStackTraceString(exception))
        }
    }

/** The dispatchers the app's view models launch their work on. */
object AppDispatchers {
    /** Blocking I/O: network requests, files, databases. */
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** The main thread: views and LiveData values. */
    fun main(): CoroutineDispatcher = Dispatchers.Main

    /** What the app's own background launches add to their dispatcher: failures are logged, not thrown. */
    fun coroutineContext(): CoroutineContext = defaultHandler
}
