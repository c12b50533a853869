/*
 * Applies the chosen mode to the given window, then dismisses that window.
 */
package com.meltatix.login.view

internal class AccountListPopWindowModeSelector(
    val window: AccountListPopWindow,
) : (Int) -> Unit {

    override fun invoke(mode: Int) {
        AccountListPopWindow.setMode(window, mode)
        window.dismiss()
    }

}
