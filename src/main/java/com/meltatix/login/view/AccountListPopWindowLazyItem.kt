/*
 * Renders one account row as a composable lambda for a lazy list. The row's right-hand content
 * sends actions back to the popup. A removal request writes to the shared dialog state. A switch
 * shows a success toast, calls the optional dismiss callback and notifies the network monitor. A
 * divider follows the row whenever the observed account list is non-empty.
 */
package com.meltatix.login.view

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.ui.compose.JmColors
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountListState
import com.meltatix.login.viewmodel.AccountViewModel
import monitor.NetworkStateMonitor

/**
 * dialogParam and editMode are mutable states passed in, so writes made here reach whoever owns
 * them.
 */
internal class AccountListPopWindowLazyItem(
    private val item: AccountItem,
    private val accountResult: State<AccountListState?>,
    private val viewModel: AccountViewModel,
    private val editMode: MutableState<Boolean>,
    private val dialogParam: MutableState<Triple<Boolean, Boolean, Pair<Int, AccountItem>?>>,
    private val context: Context,
    private val dismissDialogFun: ((Int) -> Unit)?,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        AccountRowEntry(
            item = item,
            showBottomDivider = true,
            rightContent = {
                RightContentEntry(
                    viewModel = viewModel,
                    editMode = AccountListPopWindow.isEditMode(editMode),
                    showBottomDivider = true,
                    item = item,
                    onRemoveReq = {
                        AccountListPopWindow.updateDialogState(dialogParam, Triple(true, true, Pair(-1, item)))
                    },
                    onAccountCancel = {
                        ToastUtils2.showToast(
                            context,
                            R.drawable.jm_icon_toast_success,
                            "切换成功"
                        )
                        dismissDialogFun?.invoke(0)
                        NetworkStateMonitor.instance.notifyState(2)
                    }
                )
            }
        )

        // The check looks at the whole list, not this item. A null state or an empty list draws no
        // divider, while any non-empty list puts one under every row, the last included.
        val list = accountResult.value?.accounts
        if (list != null && list.isNotEmpty()) {
            Divider(
                modifier = androidx.compose.ui.Modifier.padding(horizontal = 12.dp),
                thickness = 0.5f.dp,
                color = JmColors.AppColors.paletteColor31
            )
        }
    }

}
