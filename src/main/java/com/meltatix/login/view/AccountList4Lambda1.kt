/*
 * Builds the lazy list content for the account popup. The current account, when present, comes
 * first as a single item. Each stored account follows as a row entry, with an animated state row
 * under it and a divider between rows. Each row shares a per-item map between its content and its
 * position callback.
 */
package com.meltatix.login.view

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Divider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.jm.ui.compose.JmColors
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountListState
import com.meltatix.login.viewmodel.AccountViewModel
import kotlinx.coroutines.CoroutineScope

class AccountList4Lambda1(
    private val accountResult: State<AccountListState?>,
    private val viewModel: AccountViewModel,
    private val editMode: MutableState<Boolean>,
    private val dialogParam: MutableState<Triple<Boolean, Boolean, Pair<Int, AccountItem>?>>,
    private val context: Context,
    private val dismissDialogFun: ((index: Int) -> Unit)?,
    private val newMsgList: State<List<MultiStoreUnread>>,
    private val stateRowHeight: Float,
    private val maxTotalHeight: Float,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val window: AccountListPopWindow
): (LazyListScope)->Unit  {


    override fun invoke(it: LazyListScope) {
        // Counts each run of this builder under the "AccountList4" label.
        AccountListPopWindow.RecomposeCounter.count { "AccountList4" }
        // If the state or its current account is null, the top item is not emitted.
        accountResult.value?.crtAccount?.let { crtAccount ->
            it.item {
                AccountList42(crtAccount,accountResult, viewModel,  editMode, dialogParam,context, dismissDialogFun)
            }

        }

        // Nothing is emitted when the state or its accounts list is null. With a null key, items
        // are identified by position.
        accountResult.value?.accounts?.let { accounts ->
            it.items(accounts.size, key = null, contentType = AccountList4Lambda11(accounts)){ index ->
                val item = accounts[index]
                // Because items are keyed by position, this remembered map stays with the index
                // rather than with the account. AccountList414 writes into it, and AccountList413
                // receives the same map.
                val map = remember { mutableMapOf<Int, Pair<Int, Float>>() }
                AccountRowEntry(newMsgList, item, content = AccountList413(viewModel, item, editMode, index, dialogParam, map, stateRowHeight, maxTotalHeight, scope, listState),
                    modifier = Modifier
                        .onGloballyPositioned(AccountList414(map, index)),
                    onClick = AccountList416(window, scope, viewModel, item, context, dismissDialogFun))

                // ===== AnimatedStateRow：紧跟在账号行下方 =====
                AnimatedStateRowEntry(item.expanded,
                    AccountList4Lambda12(item, viewModel))
                // Dividers go only between rows. For example, with 3 accounts, dividers follow
                // indices 0 and 1 but not 2.
                if (index < accounts.lastIndex) {
                    Divider(modifier = Modifier.padding(horizontal = 12.dp), thickness = 0.5.dp, color = JmColors.AppColors.dividerColor())
                }
            }
        }

    }

}
