/*
 * Pins a ConstraintLayout child near the parent's top-end corner, 6dp down and 13dp in from the
 * end.
 */
package com.ixvono.growth.index

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val ConstrainTopEnd: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 6.dp)
    end.linkTo(parent.end, margin = 13.dp)
}
