/*
 * Constraint block that links an element's top to skuContainer's bottom and its bottom to the
 * parent's bottom, placing it vertically between those two edges.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SkuBottomLink(
    private val skuContainer: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
            top.linkTo(skuContainer.bottom)
        }
    }
}
