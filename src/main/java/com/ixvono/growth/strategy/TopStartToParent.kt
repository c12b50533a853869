package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Stateless constraint block that links top to the parent's top, then start to the parent's start.
 */
object TopStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
