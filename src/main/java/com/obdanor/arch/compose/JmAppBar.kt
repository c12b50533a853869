package com.obdanor.arch.compose

import androidx.compose.runtime.Composable
import com.jm.ui.components.JmToolBar

/**
 * The app bar of the part's compose pages: a back button that calls [onBack] and a centred title.
 */
@Composable
fun JmAppBar(onBack: () -> Unit, title: String) {
    JmToolBar(leftClick = onBack, title = { title })
}
