/*
 * Click handler for the error validation icon that does nothing.
 */
package com.meltatix.login.screen

internal object NoOpInvalidIconClick : () -> Unit {
    override fun invoke() = Unit
}
