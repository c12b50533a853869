/*
 * Constraint block that places an element directly below secondTitle and pins its end edge to the
 * parent's end edge.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SecondTitleBottomEnd(
    private val secondTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(secondTitle.bottom)
            end.linkTo(parent.end)
        }
    }
}
