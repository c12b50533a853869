/*
 * Stateless constrain block that links each pair of opposite sides to one shared parent edge.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

// Centers the element on the parent's top-end corner.
object ConstrainToParentEdges : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Start is linked to parent.end rather than parent.start, which splits the element across
        // that edge.
        constrainAs.start.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.top)
    }
}
