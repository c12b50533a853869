/*
 * Start hook for the countdown: runs onStart if given, otherwise does nothing.
 */
package com.meltatix.login.view

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.onStartAction(onStart: (() -> Unit)?) {
    onStart?.invoke()
}
