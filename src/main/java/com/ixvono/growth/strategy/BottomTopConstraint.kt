/*
 * Constraint lambda that pins a composable's bottom to the parent's bottom and its top to the
 * bottom of the given reference.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomTopConstraint(
    private val skuContainerOrEmpty: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        with(receiver) {
            bottom.linkTo(parent.bottom)
            top.linkTo(skuContainerOrEmpty.bottom)
        }
    }
}
