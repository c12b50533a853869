/*
 * Composable that draws the clear icon for the name field and gives it RefreshSubmitAction, which
 * recomputes the holder's submit state.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ClearIconContent(
    private val holder: RegisterViewStateHolder
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ClearIcon(holder.nameInput, Modifier, RefreshSubmitAction(holder))
    }
}
