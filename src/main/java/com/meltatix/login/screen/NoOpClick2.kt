/*
 * Click callback that does nothing. StateIconSlot uses it for the error icon.
 */
package com.meltatix.login.screen

internal object NoOpClick2 : Function0<Unit> {
    override fun invoke() {
    }
}
