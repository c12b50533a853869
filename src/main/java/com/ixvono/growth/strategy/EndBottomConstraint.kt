/*
 * Constraint lambda that pins a composable's end to the parent's end and its bottom to the given
 * reference's top, so it sits above that reference.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndBottomConstraint(
    private val skuContainerOrEmpty: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        with(receiver) {
            end.linkTo(parent.end)
            bottom.linkTo(skuContainerOrEmpty.top)
        }
    }
}
