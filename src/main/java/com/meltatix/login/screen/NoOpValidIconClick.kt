/*
 * Click handler for the check validation icon that does nothing.
 */
package com.meltatix.login.screen

internal object NoOpValidIconClick : () -> Unit {
    override fun invoke() = Unit
}
