/*
 * Finish hook for the countdown: runs onFinish if given, otherwise does nothing.
 */
package com.meltatix.login.view

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.onFinishAction(onFinish: (() -> Unit)?, throwable: Throwable?) {
    onFinish?.invoke()
}
