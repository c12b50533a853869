/*
 * Click callback that flips the edit-mode flag and then tells the view model to expand or collapse
 * to match the new value.
 */
package com.meltatix.login.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import com.meltatix.login.viewmodel.AccountViewModel
import logging.Logger3

class AccountList43(
    private val scope: ColumnScope,
    private val editMode: MutableState<Boolean>,
    private val viewModel: AccountViewModel
): () -> Unit  {

    override fun invoke() {

        val isEdit = !AccountListPopWindow.getEditMode(editMode)

        AccountListPopWindow.setEditMode(editMode,isEdit)
            try {
                // The flag is read back after it is set, so the view model gets exactly the value
                // stored in editMode.
                viewModel.toggleExpanded(AccountListPopWindow.getEditMode(editMode))
            } catch (th: Throwable) {
                // A failure is only logged, and the edit-mode flip stays in place.
                Logger3.d(throwable = th)
            }
    }
}
