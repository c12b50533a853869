/*
 * Marks an account row as chosen by writing the row's index and item into the shared dialog state.
 */
package com.meltatix.login.view

import androidx.compose.runtime.MutableState
import com.meltatix.login.viewmodel.AccountItem

internal class AccountListPopWindowSelectItem(
    val index: Int, // 项坐标
    val item: AccountItem, // 当前项
    val dialogParam: MutableState<Triple<Boolean, Boolean, Pair<Int, AccountItem>?>>,
) : () -> Unit {

    /**
     * The first flag is true and the second false. A removal request differs by setting both flags
     * true with index -1.
     */
    override fun invoke() {
        AccountListPopWindow.updateDialogState(
            dialogParam,
            Triple(
                first = true,
                second = false,
                third = Pair(index, item)
            )
        )
    }

}
