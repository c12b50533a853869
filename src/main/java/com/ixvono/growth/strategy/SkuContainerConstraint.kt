/*
 * Constraint block that sits a widget directly above the given reference by linking its bottom to
 * that reference's top, and aligns its end with the parent's end.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SkuContainerConstraint(private val skuContainerOrEmpty: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {

    override fun invoke(receiver: ConstrainScope) {
        val constrainAs = receiver
        constrainAs.bottom.linkTo(this.skuContainerOrEmpty.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
