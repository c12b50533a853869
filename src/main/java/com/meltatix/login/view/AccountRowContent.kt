/*
 * Renders the trailing content of one account row as a Composable lambda on a RowScope, passing
 * the current edit-mode flag and the account item to RightContentEntry. Opening the account dialog
 * goes through OpenAccountDialogAction, which writes into the shared dialogParamState. The expand
 * control asks the view model to toggle this account and hands it an AccountRowExpandCallback
 * built from the recorded row bounds, the height limits, the coroutine scope and the list state.
 */
package com.meltatix.login.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel
import kotlinx.coroutines.CoroutineScope

internal class AccountRowContent(
    private val viewModel: AccountViewModel,
    private val item: AccountItem,
    private val editModeState: MutableState<Boolean>,
    private val index: Int,
    private val dialogParamState: MutableState<Triple<Boolean, Boolean, Pair<Int, AccountItem>>>,
    private val positions: MutableMap<Int, Rect>,
    private val stateRowHeight: Float,
    private val maxTotalHeight: Float,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : @Composable (RowScope.() -> Unit) {

    /**
     * Reading editModeState.value during composition subscribes this row to it, so toggling edit
     * mode recomposes the row.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
        // onSelectStatus keeps its default value
        rowScope.RightContentEntry(
            vm = viewModel,
            editMode = editModeState.value,
            selected = false,
            data = item,
            openAccountDialogFun = OpenAccountDialogAction(index, item, dialogParamState),
            onClickExpand = {
                viewModel.toggleAccountExpanded(
                    index,
                    item,
                    AccountRowExpandCallback(
                        positions,
                        index,
                        viewModel,
                        stateRowHeight,
                        maxTotalHeight,
                        scope,
                        listState
                    )
                )
            }
        )
    }
}
