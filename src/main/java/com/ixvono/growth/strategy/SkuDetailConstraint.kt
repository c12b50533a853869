/*
 * Centers an element horizontally in the parent and places it between the bottom of the sku image
 * and the parent's bottom.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 约束skuDetail
 *
 */
class SkuDetailConstraint(
    private val skuImg: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)

        scope.top.linkTo(skuImg.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
