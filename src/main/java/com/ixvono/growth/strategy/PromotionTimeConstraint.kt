/*
 * Pins a composable to the parent's start, below the promotion time reference, and to the parent's
 * bottom. With both top and bottom linked, it is centered vertically between them.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PromotionTimeConstraint(private val promotionTime: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        val start = constrainAs.start
        val start2 = constrainAs.parent.start
        start.linkTo(start2)
        val top = constrainAs.top
        val bottom = promotionTime.bottom
        top.linkTo(bottom)
        val bottom2 = constrainAs.bottom
        val bottom3 = constrainAs.parent.bottom
        bottom2.linkTo(bottom3)
    }
}
