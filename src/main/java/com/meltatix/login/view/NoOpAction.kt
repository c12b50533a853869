/*
 * A Function0 singleton whose invoke does nothing, for callers that require an action.
 */
package com.meltatix.login.view

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
