/*
 * Zero-argument callback that calls setFormEnabled(false) on the holder each time it runs.
 */
package com.meltatix.login.screen

internal class DisableFormAction(private val holder: RegisterViewStateHolder) : () -> Unit {
    override fun invoke() {
        holder.setFormEnabled(false)
    }
}
