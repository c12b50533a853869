/*
 * Places an element right of the sku image, filling to the parent's end, below the size text or,
 * when there is none, below the name.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 约束于skuSize下方（无尺寸文本时为skuName下方）
 *
 */
class SkuSizeConstraint(
    private val sizeText: String,
    private val skuSize: ConstrainedLayoutReference,
    private val skuName: ConstrainedLayoutReference,
    private val skuImg: ConstrainedLayoutReference,
) : ( ConstrainScope ) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // For example, a sizeText of "M" anchors the top under skuSize, while an empty sizeText
        // anchors it under skuName instead.
        if (sizeText.isNotEmpty()) {
            scope.top.linkTo(skuSize.bottom)
        } else {
            scope.top.linkTo(skuName.bottom)
        }
        scope.start.linkTo(skuImg.end)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
