package com.ixvono.growth.index

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Implementar los constrains para la posicion superior-derecha
 */
internal val ConstrainTopEnd: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 8.dp)
    end.linkTo(parent.end, 13.dp)
}
