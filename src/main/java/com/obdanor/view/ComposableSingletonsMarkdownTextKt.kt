package com.obdanor.view

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Holds the lambda that draws the expand button; the Context argument is accepted but never used.
 */
object ComposableSingletonsMarkdownTextKt {
    // Default button content: ignores the context and draws the button for the given state
    internal val expandButton: @Composable (Context, Boolean, () -> Unit) -> Unit = { _, expanded, onBtnClick ->
        ExpandButton(expanded, onBtnClick)
    }
}
