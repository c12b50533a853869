package com.jm.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Vector icons of the UI components.
 */
object JmDrawables {
    /** The toolbar's back arrow. */
    @Suppress("DEPRECATION")
    val backIndicator: ImageVector
        get() = Icons.Filled.ArrowBack
}
