/*
 * Composable slot that draws a clear icon bound to the phone field. Its clear action is a
 * CodeDeleteHandler that shares this holder and context.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class CodeDeleteIcon(
    private val holder: RegisterViewStateHolder,
    private val context: Context
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        ClearIcon(
            fieldState = holder.phoneState,
            onClear = CodeDeleteHandler(holder, context)
        )
    }
}
