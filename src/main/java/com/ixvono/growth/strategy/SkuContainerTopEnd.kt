/*
 * Constraint block that aligns an element's top with skuContainer's top and its end with the
 * parent's end, so it sits level with that container.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SkuContainerTopEnd(
    private val skuContainer: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(skuContainer.top)
            end.linkTo(parent.end)
        }
    }
}
