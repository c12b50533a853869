/*
 * Composable lambda object that draws a ClearIcon for the holder's accountState, with
 * AccountClearAction handling the clear.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.runtime.Composable

internal class AccountClearIconContent(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        ClearIcon(state = holder.accountState, onClear = AccountClearAction(holder, context))
    }
}
