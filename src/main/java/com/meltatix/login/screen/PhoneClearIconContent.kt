/*
 * Composable lambda that draws a ClearIcon over the holder's passwordState. It is wired to
 * PhoneClearAction, so clearing refreshes submit state and reports an event.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.runtime.Composable

internal class PhoneClearIconContent(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ClearIcon(holder.passwordState, onClear = PhoneClearAction(holder, context))
    }
}
