/*
 * Refreshes unread status through the multi-store helper first, then has the view model requery
 * the account list.
 */
package com.meltatix.login.view

import com.obdanor.ability.multimessage.GetMultiStoreDsmHelper
import com.meltatix.login.viewmodel.AccountViewModel

internal suspend fun refreshAndQueryAccounts(viewModel: AccountViewModel) {
    GetMultiStoreDsmHelper.refreshUnreadStatus()
    viewModel.queryAccountList()
}
