/*
 * Places an element below the sku name and to the right of the sku image.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 约束于skuName下方、skuImg右侧
 *
 */
class SkuNameConstraint(
    private val skuImg: ConstrainedLayoutReference,
    private val skuName: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(skuImg.end)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(skuName.bottom)
        // fillToConstraints makes the width span exactly from the image's end to the parent's end,
        // so long text wraps there.
        scope.width = Dimension.fillToConstraints
    }
}
