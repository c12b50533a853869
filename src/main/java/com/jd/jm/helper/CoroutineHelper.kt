/*
 * Launches suspend blocks on a coroutine scope; by default each call builds a new scope on the I/O
 * dispatcher whose defaultHandler logs uncaught failures.
 */
package com.jd.jm.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineHelper {
    private fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(dispatcher + defaultHandler)
    }

    /**
     * An exceptionHandler passed here replaces the scope's handler for this job, since both share
     * the same context key.
     */
    fun launch(
        scope: CoroutineScope = createScope(Dispatchers.IO),
        block: suspend () -> Unit,
        exceptionHandler: CoroutineExceptionHandler = defaultHandler
    ): Job =
        scope.launch(exceptionHandler) {
            block.invoke()
        }
}
