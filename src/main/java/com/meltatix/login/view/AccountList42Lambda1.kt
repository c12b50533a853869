/*
 * Zero-argument callback that passes index 1 to the optional dismiss function, and does nothing
 * when that function is null.
 */
package com.meltatix.login.view

class AccountList42Lambda1(
    private val dismissDialogFun: ((index: Int) -> Unit)?
): () -> Unit {

    override fun invoke() {
        dismissDialogFun?.invoke(1)
    }
}
