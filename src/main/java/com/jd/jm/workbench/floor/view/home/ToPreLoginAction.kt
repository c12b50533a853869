/*
 * Adapts a supplied function into an action that forwards each call to it.
 */
package com.jd.jm.workbench.floor.view.home

internal class ToPreLoginAction(
    private val toPreLogin: () -> Unit,
) : () -> Unit {
    override fun invoke() = toPreLogin.invoke()
}
