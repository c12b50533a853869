package com.ixvono.growth.index

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Implementar los constrains para la posicion superior-izquierda
 */
internal val ConstrainTopStart: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 8.dp)
    start.linkTo(parent.start, 45.dp)
}
