@file:JvmName("AppDispatchers")

package com.jd.jm.helper

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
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
