/*
 * Callback that asks the view model to delete the chosen account. It passes AccountList61 as the
 * completion callback, which may dismiss the dialog.
 */
package com.meltatix.login.view

import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel

class AccountList6(
    private val viewModel: AccountViewModel,
    private val isCrtAccount: Boolean,
    private val accountParam: Pair<Int, AccountItem>?,
    private val dismissDialogFun: ((index: Int) -> Unit)?
) : () -> Unit {


    override fun invoke() {
        // The same isCrtAccount value goes to both the view model and the completion callback.
        viewModel.deleteAccount(isCrtAccount, accountParam, AccountList61(isCrtAccount, dismissDialogFun))

    }
}
