/*
 * Callback that calls the view model's hideLoading inside a coroutine launched in the given scope.
 */
package com.meltatix.login.view

import com.meltatix.login.viewmodel.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountList7(private val scope: CoroutineScope, private val viewModel: AccountViewModel):()->Unit {
    override fun invoke() {
        scope.launch { viewModel.hideLoading() }
    }



}
