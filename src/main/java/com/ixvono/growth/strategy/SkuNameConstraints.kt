/*
 * Places an element right of a given reference, aligned to the parent's top, and stretches it to
 * the parent's end.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class SkuNameConstraints(
    private val skuImg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(skuImg.end)
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Width spans from the reference's end to the parent's end instead of wrapping content.
        constrainScope.width = Dimension.fillToConstraints
    }
}
