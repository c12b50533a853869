/*
 * Stateless constraint lambda that anchors a composable to the parent's top-start corner; one
 * object serves every use.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object ParentTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        with(receiver) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
