package com.jd.nut.components.modifier

import androidx.compose.ui.Modifier

/**
 * 条件修饰：condition 为 true 时接上 ifTrue 的修饰，否则接上 ifFalse 的（未给则不变）
 */
fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: (Modifier.() -> Modifier)? = null
): Modifier = when {
    condition -> then(Modifier.ifTrue())
    ifFalse != null -> then(Modifier.ifFalse())
    else -> this
}
