/*
 * Click callback that does nothing. StateIconSlot uses it for the correct icon.
 */
package com.meltatix.login.screen

internal object NoOpClick : Function0<Unit> {
    override fun invoke() {
    }
}
