/*
 * Constraint block, held as a single shared object, that pins an element's start and top edges to
 * the parent.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object StartTopToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
