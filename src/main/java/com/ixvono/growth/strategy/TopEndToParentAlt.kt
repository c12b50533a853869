package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless constraint block with the same links as TopEndToParent: top to the parent's top, end
 * to the parent's end.
 */
object TopEndToParentAlt : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
