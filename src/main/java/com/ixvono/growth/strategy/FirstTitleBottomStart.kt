/*
 * Constraint block that places an element directly below firstTitle and pins its start edge to the
 * parent's start edge.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class FirstTitleBottomStart(
    private val firstTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(firstTitle.bottom)
            start.linkTo(parent.start)
        }
    }
}
