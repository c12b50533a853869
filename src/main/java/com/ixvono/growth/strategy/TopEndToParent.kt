package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless constraint block that pins an element's top and end edges to the parent's top-end
 * corner.
 */
object TopEndToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
