/*
 * Constraint block that aligns an item to the parent's start and places its top directly under the
 * given subtitle reference, both with zero margins.
 */
package com.ixvono.growth.strategy

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class StartBelowSubTitleConstraint(private val subTitle: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start, margin = 0.dp)
            top.linkTo(subTitle.bottom, margin = 0.dp)
        }
    }
}
