/*
 * Composable wrapper that draws the clear icon for the password field (holder.codeState). It
 * passes a new CodeClearHandler, which refreshes submit state and reports the deletion.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.runtime.Composable

internal class CodeClearIcon(
    private val holder: RegisterViewStateHolder,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ClearIcon(
            field = holder.codeState,
            onClear = CodeClearHandler(holder, context),
        )
    }
}
