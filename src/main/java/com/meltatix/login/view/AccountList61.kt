/*
 * Completion callback that calls the dismiss function with index 0 only when the deleted account
 * was the current one.
 */
package com.meltatix.login.view

class AccountList61(
    private val isCrtAccount: Boolean,
    private val dismissDialogFun: ((index: Int) -> Unit)?
): () -> Unit  {

    override fun invoke() {
        if (isCrtAccount) {
            dismissDialogFun?.invoke(0)
        }
    }
}
