/*
 * Emits total down to 0 with a one-second delay after each value; total 3 gives 3, 2, 1, 0.
 */
package com.meltatix.login.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitCountDown(total: Int) {
    for (i in total downTo 0) {
        emit(i)
        delay(1000)
    }
}
