/*
 * Callback that resets dialogParam to two false flags and no account pair.
 */
package com.meltatix.login.view

import androidx.compose.runtime.MutableState
import com.meltatix.login.viewmodel.AccountItem

class AccountList51(
    private val dialogParam: MutableState<Triple<Boolean, Boolean, Pair<Int, AccountItem>?>>
) : () -> Unit {
    override fun invoke() {
        AccountListPopWindow.setDialogParam(dialogParam,Triple(first = false, second = false, third = null))
    }
}
