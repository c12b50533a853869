/*
 * Pins a ConstraintLayout child near the parent's top-start corner, 16dp down and 54dp in from the
 * start.
 */
package com.ixvono.growth.index

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val ConstrainTopStart: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = 16.dp)
    start.linkTo(parent.start, margin = 54.dp)
}
