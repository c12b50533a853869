/*
 * Runs only the most recent block: each call cancels the pending job and starts a new one that
 * waits delay milliseconds, then runs. Each job gets a fresh scope, so no lifecycle cancels it.
 */
package jd.dd.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Debounce(
    private val delay: Long,
    private val coroutineContext: CoroutineContext = Dispatchers.Default
) {
    private var job: Job? = null

    operator fun invoke(block: () -> Unit) {
        job?.cancel()

        job = CoroutineScope(coroutineContext).launch {
            delay(delay)
            block()
        }
    }
}
